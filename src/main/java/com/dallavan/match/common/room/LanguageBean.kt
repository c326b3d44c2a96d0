/*
 * A language option whose isSelect is computed once, at construction, from the stored user's
 * multiLang string.
 */
package com.dallavan.match.common.room

import android.text.TextUtils
import androidx.annotation.Keep
import app.logproducer.AppContextHolder
import kotlinx.coroutines.getRegisterBean

@Keep
data class LanguageBean(val appId: String, val title: String, val desc: String) {
    var isSelect = true

    init {
        // selected when the user's stored language contains this title
        isSelect = if (TextUtils.isEmpty(getRegisterBean(AppContextHolder.context)?.userInfo?.multiLang ?: "")) {
            false
        } else {
            (getRegisterBean(AppContextHolder.context)?.userInfo?.multiLang ?: "").contains(title)
        }
    }
}
