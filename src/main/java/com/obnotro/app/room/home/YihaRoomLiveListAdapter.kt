/*
 * Binds room entries into a list in which each RoomBean's itemType picks the layout: normal room
 * cards or a filter row. When the list uses a grid, normal cards take one column and every other
 * type takes the full row. convert handles filter rows first and returns early. Otherwise it fills
 * in the card's income text, PK or lucky-wheel badge, name, cover, charm level and recommend
 * state.
 */
package com.obnotro.app.room.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.UserLevelView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.RoomBean

class YihaRoomLiveListAdapter : BaseMultiItemQuickAdapter<RoomBean, BaseViewHolder>(null) {
    init {
        addItemType(RoomBean.ROOM_NORMAL, R.layout.item_room_live_list)
        addItemType(RoomBean.ROOM_FILTER, R.layout.item_room_filter_tips)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val gridManager = recyclerView.layoutManager
        // Only a GridLayoutManager gets the span rule; other layout managers keep their own
        // layout.
        if (gridManager is GridLayoutManager) gridManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 2, a normal card fills one of two columns and a filter row
                    // spans both.
                    return if (getItemViewType(position) == RoomBean.ROOM_NORMAL) 1 else gridManager.spanCount
                }
            }
    }

    override fun convert(helper: BaseViewHolder, item: RoomBean) {
        if (item.itemType == RoomBean.ROOM_FILTER){
            val tvNodata:TextView =  helper.getView(R.id.no_users)
            if (helper.adapterPosition != 0){
                tvNodata.visibility = View.GONE
            }else{
                tvNodata.visibility = View.GONE
            }
            // Returning here skips the card binding below, since the filter layout has none of
            // those views.
            return
        }

        val hotRoomCover: ImageView = helper.getView(R.id.hot_room_cover)
        val userLevel = helper.getView<UserLevelView>(R.id.user_level)
        val ivRoomPk = helper.getView<ImageView>(R.id.iv_room_pk)

        val coins = item.dailyIncome
        // If dailyIncome is an integer type, 2500 shows as 2K because the remainder is dropped.
        // Exactly 1000 is not above the threshold and shows as 1000.
        if (coins > 1000) {
            helper.setText(R.id.tv_coins, "${item.dailyIncome / 1000}K")
        } else {
            helper.setText(R.id.tv_coins, coins.toString())

        }
        if (item.inPk || item.inLuckyWheel) {
            helper.getView<ImageView>(R.id.iv_room_pk).visibility = View.VISIBLE
            // When a room is both in PK and on the lucky wheel, the PK icon wins.
            if (item.inPk) {
                ImageLoader.loadResourceDirect(ivRoomPk, R.drawable.iv_room_pk)
            } else {
                ImageLoader.loadResourceDirect(ivRoomPk, R.drawable.iv_room_luckwheel_new)
            }
        } else {
            helper.getView<ImageView>(R.id.iv_room_pk).visibility = View.GONE
        }

        helper.setText(R.id.tv_name, item.userName)
        ImageLoader.loadPicPlaceholder(hotRoomCover, item.cover)
        userLevel.setCharmLevel(item.charmLevel)
        val recommend: ImageView = helper.getView(R.id.iv_recommend)
        if (item.recommendFlag) {
            helper.getView<LinearLayout>(R.id.ll_beans).visibility = View.GONE
            ImageLoader.loadResourceDirect(recommend, R.drawable.ic_papular_card_recommend)
        } else {
            helper.getView<LinearLayout>(R.id.ll_beans).visibility = View.VISIBLE
            // Holders are recycled, so the recommend image is cleared to stop an earlier card's
            // icon from showing.
            recommend.setImageDrawable(null)
        }
    }
}
