/*
 * Wraps one filter option of any kind for a multi-type list. type picks the item view through
 * getItemType, isSelect marks it chosen, and the nested beans hold the option's data.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class FilterBean : MultiItemEntity {
    /**
     * Returns type unchanged, so a bean that was never given a type reports -1.
     */
    override fun getItemType(): Int = type

    /**
     * 类型
     */
    var type: Int = -1
    var isSelect: Boolean = false
    var groupBean: FilterGroupBean? = null
    var countryBean: FilterCountryBean? = null
    var languageBean: FilterLanguageBean? = null
    var callPriceBean: FilterCallPriceBean? = null

    override fun toString(): String {
        return "FilterBean(type=$type, isSelect=$isSelect, groupBean=$groupBean, countryBean=$countryBean, languageBean=$languageBean, callPriceBean=$callPriceBean)"
    }


}
