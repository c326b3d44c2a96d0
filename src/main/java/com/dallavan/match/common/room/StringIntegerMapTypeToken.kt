/*
 * Gson type token that captures the nullable Map<String?, Int?> type so generic maps can be
 * deserialized.
 */
package com.dallavan.match.common.room

import com.google.gson.reflect.TypeToken

class StringIntegerMapTypeToken : TypeToken<Map<String?, Int?>?>()
