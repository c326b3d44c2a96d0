/*
 * Holds four tab selection indices, each defaulting to zero.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
class HomeTabChooseBean {
    var homeTab = 0
    var callTab = 0
    var roomTab = 0
    var randomTab = 0
}
