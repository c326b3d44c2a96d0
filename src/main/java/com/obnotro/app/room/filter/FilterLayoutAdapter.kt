/*
 * Binds filter chips in a list that has three view types: all, normal and filter. Each type is
 * registered with its own layout at construction. Every bind first sets the background from
 * `isSelect`. The item's view type then picks which views are filled. Normal items show a group's
 * overlapping country flags. Filter items show either group flags or a single country flag and
 * name, followed by an optional language label.
 */
package com.obnotro.app.room.filter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.AllCountryFlag
import com.obnotro.app.room.R
import kotlinx.coroutines.hide
import kotlinx.coroutines.show
import app.image.DisplayUtils

class FilterLayoutAdapter(val mContext: Context) :
    BaseMultiItemQuickAdapter<FilterBean, BaseViewHolder>(null) {

    /**
     * View-type keys shared by the layout registration in `init` and the branch choice in
     * `convert`.
     */
    companion object {
        const val ALL:Int = 1
        const val NORMAL:Int = 2
        const val FILTER:Int = 3
    }

    init {
        addItemType(ALL, R.layout.filter_item_all)
        addItemType(NORMAL, R.layout.filter_item_normal)
        addItemType(FILTER, R.layout.filter_item_filter)
    }

    // Shows the group's country flags overlapping in a row
    private fun setFilterGroup(bean:FilterGroupBean,layout1:LinearLayout){
        // Recycled holders still contain the last item's flags, so the row is cleared before it is
        // refilled.
        layout1.removeAllViews()
        // A null code list leaves the row empty.
        bean.countryCodes?.forEachIndexed { index, it ->
            val view = ImageView(mContext)
            layout1.addView(view)
            // This cast only works after `addView`, because adding a view without params gives it
            // the LinearLayout's default LinearLayout.LayoutParams.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DisplayUtils.dp(24)
            layoutParams.height = DisplayUtils.dp(24)
            // Each flag after the first starts 8dp inside the previous one, so three 24dp flags
            // span 24+16+16 = 56dp.
            if(index != 0) layoutParams.marginStart = DisplayUtils.dp(-8)
            val resId: Int = AllCountryFlag.getFlagDrawableId(it)
            view.setImageResource(resId)
        }
    }

    override fun convert(holder: BaseViewHolder, filter: FilterBean) {
        // Both branches set a background so that a recycled view never keeps the selected look of
        // an earlier item.
        if(filter.isSelect){
            holder.itemView.setBackgroundResource(R.drawable.shape_22r_7c40ff)
        }else{
            holder.itemView.setBackgroundResource(R.drawable.shape_white_6_radis_99)
        }
        when(holder.itemViewType){
            // The all item needs no binding beyond the background.
            ALL->{

            }
            NORMAL->{
                val container = holder.getView<LinearLayout>(R.id.container)

                //群组
                val groupBean = filter.groupBean
                if(groupBean != null) setFilterGroup(groupBean,container)
            }
            FILTER->{
                val container = holder.getView<LinearLayout>(R.id.container)
                val ivCountry = holder.getView<ImageView>(R.id.iv_country)
                val tvCountry = holder.getView<TextView>(R.id.tv_country)
                val tvLanguage = holder.getView<TextView>(R.id.tv_language)
                val strBuilder = StringBuilder("")
                // Every optional view is hidden first, and only the branch that applies shows its
                // views again, which resets recycled holders.
                container.hide()
                ivCountry.hide()
                tvCountry.hide()

                //群组
                if(filter.groupBean != null){
                    container.show()
                    setFilterGroup(filter.groupBean!!,container)
                    // The separator is added only when something is shown ahead of the language.
                    // The label then reads " · " plus the code. With neither a group nor a
                    // country, the label is the code alone.
                    strBuilder.append(" · ")
                }else if(!TextUtils.isEmpty(filter.countryBean?.code)){
                    //区域
                    ivCountry.show()
                    tvCountry.show()
                    val resId: Int = AllCountryFlag.getFlagDrawableId(filter.countryBean?.code)
                    ivCountry.setImageResource(resId)
                    tvCountry.text = AllCountryFlag.getCountryName(filter.countryBean?.code)
                    strBuilder.append(" · ")
                }

                //语言
                if(filter.languageBean != null){
                    tvLanguage.show()
                    tvLanguage.text = strBuilder.append(filter.languageBean?.code).toString()
                }else{
                    // The language label is hidden when there is no language, even if a group or
                    // country is shown.
                    tvLanguage.hide()
                }
            }
        }
    }

}
