/*
 * Applies the same collapse and expand scheme to language filter chips. setAllData keeps eight
 * items plus a More marker (languageType 3), or lists all items plus a Pack up marker (2). convert
 * draws marker rows as purple text on white and real rows as white text on the selectable
 * background.
 */
package com.obnotro.app.room.filter.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.FilterLanguageBean

const val FILTER_ALL = "ALL"
class SelectLangAdapter :
    BaseQuickAdapter<FilterLanguageBean, BaseViewHolder>(R.layout.item_select_lang, null) {

    private val dataList: MutableList<FilterLanguageBean> = ArrayList()
    fun setAllData(list: List<FilterLanguageBean>, showMore: Boolean) {
        dataList.clear()
        if (showMore) {
            dataList.addAll(list)
            // Marker items pass null for their other two fields, since convert reads only
            // languageType for them.
            dataList.add(FilterLanguageBean(null, null, 2))
        } else {
            // A list of 8 or fewer is shown whole with no More marker. A list of 9 shows 8 items
            // plus the marker.
            if (list.size > 8) {
                dataList.addAll(list.subList(0, 8))
                dataList.add(FilterLanguageBean(null, null, 3))
            } else {
                dataList.addAll(list)
            }
        }

        this.setNewData(dataList)
    }

    override fun convert(helper: BaseViewHolder, item: FilterLanguageBean) {
        val tv = helper.getView<TextView>(R.id.tv)
        val cl = helper.getView<ConstraintLayout>(R.id.cl)

        if (item.languageType == 3) {
            tv.text = "More"
            tv.setTextColor(Color.parseColor("#7C40FF"))
            cl.setBackgroundResource(R.drawable.shape_16r_ffffff)
        } else if (item.languageType == 2) {
            tv.text = "Pack up"
            tv.setTextColor(Color.parseColor("#7C40FF"))
            cl.setBackgroundResource(R.drawable.shape_16r_ffffff)
        } else {
            cl.setBackgroundResource(R.drawable.filter_select_bg)
            tv.setTextColor(Color.WHITE)

            // languageType 1 is shown as All whatever its name holds, and every other real type
            // shows its name.
            tv.text = if (item.languageType == 1) "All" else item.name
            cl.setSelected(item.isSelect)
        }
    }


}
