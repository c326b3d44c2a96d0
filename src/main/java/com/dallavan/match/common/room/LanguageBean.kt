package com.dallavan.match.common.room

import android.text.TextUtils
import androidx.annotation.Keep
import app.logproducer.AppContextHolder
import kotlinx.coroutines.N

@Keep
data class LanguageBean(val appId: String, val title: String, val desc: String) {
    var isSelect = true

    init {
        // selected when the user's stored language contains this title
        isSelect = if (TextUtils.isEmpty(AppContextHolder.context.N()?.userInfo?.multiLang ?: "")) {
            false
        } else {
            (AppContextHolder.context.N()?.userInfo?.multiLang ?: "").contains(title)
        }
    }
}
