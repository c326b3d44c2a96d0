/*
 * Binds one wish gift per row, showing how many of its target count have been sent, with a
 * percentage progress bar and a completed or in-progress background. The send button's click is
 * routed to the adapter's child-click listener, and a null bean falls back to zero counts and an
 * empty title.
 */
package com.obnotro.app.room.gift.wish

import android.widget.ImageView
import android.widget.ProgressBar
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.WishGiftBean
import com.obnotro.app.room.R

class WishGiftSendAdapter :
    BaseQuickAdapter<WishGiftBean, BaseViewHolder>(R.layout.item_wish_gift_send) {

    override fun convert(helper: BaseViewHolder, bean: WishGiftBean?) {
        // Registers the send button so taps reach the adapter's child-click listener rather than
        // the row click.
        helper.addOnClickListener(R.id.tv_send)
        val ivIcon: ImageView = helper.getView(R.id.iv_gift)
        val progressBar: ProgressBar = helper.getView(R.id.progress)

        val title = bean?.title ?: ""
        helper.setText(R.id.tv_name, title)
        helper.setText(R.id.gift_money, bean?.price.toString())
        helper.setText(R.id.tv_total_num, "/" + (bean?.num ?: 0))
        ImageLoader.loadImage(ivIcon, bean?.url )
        //进度条
        val send = bean?.send ?: 0
        // A zero target skips the division, so a zero count never divides and the bar is left
        // empty.
        if (bean?.num ?: 0 != 0) {
            // Percentage of the target sent, using integer division: send 3 of num 4 gives 300 / 4
            // = 75.
            val i: Int = (bean?.send ?: 0) * 100 / (bean?.num ?: 0)
            progressBar.progress = i
        } else {
            progressBar.progress = 0
        }
        // Only a sent count strictly above the target counts as complete; equal counts stay in the
        // else branch. Example: send 7, num 5 shows "5+".
        if (send > bean?.num ?: 0) {
            helper.setText(R.id.tv_real_num, "" + (bean?.num ?: 0) + "+")
            helper.setBackgroundRes(
                R.id.ll_gift_bg,
                R.drawable.ic_wish_complete
            )
        } else {
            helper.setText(R.id.tv_real_num,"" +  (bean?.send ?: 0))
            helper.setBackgroundRes(
                R.id.ll_gift_bg,
                R.drawable.ic_wish_conduct
            )
        }


    }


}
