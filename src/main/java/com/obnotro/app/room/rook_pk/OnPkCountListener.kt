/*
 * Callback contract for a countdown: periodic remaining-time ticks, then completion.
 */
package com.obnotro.app.room.rook_pk

interface OnPkCountListener {
    fun timeInterval(countDown: Long)
    fun complete()
}
