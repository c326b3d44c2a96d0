/*
 * Immutable flags describing a request's outcome; errorCode defaults to -1 when no code is given.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
data class HttpResponseState(
    val httpFinish: Boolean = false,
    val listEmpty: Boolean = false,
    val listError: Boolean = false,
    val httpError: Boolean = false,
    val errorCode: Int = -1
)
