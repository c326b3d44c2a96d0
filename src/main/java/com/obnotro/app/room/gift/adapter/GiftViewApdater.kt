/*
 * Binds gift entries into cells of a fixed width, showing each gift's image, price, name, charm
 * EXP, a boss-gift time label and a type tag. The selected cell is found by comparing
 * selectGiftPosition with the item's index in the adapter data. The setter calls no notify method,
 * so callers must refresh the list themselves after changing it.
 */
package com.obnotro.app.room.gift.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.logproducer.AppContextHolder
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.Room_GiftMap
import com.obnotro.app.room.utils.GiftUtils
import kotlin.reflect.AppHelpers

class GiftViewApdater(layoutResId: Int, data: List<Room_GiftMap>?, private val itemWidth: Int) : BaseQuickAdapter<Room_GiftMap, BaseViewHolder>(layoutResId, data) {


    /**
     * 当前选中的礼物位置
     */
    var selectGiftPosition = 0

        set(value) {
            field = value
            AppHelpers.strippedDebugLog()
        }

    /**
     * A null item, or one whose goodsDto is null, only loses its background; its text and image
     * views keep whatever they already held.
     */
    override fun convert(holder: BaseViewHolder, item: Room_GiftMap?) {
        if (item == null) {
            holder.itemView.background = null
            return
        }
        // Keeps this holder out of RecyclerView's recycle pool, so every bound cell gets its own
        // views.
        holder.setIsRecyclable(false)

        // 获取itemView的布局参数并设置到ConvertView
        val layoutParams = holder.itemView.layoutParams
        // Width comes from the constructor, so every cell is itemWidth pixels wide while its
        // height follows its content.
        layoutParams.width = itemWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.convertView.layoutParams = layoutParams
        if (item.goodsDto != null) {
            holder.itemView.background = mContext.getDrawable(R.drawable.room_a_gift_selector);
            ImageLoader.loadImage(holder.getView<ImageView>(R.id.gift_image), item.goodsDto.url);
            holder.setText(R.id.gift_money, "" + item.goodsDto.price);
            val giftIv = holder.getView<ImageView>(R.id.gift_iv_coins)
            giftIv.setImageResource(R.drawable.live_gift_small_coins_new)
            // indexOf uses equals and returns the first match, so duplicates share one index:
            // equal items at 0 and 3 both give 0, and with selectGiftPosition 0 both show as
            // selected.
            if (selectGiftPosition == data.indexOf(item)) {
                holder.itemView.setSelected(true)
            } else {
                holder.itemView.setSelected(false)
            }
            holder.setText(R.id.gift_name, item.goodsDto.title)
            // A charm of 10 gives "+10 EXP".
            holder.setText(R.id.gift_exp, StringBuilder().append('+').append(item.goodsDto.charm).append(" EXP").toString())

            //boss礼物
            val bossParent = holder.getView<View>(R.id.ll_boss_parent)
            if (item.goodsDto!!.isBossGift()) {
                // Only boss gifts show this row, with the pick-gift add time put into the
                // str_time_s string.
                holder.getView<TextView>(R.id.tv_boss_gift_addtime).text = AppContextHolder.appContext.getString(R.string.str_time_s, item.goodsDto!!.getPickGiftAddTime().toString())
                bossParent.visibility = View.VISIBLE
            } else {
                bossParent.visibility = View.GONE
            }

            //礼物类型标签
            val imgIcon = holder.getView<ImageView>(R.id.float_screen_im_icon)
            GiftUtils.setGiftTagType(imgIcon, item.goodsDto)

        } else {
            holder.itemView.background = null
        }
    }

}
