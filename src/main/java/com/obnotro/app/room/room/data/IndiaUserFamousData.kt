/*
 * Groups a list of IndiaUserFamousBean entries with one separate, non-null selfResult entry.
 */
package com.obnotro.app.room.room.data

import androidx.annotation.Keep

@Keep
data class IndiaUserFamousData(
    val rankList:List<IndiaUserFamousBean>,
    val selfResult:IndiaUserFamousBean
)
