/*
 * Parcelable result of the wish-gift query: a gift list, a supporter list and an autoSwitch value,
 * each nullable.
 */
package com.obnotro.app.room.gift.wish

import android.os.Parcelable
import androidx.annotation.Keep
import com.dallavan.match.common.room.WishGiftBean
import com.dallavan.match.common.user.UserInfoBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WishGiftAndSupportBean(
    val giftList: MutableList<WishGiftBean>?,
    val supportList: MutableList<UserInfoBean>?,
    val autoSwitch: Int?
) :
    Parcelable
