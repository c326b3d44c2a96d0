/*
 * Keep-annotated holder for a nullable list of anchor id strings.
 */
package com.dallavan.match.common.room

import androidx.annotation.Keep

@Keep
class NoThresholdCallBean {
    var anchorIdList: List<String>? = null
}
