/*
 * Shows a horizontal row of filter chips and a filter icon, and reports the chosen FilterBean to
 * filterListener. The filter_mode XML attribute picks the mode, and every IFilterManager call uses
 * that mode. The row starts hidden and appears only when the manager delivers a non-empty list. A
 * chip tap saves the bean for the mode and marks it and its sub-beans selected. Dialog results are
 * routed by FilterBean.type: 2 goes to selectNormal, 3 to selectFilter, and anything else to
 * selectAll. Each path refreshes the icon through setCurrentFilterIconState.
 */
package com.obnotro.app.room.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.app.room.R
import kotlinx.coroutines.show
import kotlinx.coroutines.setVisible
import kotlinx.coroutines.hide
import kotlinx.coroutines.setSafeClick

class FilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val recyclerView: RecyclerView
    private val filterIcon: ImageView
    /**
     * The select methods change this adapter's data list in place and then call
     * notifyDataSetChanged.
     */
    val filterAdapter = FilterLayoutAdapter(context)
    var filterListener: OnFilterListener? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.filter_view_layout, this, true)
        recyclerView = root.findViewById(R.id.rv)
        filterIcon = root.findViewById(R.id.filter)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Filter_layout_mode)
        // Defaults to mode 1 when the attribute is absent.
        val filterMode = ta.getInt(R.styleable.Filter_layout_mode_filter_mode, 1)
        ta.recycle()
        // The icon state is set before any chips arrive, using the bean the manager holds for this
        // mode. A null bean shows the unselected icon.
        setCurrentFilterIconState(IFilterManager.instance.getCurFilterBean(filterMode))
        val layoutManager = CenterLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = filterAdapter
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            val filterBean = filterAdapter.data[position] ?: return@setOnItemClickListener
            IFilterManager.instance.unSelectAll(filterMode)
            IFilterManager.instance.saveFilterBeanByMode(
                filterMode,
                filterBean
            )
            // Clearing every chip before marking the tapped one leaves at most one selected chip.
            for (bean in filterAdapter.data) {
                bean.isSelect = false
            }
            filterBean.isSelect = true
            // The nested option beans are flagged too, so their own isSelect matches the chosen
            // chip.
            filterBean.groupBean?.isSelect = true
            filterBean.countryBean?.isSelect = true
            filterBean.languageBean?.isSelect = true
            filterBean.callPriceBean?.isSelect = true
            filterAdapter.notifyDataSetChanged()
            filterListener?.filter(filterBean)
            setCurrentFilterIconState(filterBean)
        }

        filterIcon.setSafeClick {
            // The dialog opens only when the manager returns data for this mode. Otherwise the
            // click does nothing.
            val filterData = IFilterManager.instance.getAnchorFilterData(filterMode) ?: return@setSafeClick
            val filterDialog = AnchorFilterDialog(context, filterData, filterMode)
            filterDialog.filterSelectClick = object : AnchorFilterDialog.FilterSelectClick {
                override fun filter(clearFilterType: Boolean, filterBean: FilterBean) {
                    // selectAll reads data[0] and selectFilter inserts at index 1. Both throw on
                    // an empty list.
                    if (filterAdapter.data.size < 1) {
                        return;
                    }
                    if (clearFilterType) {
                        removeFilterType()
                    }
                    for (bean in filterAdapter.data) {
                        bean.isSelect = false
                    }
                    // Type 2 reselects a matching existing chip. Type 3 inserts a custom chip at
                    // index 1. Any other type, for example 0, falls back to the first chip.
                    if (filterBean.type == 2) {
                        selectNormal(filterBean)
                    } else if (filterBean.type == 3) {
                        selectFilter(filterBean)
                    } else {
                        selectAll(filterBean)
                    }
                    setCurrentFilterIconState(filterBean)
                }
            }
            filterDialog.show()
        }
        // Stays hidden until the manager delivers a non-empty list, so an empty row never shows.
        hide()
        IFilterManager.instance.getFilterLayoutData(
            filterMode,
            object : IFilterManager.FilterLayoutListener {
                override fun onFilterGroup(filterList: MutableList<FilterBean>) {
                    if (filterList.isNotEmpty()) {
                        this@FilterLayout.show()
                        var selectIndex = -1
                        filterAdapter.setNewData(filterList)
                        // selectIndex ends on the last selected bean. For five beans with index 3
                        // selected, the row scrolls to 3. With none selected, it does not scroll.
                        filterList.forEachIndexed { index, filterBean ->
                            if (filterBean.isSelect) {
                                selectIndex = index
                            }
                        }
                        // Posting defers the scroll until the new data has been laid out.
                        recyclerView.post {
                            if (selectIndex != -1) {
                                recyclerView.smoothScrollToPosition(selectIndex)
                            }
                        }
                    }
                }
            }
        )
    }

    interface OnFilterListener {
        fun filter(filterBean: FilterBean)
    }

    // Drops the custom filter entries (type 3) that selectFilter inserts
    private fun removeFilterType() {
        // The iterator lets chips be removed during traversal. Callers are responsible for
        // notifying the adapter.
        val iterator = filterAdapter.data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == 3) {
                iterator.remove()
            }
        }
    }

    private fun selectAll(bean: FilterBean) {
        // Index 0 is treated as the all chip. The listener receives that chip, not the dialog's
        // bean.
        filterAdapter.data[0].isSelect = true
        filterAdapter.notifyDataSetChanged()
        filterListener?.filter(filterAdapter.data[0])
        recyclerView.smoothScrollToPosition(0)
    }

    private fun selectFilter(bean: FilterBean) {
        removeFilterType()
        // Builds a separate chip instance that copies the dialog bean's four sub-beans and its
        // type.
        val filterBean = FilterBean()
        filterBean.groupBean = bean.groupBean
        filterBean.countryBean = bean.countryBean
        filterBean.languageBean = bean.languageBean
        filterBean.callPriceBean = bean.callPriceBean
        filterBean.isSelect = true
        filterBean.type = bean.type
        // For example, [All, A, B] becomes [All, custom, A, B]. Because earlier type-3 chips were
        // removed, at most one custom chip remains.
        filterAdapter.data.add(1, filterBean)
        filterAdapter.notifyDataSetChanged()
        filterListener?.filter(filterBean)
        recyclerView.smoothScrollToPosition(1)
    }

    private fun selectNormal(bean: FilterBean) {
        var scrollPostion = -1
        filterAdapter.data.forEachIndexed { index, filterBean ->
            if (filterBean.type == 2) {
                // Country codes are compared by their string forms. Lists with equal elements in
                // the same order match, and two null lists both print "null" and match. Every
                // matching type-2 chip is selected, and scrollPostion keeps the last match.
                if ("${filterBean.groupBean?.countryCodes}" == "${bean.groupBean?.countryCodes}") {
                    filterBean.isSelect = true
                    scrollPostion = index
                }
            }
        }
        filterAdapter.notifyDataSetChanged()
        recyclerView.post {
            if (scrollPostion != -1) {
                recyclerView.smoothScrollToPosition(scrollPostion)
            }
        }
        // The listener gets the dialog's bean, even when no chip matched.
        filterListener?.filter(bean)
    }

    private fun setCurrentFilterIconState(bean: FilterBean?) {
        // The icon shows as selected when any of the four sub-beans is set. A null bean counts as
        // unselected.
        if (bean?.countryBean == null && bean?.groupBean == null && bean?.languageBean == null && bean?.callPriceBean == null) {
            filterIcon.setImageResource(R.drawable.filter_unselelct_icon)
        } else {
            filterIcon.setImageResource(R.drawable.filter_selelct_icon)
        }
    }

    fun setVisibleState(visible: Boolean) {
        // The row becomes visible only when requested and the adapter holds at least one chip.
        setVisible(this, visible && filterAdapter.data.size > 0)
    }
}
