/*
 * Parcelable wish-gift record. writeToParcel writes a leading int and then the seven fields in
 * declaration order. WishGiftCreator, exposed as CREATOR, reads them back in exactly that order.
 * The nullable Int fields use writeValue and readValue so that null survives the round trip.
 */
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

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads the same values in the same order.
        out.writeInt(1)
        out.writeString(giftId)
        out.writeString(id)
        // writeValue tags each value with its type, so a null num is written as null rather than
        // 0. The matching readValue in createFromParcel depends on this.
        out.writeValue(num)
        out.writeValue(price)
        out.writeValue(send)
        out.writeString(title)
        out.writeString(url)
    }

    class WishGiftCreator : Parcelable.Creator<WishGiftBean> {
        override fun createFromParcel(parcel: Parcel): WishGiftBean {
            // The leading int from writeToParcel is read and discarded only to keep the read
            // position aligned.
            parcel.readInt()
            val bean = WishGiftBean()
            bean.giftId = parcel.readString()
            bean.id = parcel.readString()
            // Casting to Int? lets a null written by writeValue come back as null.
            bean.num = parcel.readValue(Int::class.java.classLoader) as Int?
            bean.price = parcel.readValue(Int::class.java.classLoader) as Int?
            bean.send = parcel.readValue(Int::class.java.classLoader) as Int?
            bean.title = parcel.readString()
            bean.url = parcel.readString()
            return bean
        }

        /**
         * Required by Parcelable.Creator; every slot in the returned array starts as null.
         */
        override fun newArray(size: Int): Array<WishGiftBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WishGiftBean> = WishGiftCreator()
    }
}
