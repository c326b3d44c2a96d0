package app.socket4

/**
 * Holds a companion, which extension members can attach to, and the instance that the socket
 * connects under (LavSocketClient.initSocket locks on it).
 */
class Instances {
    companion object {
        @JvmField val instance = Instances()
    }
}
