/*
 * Lists integer durations formatted by AppUtils.formatSecondsOrMinutes and highlights the row at
 * selectPos the same way the rule list does. A null item skips setText, so the recycled view keeps
 * its earlier text.
 */
package com.obnotro.app.room.game.pk

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import okio.AppUtils

class GameTimeAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_game_pk_time) {
    var selectPos = 0

    /**
     * Reads the value at selectPos, which is the first row until something changes it.
     */
    fun getSelectItem(): Int? {
        return getItem(selectPos)
    }

    override fun convert(helper: BaseViewHolder, item: Int?) {
        item?.let {
            helper.setText(R.id.tv, AppUtils.formatSecondsOrMinutes(item))
        }

        if (selectPos == helper.adapterPosition) {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_round_10_807c40ff)
        } else {
            helper.setBackgroundRes(R.id.ll_root, R.drawable.shape_10r_14ffffff)
        }
    }
}
