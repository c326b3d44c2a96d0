/*
 * Shows country filter options as chips, and can collapse a long list to eight entries plus a
 * trailing marker row. setAllData builds the displayed list from the full list and the showMore
 * flag, appending a synthetic item whose countryType marks it as More (3) or Pack up (2). convert
 * styles those marker rows apart from real country rows, which get a flag and a name from
 * AllCountryFlag. Moving between the collapsed and expanded views means calling setAllData again
 * with the other flag value.
 */
package com.obnotro.app.room.filter.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.AllCountryFlag
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.FilterCountryBean
import kotlinx.coroutines.SessionAndViewUtils

class SelectCountryAdapter :
    BaseQuickAdapter<FilterCountryBean, BaseViewHolder>(R.layout.item_select_lang, null) {
    /**
     * Rebuilt on each setAllData call and passed to setNewData, so it includes any marker row.
     */
    val dataList: MutableList<FilterCountryBean> = ArrayList()
    fun setAllData(list: List<FilterCountryBean>, showMore: Boolean) {
        dataList.clear()
        if (showMore) {
            dataList.addAll(list)
            // Expanded view: every country, then a Pack up marker of type 2 that has no code.
            dataList.add(FilterCountryBean(null, 2))
        } else {
            // Collapsed view: with 12 countries, the first 8 are shown followed by a More marker
            // of type 3. With 8 or fewer, all are shown and no marker is added.
            if (list.size > 8) {
                dataList.addAll(list.subList(0, 8))
                dataList.add(FilterCountryBean(null, 3))
            } else {
                dataList.addAll(list)
            }
        }
        this.setNewData(dataList)
    }

    override fun convert(helper: BaseViewHolder, item: FilterCountryBean) {
        val tv = helper.getView<TextView>(R.id.tv)
        val iv = helper.getView<ImageView>(R.id.iv)
        val cl = helper.getView<ConstraintLayout>(R.id.cl)

        // Marker rows hide the flag and use purple text on a white chip, and their selected state
        // is never set.
        if (item.countryType == 3) {
            SessionAndViewUtils.hide(iv)
            tv.text = "More"
            tv.setTextColor(Color.parseColor("#7C40FF"))
            cl.setBackgroundResource(R.drawable.shape_16r_ffffff)
        } else if (item.countryType == 2) {
            SessionAndViewUtils.hide(iv)
            tv.text = "Pack up"
            tv.setTextColor(Color.parseColor("#7C40FF"))
            cl.setBackgroundResource(R.drawable.shape_16r_ffffff)
        } else {
            // Real rows set the background and text colour again because a recycled view may last
            // have shown a marker row.
            cl.setBackgroundResource(R.drawable.filter_select_bg)
            tv.setTextColor(Color.WHITE)
            val countryFlag = AllCountryFlag
            // A null or empty code hides the flag, but the name is still looked up from that code.
            if (!TextUtils.isEmpty(item.code)) {
                SessionAndViewUtils.show(iv)
                iv.setImageResource(countryFlag.getFlagDrawableId(item.code))
            } else {
                SessionAndViewUtils.hide(iv)
            }
            tv.text = countryFlag.getCountryName(item.code)
            cl.setSelected(item.isSelect)
        }
    }
}
