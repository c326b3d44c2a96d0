/*
 * Shows game configurations as tiles with an image and a title, and highlights the tile at
 * selectPos. Changing selectPos does not redraw any row by itself, so the highlight moves only
 * when the rows are bound again.
 */
package com.obnotro.app.room.game.pk

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import app.image.ImageLoader.loadPicPlaceholder

class GameConfigAdapter: BaseQuickAdapter<GameConfigList, BaseViewHolder>(R.layout.item_game_pk_config){

    /**
     * Starts at 0, so the first tile is highlighted until another position is set.
     */
    var selectPos : Int = 0
    override fun convert(helper: BaseViewHolder, list: GameConfigList?) {
        helper.run {
            loadPicPlaceholder(getView<ImageView>(R.id.iv), list?.gameUrl)
            // A missing title shows as empty text rather than the string null.
            setText(R.id.tv,list?.gameTitle?:"")
            //获取position
            if(selectPos == adapterPosition){
                setBackgroundRes(R.id.ll_root,R.drawable.shape_round_10_807c40ff)
            }else{
                setBackgroundRes(R.id.ll_root,R.drawable.shape_10r_14ffffff)
            }

        }

    }

    /**
     * Looks up the tile at selectPos, and the result is nullable.
     */
    fun getSelectItem():GameConfigList? = getItem(selectPos)
}
