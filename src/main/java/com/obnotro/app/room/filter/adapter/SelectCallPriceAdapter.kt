/*
 * Binds call-price filter options into rows that reuse the language chip layout. Each row shows a
 * diamond icon and a floor-ceil range put into a price string, or the plain text All with the icon
 * hidden for the catch-all option. The item's isSelect flag is pushed onto the row container's
 * selected state.
 */
package com.obnotro.app.room.filter.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.FilterCallPriceBean
import app.logproducer.AppContextHolder
import kotlinx.coroutines.SessionAndViewUtils

class SelectCallPriceAdapter :
    BaseQuickAdapter<FilterCallPriceBean, BaseViewHolder>(R.layout.item_select_lang, null) {

    override fun convert(helper: BaseViewHolder, item: FilterCallPriceBean) {
        val tv = helper.getView<TextView>(R.id.tv)
        val iv = helper.getView<ImageView>(R.id.iv)
        val cl = helper.getView<ConstraintLayout>(R.id.cl)

        iv.setImageResource(R.drawable.iv_diamond_small)
        cl.setSelected(item.isSelect)

        if (item.isAll) {
            SessionAndViewUtils.hide(iv)
            tv.text = "All"
        } else {
            SessionAndViewUtils.show(iv)
            // For floor 10 and ceil 50 the range text becomes 10-50, which is then inserted into
            // the str_price_min format string.
            val s = item.floor.toString() + "-" + item.ceil.toString()
            tv.text = String.format(
                AppContextHolder.context.getString(R.string.str_price_min),
                s
            )
        }
    }
}
