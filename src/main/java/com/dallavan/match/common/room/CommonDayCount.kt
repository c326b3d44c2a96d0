/*
 * Holds a count paired with a Long in toady, both starting at zero.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
class CommonDayCount {
    var toady: Long = 0
    var count: Int = 0

}
