/*
 * Binds each Room_GiftBean into a gift-wall item that shows a count label and an image. The "x"
 * marker goes after the number in right-to-left layouts and before it otherwise. With no url, the
 * image view gets a fixed background colour instead of a loaded picture.
 */
package com.valmelor.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.gift.Room_GiftBean
import app.image.ImageLoader
import app.image.RtlUtils
import app.logproducer.AppContextHolder

class HomePageGiftViewApdater(layoutResId: Int) : BaseQuickAdapter<Room_GiftBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Room_GiftBean) {
        // Stops RecyclerView from reusing this holder for other positions, so a background set in
        // the null-url branch never lands on another item.
        holder.setIsRecyclable(false)

        val ivGiftWallItemImg: ImageView = holder.getView(com.obnotro.app.room.R.id.gift_wall_item_img)
        val tvGiftWallItemNum: TextView = holder.getView(com.obnotro.app.room.R.id.gift_wall_item_num)
        // With giftNum 3, an RTL layout shows "3x" and any other layout shows "x3".
        if (RtlUtils.isRtlLayout(AppContextHolder.appContext)){
            tvGiftWallItemNum.text = "${item.giftNum}x"
        } else {
            tvGiftWallItemNum.text = "x${item.giftNum}"
        }
        val giftResUrl = item.url

        //礼物
        if (giftResUrl != null) {
            ImageLoader.loadImage(ivGiftWallItemImg, giftResUrl)
        } else {
            // Only a null url reaches this branch. An empty url string still goes to ImageLoader.
            ivGiftWallItemImg.setBackgroundColor(mContext.resources.getColor(io.rong.imkit.R.color.color_282828))
        }
    }
}
