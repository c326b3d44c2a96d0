/*
 * Ends a token refresh on the owning logger. On success it replaces the credentials in
 * producerConfig if one exists, and either outcome records the time and clears tokenRefreshing.
 */
package app.logging

class TokenRefreshListener(val owner: SlsLogger) : TokenCallback {

    override fun onTokenUpdated(accessKeyId: String?, accessKeySecret: String?, securityToken: String?) {
        val config = owner.producerConfig
        config?.resetSecurityToken(accessKeyId, accessKeySecret, securityToken)
        owner.lastSendTime = System.currentTimeMillis()
        owner.tokenRefreshing = false
    }

    override fun onFailed() {
        owner.lastSendTime = System.currentTimeMillis()
        owner.tokenRefreshing = false
    }
}
