/*
 * Subclass of BaseAo with no members, kept by @Keep.
 */
package com.obnotro.app.room.filter

import androidx.annotation.Keep
import com.dallavan.match.common.user.BaseAo

@Keep
class FilterAo : BaseAo()
