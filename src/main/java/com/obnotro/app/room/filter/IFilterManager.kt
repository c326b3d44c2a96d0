/*
 * Keeps the user's chosen filter for two modes (mode 1 is the call filter, any other mode the room
 * filter) together with the option lists the filter dialog shows. Each choice lives in a
 * FilterBean that is restored from RoomGuideStore at construction and written back as JSON by
 * saveFilterBeanByMode, which filter and resetFilter both go through. The option lists are fetched
 * once through RoomServiceProxy.queryFilterOfList and cached in mAllFilterBean. Before caching,
 * setAllFilterData adds leading "all" entries and marks the saved choices, so that each saved bean
 * becomes the matching list item. getFilterLayoutData waits for that cache and turns lists and
 * saved choice into group entries for a listener.
 */
package com.obnotro.app.room.filter

import android.util.Log

import com.obnotro.app.room.room.updateinfo.RoomServiceProxy
import com.vidstatus.mobile.common.service.RetrofitCallback

import app.logproducer.AppContextHolder
import app.storage.RoomGuideStore

import kotlin.reflect.AppHelpers

/**
 * The constructor is private and IFilterManagerHolder makes the one instance, so every caller of
 * instance shares the same two filter beans and the same cached option lists.
 */
class IFilterManager private constructor() {

    /**
     * Mode 1's saved choice. Its fields are replaced in place and the object never is, so a
     * reference a caller keeps stays current.
     */
    val callFilterBean = FilterBean()
    /**
     * Saved choice for every mode other than 1. It carries no call price after the options load.
     */
    val roomFilterBean = FilterBean()
    /**
     * Stays null until a fetch succeeds. It is assigned only at the end of setAllFilterData, after
     * the lists have been marked.
     */
    private var mAllFilterBean: AllFilterBean? = null

    /**
     * Fields are copied onto the val beans rather than adopting the parsed object. When parsing
     * yields null, every choice stays null and type falls back to -1.
     */
    init {
        // 初始化通话筛选.
        val json = RoomGuideStore.getStringApp(CALL_FILTER_KEY, "")
        val cacheFilterBean: FilterBean? = AppHelpers.fromJson(json, FilterBean::class.java)
        callFilterBean.groupBean = cacheFilterBean?.groupBean
        callFilterBean.countryBean = cacheFilterBean?.countryBean
        callFilterBean.languageBean = cacheFilterBean?.languageBean
        callFilterBean.callPriceBean = cacheFilterBean?.callPriceBean
        callFilterBean.type = cacheFilterBean?.type ?: -1
        // 初始化房间筛选.
        val json2 = RoomGuideStore.getStringApp(ROOM_FILTER_KEY, "")
        // The room restore skips callPriceBean, so a stored price never comes back for the room
        // filter.
        val cacheFilterBean2: FilterBean? = AppHelpers.fromJson(json2, FilterBean::class.java)
        roomFilterBean.groupBean = cacheFilterBean2?.groupBean
        roomFilterBean.countryBean = cacheFilterBean2?.countryBean
        roomFilterBean.languageBean = cacheFilterBean2?.languageBean
        roomFilterBean.type = cacheFilterBean2?.type ?: -1
    }

    /**
     * Type 2 marks a group-only entry, the same code saveFilterBeanByMode gives a choice that has
     * only a group.
     */
    private fun createFilterBeanByGroup(groupBean: FilterGroupBean): FilterBean {
        val newBean = FilterBean()
        newBean.type = 2
        newBean.groupBean = groupBean
        return newBean
    }

    /**
     * Returns the mode's bean only when at least one choice is set, otherwise null. Example: a
     * call bean holding only a language is returned, while a room bean holding only a price
     * returns null because the room check ignores price.
     */
    fun getCurFilterBean(mode: Int): FilterBean? {
        return if (mode == 1) {
            if (callFilterBean?.groupBean != null || callFilterBean?.countryBean != null || callFilterBean?.languageBean != null || callFilterBean?.callPriceBean != null) {
                callFilterBean
            } else {
                null
            }
        } else {
            if (roomFilterBean?.groupBean != null || roomFilterBean?.countryBean != null || roomFilterBean?.languageBean != null) {
                roomFilterBean
            } else {
                null
            }
        }
    }

    /**
     * Gives back whatever lists are cached at call time. When none are cached it starts a fetch
     * with an empty callback and still reads the cache right away, so until a fetch has delivered
     * the result is null.
     */
    fun getAnchorFilterData(mode: Int): AnchorFilterBean? {
        if (mAllFilterBean == null) {
            getAllFilterData {

            }
        }
        if (mode == 1) {
            mAllFilterBean?.let {
                return it.anchorFilter
            }
        } else {
            mAllFilterBean?.let {
                return it.roomFilter
            }
        }
        return null
    }

    /**
     * Marks every group whose group value is 0. If several match, the last one becomes the mode's
     * saved group with type 2. If none match, the saved bean is left as it was.
     */
    private fun defaultSelectCall(mode: Int, anchorFilterBean: AnchorFilterBean) {
        var selectItem: FilterGroupBean? = null
        // 默认选中 group 为 0 的大区.
        anchorFilterBean.groups?.forEach { groupItem ->
            if (groupItem.group == 0) {
                groupItem.isSelect = true
                selectItem = groupItem
            }
        }
        if (mode == 1) {
            selectItem?.let {
                callFilterBean.groupBean = it
                callFilterBean.type = 2
            }
        } else {
            selectItem?.let {
                roomFilterBean.groupBean = it
                roomFilterBean.type = 2
            }
        }
    }

    /**
     * Runs once per successful fetch, before the lists are cached, and changes the server's lists
     * in place.
     */
    private fun setAllFilterData(mAllFilterBean: AllFilterBean) {
        // 业务上，添加一个所有.
        // anchor
        mAllFilterBean.anchorFilter?.groups?.add(0, FilterGroupBean(-100, null, true))
        mAllFilterBean.anchorFilter?.callPrices?.add(0, FilterCallPriceBean("", "", true))
        mAllFilterBean.anchorFilter?.languages?.add(0, FilterLanguageBean(null, null, 1))
        // room
        mAllFilterBean.roomFilter?.groups?.add(0, FilterGroupBean(-100, null, true))
        mAllFilterBean.roomFilter?.callPrices?.add(0, FilterCallPriceBean("", "", true))
        mAllFilterBean.roomFilter?.languages?.add(0, FilterLanguageBean(null, null, 1))

        // 初始化数据标记选择值.
        // anchor
        mAllFilterBean.anchorFilter?.let { anchorFilterBean ->
            if (!hasFilter(1)) {// 未筛选过.
                defaultSelectCall(1, anchorFilterBean)
            } else {// 同步选中.
                // 筛选.
                val isChooseLocation = callFilterBean?.groupBean?.countryCodes != null && callFilterBean?.groupBean?.countryCodes!!.isNotEmpty()
                if (isChooseLocation) {
                    anchorFilterBean.groups?.forEach {
                        if (it.countryCodes.toString() == callFilterBean?.groupBean?.countryCodes.toString()) {
                            it.isSelect = true
                            // The saved choice is swapped for the list item itself, so the saved
                            // bean and the dialog list share one object from here on.
                            callFilterBean?.groupBean = it
                        }
                    }
                }
                val isChooseLanguage = callFilterBean?.languageBean != null && callFilterBean?.languageBean?.name?.isNotEmpty() == true
                if (isChooseLanguage) {
                    anchorFilterBean.languages?.forEach {
                        if (it.name == callFilterBean?.languageBean?.name) {
                            it.isSelect = true
                            callFilterBean?.languageBean = it
                        }
                    }
                }
                val isChooseCountry = callFilterBean?.countryBean != null && callFilterBean?.countryBean?.code?.isNotEmpty() == true
                if (isChooseCountry) {
                    anchorFilterBean.countries?.forEach {
                        if (it.code == callFilterBean?.countryBean?.code) {
                            it.isSelect = true
                            callFilterBean?.countryBean = it
                        }
                    }
                }
                val isChooseCallPrice = callFilterBean?.callPriceBean != null && callFilterBean?.callPriceBean?.floor?.isNotEmpty() == true
                if (isChooseCallPrice) {
                    anchorFilterBean.callPrices?.forEach {
                        // A price matches only when both floor and ceil are equal.
                        if (it.floor == callFilterBean?.callPriceBean?.floor && it.ceil == callFilterBean?.callPriceBean?.ceil) {
                            it.isSelect = true
                            callFilterBean?.callPriceBean = it
                        }
                    }
                }
            }
        }
        // room
        mAllFilterBean.roomFilter?.let { roomFilterBean ->
            if (!hasFilter(2)) {// 未筛选过.
                defaultSelectCall(2, roomFilterBean)
            } else {// 同步选中.
                // 筛选.
                val isChooseLocation = this.roomFilterBean?.groupBean?.countryCodes != null && this.roomFilterBean?.groupBean?.countryCodes!!.isNotEmpty()
                if (isChooseLocation) {
                    roomFilterBean.groups?.forEach {
                        if (it.countryCodes.toString() == this.roomFilterBean?.groupBean?.countryCodes.toString()) {
                            it.isSelect = true
                            this.roomFilterBean?.groupBean = it
                        }
                    }
                }
                val isChooseLanguage = this.roomFilterBean?.languageBean != null && this.roomFilterBean?.languageBean?.name?.isNotEmpty() == true
                if (isChooseLanguage) {
                    roomFilterBean.languages?.forEach {
                        if (it.name == this.roomFilterBean?.languageBean?.name) {
                            it.isSelect = true
                            this.roomFilterBean?.languageBean = it
                        }
                    }
                }
                val isChooseCountry = this.roomFilterBean?.countryBean != null && this.roomFilterBean?.countryBean?.code?.isNotEmpty() == true
                if (isChooseCountry) {
                    roomFilterBean.countries?.forEach {
                        if (it.code == this.roomFilterBean?.countryBean?.code) {
                            it.isSelect = true
                            this.roomFilterBean?.countryBean = it
                        }
                    }
                }
                // 房间筛选不使用价格.
                this.roomFilterBean?.callPriceBean = null
            }
        }
        this.mAllFilterBean = mAllFilterBean
    }

    /**
     * A cached result runs the runnable at once. Otherwise a fetch is started, and only a non-null
     * success result stores the lists and runs it. Each call made before the cache is set starts
     * its own fetch.
     */
    private fun getAllFilterData(runnable: Runnable) {
        if (mAllFilterBean != null) {
            runnable.run()
        }
        if (mAllFilterBean == null) {
            RoomServiceProxy.queryFilterOfList(FilterAo(), object : RetrofitCallback<AllFilterBean>() {
                override fun onSuccess(bean: AllFilterBean?) {
                    bean?.let {
                        setAllFilterData(it)
                        runnable.run()
                    }
                }
            })
        }
    }

    /**
     * 取消所有选择.
     */
    fun unSelectAll(mode: Int) {
        // Only the isSelect flags on the cached lists are cleared. The saved beans are untouched,
        // and nothing happens before the lists load. Room mode leaves call prices alone.
        if (mode == 1) {// anchor
            mAllFilterBean?.let {
                // ui.
                it.anchorFilter?.groups?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.anchorFilter?.countries?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.anchorFilter?.languages?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.anchorFilter?.callPrices?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        } else {// room
            mAllFilterBean?.let {
                // ui.
                it.roomFilter?.groups?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.roomFilter?.countries?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.roomFilter?.languages?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        }
    }

    /**
     * 取消所地区.
     */
    fun unSelectCountryAndRegions(mode: Int) {
        // Clears the selection of groups and countries only, leaving languages and prices marked.
        if (mode == 1) {// anchor
            mAllFilterBean?.let {
                // ui.
                it.anchorFilter?.groups?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.anchorFilter?.countries?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        } else {// room
            mAllFilterBean?.let {
                // ui.
                it.roomFilter?.groups?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
                it.roomFilter?.countries?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        }
    }

    /**
     * 取消语言选择.
     */
    fun unSelectLanguage(mode: Int) {
        // Clears language marks only in the cached lists. The saved languageBean stays until the
        // next save.
        if (mode == 1) {// anchor
            mAllFilterBean?.let {
                // ui.
                it.anchorFilter?.languages?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        } else {// room
            mAllFilterBean?.let {
                // ui.
                it.roomFilter?.languages?.let {
                    it.forEach {
                        it.isSelect = false
                    }
                }
            }
        }
    }

    /**
     * 保存筛选.
     */
    fun saveFilterBeanByMode(mode: Int, filterBean: FilterBean?) {
        // The fields are copied, then type is derived. Group alone gives 2, nothing chosen gives
        // 1, and any country, language or price gives 3. Example: a group plus a language gives 3.
        if (mode == 1) {
            // call
            callFilterBean.groupBean = filterBean?.groupBean
            callFilterBean.countryBean = filterBean?.countryBean
            callFilterBean.languageBean = filterBean?.languageBean
            callFilterBean.callPriceBean = filterBean?.callPriceBean
            // 创建类型.
            if (callFilterBean.groupBean != null && callFilterBean.countryBean == null && callFilterBean.languageBean == null && callFilterBean.callPriceBean == null) {
                callFilterBean.type = 2
            } else if (callFilterBean.countryBean == null && callFilterBean.languageBean == null && callFilterBean.callPriceBean == null) {
                callFilterBean.type = 1
            } else {
                callFilterBean.type = 3
            }
            // 是否选择标记.
            callFilterBean.isSelect = false
            // A null filterBean, as from resetFilter, stores an empty string in place of JSON.
            val jsonString = if (filterBean == null) "" else AppHelpers.toJson(callFilterBean)
            RoomGuideStore.putStringApp(CALL_FILTER_KEY, jsonString ?: "")
            // This flag is set on every save, so hasFilter stays true afterwards even when every
            // choice is empty. A reset is therefore remembered, and the default group is not
            // applied again.
            RoomGuideStore.putBoolean(AppContextHolder.application, CALL_FILTER_KEY_IS_SELECT, true)
        } else {
            // room
            roomFilterBean.groupBean = filterBean?.groupBean
            // The room save copies no price, so whatever callPriceBean the room bean holds is
            // kept.
            roomFilterBean.countryBean = filterBean?.countryBean
            roomFilterBean.languageBean = filterBean?.languageBean
            // 创建类型.
            if (roomFilterBean.groupBean != null && roomFilterBean.countryBean == null && roomFilterBean.languageBean == null) {
                roomFilterBean.type = 2
            } else if (roomFilterBean.countryBean == null && roomFilterBean.languageBean == null) {
                roomFilterBean.type = 1
            } else {
                roomFilterBean.type = 3
            }
            // 是否选择标记.
            roomFilterBean.isSelect = false
            val jsonString = if (filterBean == null) "" else AppHelpers.toJson(roomFilterBean)
            RoomGuideStore.putStringApp(ROOM_FILTER_KEY, jsonString ?: "")
            RoomGuideStore.putBoolean(AppContextHolder.application, ROOM_FILTER_KEY_IS_SELECT, true)
        }
    }

    /**
     * Any non-null choice counts as a filter. With none, the persisted flag decides, and it is
     * false only before the first save.
     */
    private fun hasFilter(mode: Int): Boolean {
        return if (mode == 1) {
            when {
                callFilterBean.groupBean != null -> true
                callFilterBean.languageBean != null -> true
                callFilterBean.countryBean != null -> true
                callFilterBean.callPriceBean != null -> true
                else -> {
                    RoomGuideStore.getBoolean(AppContextHolder.application, CALL_FILTER_KEY_IS_SELECT, false)
                }
            }
        } else {
            when {
                roomFilterBean.groupBean != null -> true
                roomFilterBean.languageBean != null -> true
                roomFilterBean.countryBean != null -> true
                roomFilterBean.callPriceBean != null -> true
                else -> {
                    RoomGuideStore.getBoolean(AppContextHolder.application, ROOM_FILTER_KEY_IS_SELECT, false)
                }
            }
        }
    }

    /**
     * Saves the choices marked in the filter dialog's lists as the mode's filter (1 the call
     * filter, else the room filter); an "All" entry stands for no choice.
     */
    fun filter(mode: Int) {
        // Does nothing until the lists have loaded.
        val data = (if (mode == 1) mAllFilterBean?.anchorFilter else mAllFilterBean?.roomFilter) ?: return
        val bean = FilterBean()
        // The first marked item wins. Group and price entries flagged isAll, and languages with
        // languageType 1, are left out, so choosing "All" saves a null choice.
        bean.groupBean = data.groups?.firstOrNull { it.isSelect && !it.isAll }
        bean.countryBean = data.countries?.firstOrNull { it.isSelect }
        bean.languageBean = data.languages?.firstOrNull { it.isSelect && it.languageType != 1 }
        // Only mode 1 can save a price.
        bean.callPriceBean = if (mode == 1) data.callPrices?.firstOrNull { it.isSelect && !it.isAll } else null
        saveFilterBeanByMode(mode, bean)
    }

    /**
     * Clears the list marks first, then saves an empty choice, which ends with type 1, an empty
     * stored string and the flag set.
     */
    fun resetFilter(mode: Int) {
        unSelectAll(mode)
        saveFilterBeanByMode(mode, null)
    }

    /**
     * The list is built inside the callback, so the listener fires only after a successful load,
     * and only when that mode's lists exist.
     */
    fun getFilterLayoutData(mode: Int, listener: FilterLayoutListener) {
        getAllFilterData(Runnable {
            val list = mutableListOf<FilterBean>()
            if (mode == 1) {// anchor
                mAllFilterBean?.anchorFilter?.let {
                    // 所有主播.
                    val firitem_all = FilterBean()
                    firitem_all.type = 1// 1.不需要修改.
                    list.add(firitem_all)
                    // 高级国家，语言筛选.
                    var isExist = false
                    when {
                        // A type-3 choice is shown as a copy at index 1, already selected.
                        callFilterBean?.type == 3 -> {
                            FilterBean().let {
                                it.type = callFilterBean?.type!!// 不能修改.
                                it.groupBean = callFilterBean?.groupBean
                                it.countryBean = callFilterBean?.countryBean
                                it.languageBean = callFilterBean?.languageBean
                                it.callPriceBean = callFilterBean?.callPriceBean
                                it.isSelect = true
                                list.add(1, it)
                                isExist = true
                            }
                        }
                    }
                    // 大区.
                    it.groups?.forEach {
                        // Only groups that have at least one country code get an entry.
                        if (it.countryCodes != null && it.countryCodes!!.isNotEmpty()) {
                            val item = createFilterBeanByGroup(it)
                            when {
                                // A group entry is selected only when the saved choice is
                                // group-only and its group value matches. Example: saved type 2
                                // with group 3 marks that group's entry and leaves entry 0
                                // unselected.
                                callFilterBean?.type == 2 && callFilterBean?.groupBean != null -> {
                                    if (it.group == callFilterBean?.groupBean?.group) {
                                        item.isSelect = true
                                        isExist = true
                                    }
                                }
                            }
                            list.add(item)
                        }
                    }
                    // default.
                    if (!isExist) {
                        list[0].isSelect = true  // default.
                    }
                    listener.onFilterGroup(data = list)
                }
            } else {// room
                mAllFilterBean?.roomFilter?.let {
                    // 所有主播.
                    val firitem_all = FilterBean()
                    firitem_all.type = 1// 1.不需要修改.
                    list.add(firitem_all)
                    // 高级国家，语言筛选.
                    var isExist = false
                    // Same layout as the call branch, based on the room filter's saved choice.
                    if (roomFilterBean?.type == 3) {
                        FilterBean().let {
                            it.type = 3// 不能修改.
                            it.groupBean = roomFilterBean?.groupBean
                            it.countryBean = roomFilterBean?.countryBean
                            it.languageBean = roomFilterBean?.languageBean
                            it.callPriceBean = roomFilterBean?.callPriceBean
                            it.isSelect = true
                            list.add(1, it)
                            isExist = true
                        }
                    }
                    Log.i("好好好", "getFilterLayoutData: 2 roomFilterBean = ${roomFilterBean}")
                    // 大区.
                    it.groups?.forEach {
                        if (it.countryCodes != null && it.countryCodes!!.isNotEmpty()) {
                            val item = createFilterBeanByGroup(it)
                            // As in the call branch, a group entry is selected only for a
                            // group-only room choice whose group value matches.
                            if (roomFilterBean?.type == 2) {
                                if (roomFilterBean?.groupBean != null) {
                                    if (it.group == roomFilterBean?.groupBean?.group) {
                                        item.isSelect = true
                                        isExist = true
                                    }
                                }
                            }
                            list.add(item)
                        }
                    }
                    // default.
                    if (!isExist) {
                        list[0].isSelect = true // default.
                    }
                    listener.onFilterGroup(data = list)
                }
            }
        })
    }

    /**
     * Its instance is created on first access to this object, which the companion's instance
     * triggers.
     */
    object IFilterManagerHolder {
        val INSTANCE: IFilterManager = IFilterManager()
    }

    companion object {
        const val TAG = "IFilterManager"

        /**
         * Key for the call filter's JSON. The matching _IS_SELECT key holds the boolean that
         * hasFilter falls back on.
         */
        const val CALL_FILTER_KEY = "CALL_FILTER_KEY"
        const val CALL_FILTER_KEY_IS_SELECT = "CALL_FILTER_KEY_IS_SELECT"
        /**
         * Same pair of keys for the room filter.
         */
        const val ROOM_FILTER_KEY = "ROOM_FILTER_KEY"
        const val ROOM_FILTER_KEY_IS_SELECT = "ROOM_FILTER_KEY_IS_SELECT"

        /**
         * Entry point for callers. It is the same object as IFilterManagerHolder.INSTANCE.
         */
        val instance: IFilterManager = IFilterManagerHolder.INSTANCE
    }

    /**
     * Receives the group entries from getFilterLayoutData. Entry 0 is the "all" entry, and exactly
     * one entry in the list is selected.
     */
    interface FilterLayoutListener {
        fun onFilterGroup(data: MutableList<FilterBean>)
    }
}
