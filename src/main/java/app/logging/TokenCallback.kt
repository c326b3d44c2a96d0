/*
 * Reports either fresh access-key credentials with a security token, or a failure.
 */
package app.logging

interface TokenCallback {
    fun onTokenUpdated(accessKeyId: String?, accessKeySecret: String?, securityToken: String?)
    fun onFailed()
}
