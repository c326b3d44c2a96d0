/*
 * Binds each filter-menu row's text and shows its icon only when showIcon is set. Rows with the
 * icon use the first text color, and the rest use the second.
 */
package com.obnotro.app.room.store

import android.content.Context
import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import com.obnotro.app.room.store.data.StorePopMenuBean

class Yiha_StoreMenuAdapter(val context: Context) :
    BaseQuickAdapter<StorePopMenuBean, BaseViewHolder>(R.layout.store_item_fliter_menu) {
    override fun convert(helper: BaseViewHolder, item: StorePopMenuBean) {
        helper.setText(R.id.tv, item.text)
        helper.setVisible(R.id.iv, item.showIcon)
        // Both branches set a color because rows are reused, and a row that was once highlighted
        // would otherwise keep its color.
        if (item.showIcon) {
            helper.setTextColor(R.id.tv, Color.parseColor("#FFA168FF"))
        } else {
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFFFF"))
        }
    }
}
