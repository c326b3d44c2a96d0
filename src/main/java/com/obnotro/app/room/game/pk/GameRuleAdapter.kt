/*
 * Lists PkRuleList options by their desc and gives the row at selectPos a highlight background.
 * Because convert reads selectPos at bind time, changing it moves the highlight only after rows
 * are rebound.
 */
package com.obnotro.app.room.game.pk

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R

class GameRuleAdapter : BaseQuickAdapter<PkRuleList, BaseViewHolder>(R.layout.item_game_pk_time) {
    var selectPos = 0

    /**
     * Returns the row at selectPos, which starts at 0.
     */
    fun getSelectItem(): PkRuleList? {
        return getItem(selectPos)
    }

    override fun convert(helper: BaseViewHolder, item: PkRuleList?) {
        helper.setText(R.id.tv, item?.desc ?: "")

        if (selectPos == helper.adapterPosition) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_round_10_807c40ff)
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_10r_14ffffff)
        }

    }
}
