/*
 * Shows the become-fan section of the shared fans dialog with the room fan gift's price and image.
 * If the room has no fan gift, it returns before filling anything or showing the section.
 */
package com.obnotro.app.room.room.chat

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.image.ImageLoader
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager

class BecomeFansDialog(context: Context) : CommonFansDialog(context) {
    override fun afterInject() {

        fansGift = RoomManager.getInstance().fansGift
        fansGift ?: return
        price = fansGift?.price.toString()
        tv_gems.text = price
        ImageLoader.loadPicPlaceholder(iv_fens_gift, fansGift?.url)
        view.findViewById<LinearLayout>(R.id.ll_become_fan).visibility = View.VISIBLE
    }
}
