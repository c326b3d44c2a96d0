/*
 * Binds GamePkRank rows into the item_game_pk_rank layout, loading the avatar and using empty text
 * for a missing name or profit. The rank number comes from the row's position, not from the data,
 * so the list order is the ranking.
 */
package com.obnotro.app.room.game.pk

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import app.image.ImageLoader
import kotlinx.coroutines.hideView
import kotlinx.coroutines.showView

class GamePkRankAdapter : BaseQuickAdapter<GamePkRank, BaseViewHolder>(R.layout.item_game_pk_rank) {
    override fun convert(helper: BaseViewHolder, item: GamePkRank?) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val ivOne = helper.getView<ImageView>(R.id.iv_one)
        ImageLoader.loadAvatarPlaceholder(ivAvatar, item?.headImg)
        helper.apply {
            setText(R.id.tv_name, item?.nickname ?: "")
            // Position 0 shows as 1, and position 4 shows as 5.
            setText(R.id.tv_num, (adapterPosition + 1).toString())
            setText(R.id.tv_gold, item?.profitNum?.toString() ?: "")
        }
        // Only the first place shows the crown badge
        if (helper.adapterPosition == 0) ivOne.showView()
        else ivOne.hideView()
    }
}
