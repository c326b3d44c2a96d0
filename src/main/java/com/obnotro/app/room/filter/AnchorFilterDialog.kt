/*
 * Shows a filter dialog with up to four row-direction flexbox lists built from anchorFilterBean,
 * and marks items selected in place on the option objects as the user taps them. Region, country
 * and language taps first call IFilterManager.instance with this dialog's mode. Mode 1 shows the
 * call price list and reports callFilterBean. Any other mode hides that list and reports
 * roomFilterBean. The reset and filter buttons update the manager, dismiss the dialog, then hand
 * the chosen bean to filterSelectClick.
 */
package com.obnotro.app.room.filter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallavan.match.common.room.BaseRoomDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.adapter.SelectCallPriceAdapter
import com.obnotro.app.room.filter.adapter.SelectCountryAdapter
import com.obnotro.app.room.filter.adapter.SelectLangAdapter
import com.obnotro.app.room.filter.adapter.SelectRegionAdapter
import kotlinx.coroutines.SessionAndViewUtils

//筛选弹窗
class AnchorFilterDialog(context: Context, val anchorFilterBean: AnchorFilterBean, val mode: Int) : BaseRoomDialog(context) {

    //选中后点击接口
    var filterSelectClick: FilterSelectClick? = null
    /**
     * The adapters are fields so a click handler in one list can redraw another list, for example
     * a region tap redraws the country list.
     */
    val selectLangAdapter = SelectLangAdapter()
    val selectCountryAdapter = SelectCountryAdapter()
    val selectCallPriceAdapter = SelectCallPriceAdapter()
    val regionAdapter = SelectRegionAdapter()


    /**
     * The region section is skipped when groups is null, which leaves rv_region with no layout
     * manager or adapter.
     */
    private fun initRegionRv() {
        if (anchorFilterBean.groups == null) return
        val regionRv = findViewById<RecyclerView>(R.id.rv_region)

        // A row-direction FlexboxLayoutManager wraps items onto new lines by default; every list
        // here uses the same setup.
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        regionRv.layoutManager = flexboxLayoutManager
        regionRv.adapter = regionAdapter
        regionAdapter.setAllData(anchorFilterBean.groups)
        // The manager call for this mode runs before the tapped group is marked. Both adapters are
        // then redrawn so any change that call makes to region or country items shows up.
        regionAdapter.setOnItemClickListener { _, _, position ->
            //取消选中的国家 or 地区
            IFilterManager.instance.unSelectCountryAndRegions(mode)

            (regionAdapter.data[position] as FilterGroupBean).isSelect = true
            regionAdapter.notifyDataSetChanged()
            selectCountryAdapter.notifyDataSetChanged()
        }
    }

    private fun initCountryRv() {
        if (anchorFilterBean.countries == null) return

        val countrysRv = findViewById<RecyclerView>(R.id.rv_country)


        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        countrysRv.layoutManager = flexboxLayoutManager
        countrysRv.adapter = selectCountryAdapter
        // The list opens with setAllData's flag false, the same state that tapping a countryType 2
        // item restores.
        selectCountryAdapter.setAllData(anchorFilterBean.countries,false)
        selectCountryAdapter.setOnItemClickListener { _, _, position ->
            val filterCountryBean =
                selectCountryAdapter.data[position] as FilterCountryBean
            // Items with countryType 3 or 2 reload the whole list with the flag true or false and
            // select nothing; any other type is a real choice.
            if(filterCountryBean.countryType == 3) {
                selectCountryAdapter.setAllData(anchorFilterBean.countries,true)
            } else if(filterCountryBean.countryType == 2) {
                selectCountryAdapter.setAllData(anchorFilterBean.countries,false)
            } else {
                //取消选中的国家 or 地区
                IFilterManager.instance.unSelectCountryAndRegions(mode)
                filterCountryBean.isSelect = true
                selectCountryAdapter.notifyDataSetChanged()
                regionAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initLanguageRv() {
        if (anchorFilterBean.languages == null) return

        val languageRv = findViewById<RecyclerView>(R.id.rv_lang)
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        languageRv.layoutManager = flexboxLayoutManager
        languageRv.adapter = selectLangAdapter
        selectLangAdapter.setAllData(anchorFilterBean.languages,false)
        selectLangAdapter.setOnItemClickListener { _, _, position ->
            val filterLanguageBean =
                selectLangAdapter.data[position] as FilterLanguageBean
            // Languages follow the country pattern: types 3 and 2 reload the list, and other types
            // select. Only the language adapter is redrawn here.
            if(filterLanguageBean.languageType == 3) {
                selectLangAdapter.setAllData(anchorFilterBean.languages,true)
            } else if(filterLanguageBean.languageType == 2) {
                selectLangAdapter.setAllData(anchorFilterBean.languages,false)
            } else {
                IFilterManager.instance.unSelectLanguage(mode)
                filterLanguageBean.isSelect = true
                selectLangAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initCallRv() {
        val callPriceRv = findViewById<RecyclerView>(R.id.rv_call_price)
        val callPriceView = findViewById<TextView>(R.id.call_price)
        // the call price section is only shown in mode 1
        if(mode != 1) {
            SessionAndViewUtils.hide(callPriceRv)
            SessionAndViewUtils.hide(callPriceView)
            return
        }
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        callPriceRv.layoutManager = flexboxLayoutManager
        callPriceRv.adapter = selectCallPriceAdapter
        selectCallPriceAdapter.setNewData(anchorFilterBean.callPrices)
        // Call prices are single choice with no manager call: every item is cleared first, so
        // tapping item 2 after item 0 leaves only item 2 selected.
        selectCallPriceAdapter.setOnItemClickListener { _, _, position ->
            for (filterCallPriceBean in (selectCallPriceAdapter.data as MutableList<FilterCallPriceBean>)) {
                filterCallPriceBean.isSelect = false
            }
            val filterCallPriceBean = (selectCallPriceAdapter.data[position] as FilterCallPriceBean)
            filterCallPriceBean.isSelect = true
            selectCallPriceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Wires every section and button; each init looks up its views with findViewById from the
     * dialog_anchor_filter layout.
     */
    override fun afterInject() {
        initRegionRv()
        initCountryRv()
        initLanguageRv()
        initCallRv()
        initClick()
    }

    private fun initClick() {
        SessionAndViewUtils.setOnSafeClickListener(findViewById<View>(R.id.iv_close)) {
            dismiss()
        }
        SessionAndViewUtils.setOnSafeClickListener(findViewById<View>(R.id.tv_reset)) {
            // The manager resets this mode before the callback reads callFilterBean or
            // roomFilterBean, and the listener gets isReset true.
            IFilterManager.instance.resetFilter(mode)
            dismiss()
            filterSelectClick?.filter(true, if (mode == 1) IFilterManager.instance.callFilterBean else IFilterManager.instance.roomFilterBean)
        }
        SessionAndViewUtils.setOnSafeClickListener(findViewById<View>(R.id.tv_filter)) {
            // Applies this mode's selections in the manager, then reports them with isReset false;
            // if no listener is set, the dialog only closes.
            IFilterManager.instance.filter(mode)
            dismiss()
            filterSelectClick?.filter(false, if (mode == 1) IFilterManager.instance.callFilterBean else IFilterManager.instance.roomFilterBean)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_anchor_filter

    interface FilterSelectClick {
        //筛选完成后回调 isReset true 重置 false 筛选条件
        fun filter(isReset: Boolean, filterBean: FilterBean)
    }
}
