/*
 * Renders one blind-box detail per row in item_blind_box_receive, with a rounded avatar from
 * headImg and text filled by addMysteryDetailItem using the row's own context.
 */
package com.obnotro.app.room.gift.blind_box

import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.addMysteryDetailItem
import whh.gift.bean.MysteryGiftDetail

class ReceiveBlindAdapter:BaseQuickAdapter<MysteryGiftDetail, BaseViewHolder>(R.layout.item_blind_box_receive){
    override fun convert(helper: BaseViewHolder, item: MysteryGiftDetail) {
        val sendAvatar = helper.getView<ImageView>(R.id.iv_receive_avatar)
        val tvText = helper.getView<TextView>(R.id.tv_receive)
        ImageLoader.loadRounded(sendAvatar, item.headImg, 24)
        addMysteryDetailItem(tvText, item, tvText.context)
    }
}
