/*
 * Callback interface that signals completion through onComplete, which takes no arguments.
 */
package com.dallavan.match.common.room

interface SimpleCallback {
    fun onComplete()
}
