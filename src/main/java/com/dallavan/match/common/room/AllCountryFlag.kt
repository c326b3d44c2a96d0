/*
 * Looks up flag drawables and country names by country code in a public map that starts empty, so
 * lookups only hit once it holds entries with uppercase keys.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep
import com.dallavan.match.common.R
import java.util.Locale

object AllCountryFlag {
    var countryFlagMap = hashMapOf<String, CountryFlagBean>()

    fun getFlagDrawableId(countryCode: String?): Int {
        // Null stays null and misses the map, which gives the placeholder; "us" becomes "US".
        var countryCodeValue = countryCode?.uppercase(Locale.ROOT)
        var flagBean = countryFlagMap.get(countryCodeValue)
        if (flagBean != null) {
            return flagBean.drawableId
        }
        return R.drawable.tamipro_pic_place_holder
    }

    fun getCountryName(countryCode: String?): String {
        var countryCodeValue = countryCode?.uppercase(Locale.ROOT)
        var flagBean = countryFlagMap.get(countryCodeValue)
        return flagBean?.country ?: ""
    }

    @Keep
    data class CountryFlagBean(
        val country: String, val countryCode: String, val drawableId: Int,
    ) {
        var isSelect = false
        /**
         * Throws if country is empty.
         */
        val firstChar: String get() = country[0].toString()
    }
}
