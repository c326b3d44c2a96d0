/*
 * Lists region filter groups. Each row shows either an All label or a row of overlapping country
 * flags built at bind time. setAllData replaces the data wholesale, and convert picks the label or
 * the flag container by isAll, highlighting the whole row when it is selected. Flags are rebuilt
 * from the group's countryCodes on every bind.
 */
package com.obnotro.app.room.filter.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.AllCountryFlag
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.FilterGroupBean
import app.image.DisplayUtils
import kotlinx.coroutines.SessionAndViewUtils

class SelectRegionAdapter :
    BaseQuickAdapter<FilterGroupBean, BaseViewHolder>(R.layout.region_item_normal, null) {

    private val dataList : MutableList<FilterGroupBean> = mutableListOf()
    /**
     * Clears the container first, because a recycled row still holds the ImageViews of the group
     * it showed before. A null countryCodes leaves the container empty.
     */
    private fun setFilterGroup(filterGroupBean : FilterGroupBean,filterGroup: LinearLayout){
        filterGroup.removeAllViews()
        filterGroupBean.countryCodes?.forEachIndexed { index, countryCode ->
            val iv = ImageView(mContext)
            filterGroup.addView(iv)
            // The layout params are read after addView because adding the view lets the
            // LinearLayout assign its own default LinearLayout.LayoutParams.
            val lp = iv.layoutParams as LinearLayout.LayoutParams
            lp.width = DisplayUtils.dp(24)
            lp.height = DisplayUtils.dp(24)
            // Each flag after the first is pulled 8dp left so it overlaps its neighbour. Three
            // 24dp flags span 24 + 16 + 16 = 56dp.
            if(index!=0) {
                lp.marginStart = DisplayUtils.dp(-8)
            }
            val allCountryFlag = AllCountryFlag
            iv.setImageResource(allCountryFlag.getFlagDrawableId(countryCode))
        }
    }

    fun setAllData(list: List<FilterGroupBean>) {
        dataList.clear()
        dataList.addAll(list)
        this.setNewData(dataList)
    }

    override fun convert(helper: BaseViewHolder, item: FilterGroupBean) {
        // A zero resource removes the highlight that a recycled row may still carry from a
        // selected item.
        if(item.isSelect){
            helper.itemView.setBackgroundResource(R.drawable.shape_22r_7c40ff)
        }else{
            helper.itemView.setBackgroundResource(0)
        }
        val filterGroup = helper.getView<LinearLayout>(R.id.container)
        val all = helper.getView<TextView>(R.id.all)
        if(item.isAll){
            SessionAndViewUtils.show(all)
            SessionAndViewUtils.hide(filterGroup)
        }else{
            SessionAndViewUtils.hide(all)
            SessionAndViewUtils.show(filterGroup)
            setFilterGroup(item,filterGroup)
        }
    }
}
