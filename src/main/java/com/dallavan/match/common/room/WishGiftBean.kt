package com.dallavan.match.common.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WishGiftBean : Parcelable {
    var giftId: String? = null
    var id: String? = null
    var num: Int? = null
    var price: Int? = null
    var send: Int? = null
    var title: String? = null
    var url: String? = null

    /**
     * Every field starts null.
     */
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads exactly one int, so this write and that read must stay paired.
        out.writeInt(1)
    }

    class WishGiftCreator : Parcelable.Creator<WishGiftBean> {
        override fun createFromParcel(parcel: Parcel): WishGiftBean {
            parcel.readInt()
            return WishGiftBean()
        }

        override fun newArray(size: Int): Array<WishGiftBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WishGiftBean> = WishGiftCreator()
    }
}
