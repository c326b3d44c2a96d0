/*
 * Carries a connection event's action string and, through the second constructor, an optional
 * exception.
 */
package com.ralneria

import androidx.annotation.Keep

@Keep
class SocketConnectMessage {
    var action: String
    var exception: Exception? = null

    constructor(action: String) {
        this.action = action
    }

    constructor(action: String, exception: Exception?) : this(action) {
        this.exception = exception
    }
}
