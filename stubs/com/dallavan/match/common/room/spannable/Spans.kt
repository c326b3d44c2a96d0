// Stand-in for the Spannable library's addSpan extension (com.drake spannable, served only by JitPack; the app
// carries it repackaged): appends text that carries a span. A SpannableStringBuilder receiver is appended to in
// place; any other CharSequence is first copied into a new builder.
package com.dallavan.match.common.room.spannable

import android.text.Spannable
import android.text.SpannableStringBuilder

fun CharSequence.addSpan(text: CharSequence, what: Any? = null): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    val start = builder.length
    builder.append(text)
    if (what != null) builder.setSpan(what, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
