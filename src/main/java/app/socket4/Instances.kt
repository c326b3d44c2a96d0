package app.socket4

/**
 * Holds nothing but an empty companion, which extension members can attach to.
 */
class Instances {
    companion object
}
