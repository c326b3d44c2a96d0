/*
 * Holds socket connection settings: the context, address and port are fixed at construction, while
 * credentials, timing values and an event listener are set afterwards through mutable fields.
 */
package com.ralneria

import android.app.Application
import androidx.annotation.Keep
import app.net.SocketCallback

/**
 * 配置信息.
 */
@Keep
class SocketConfig(
    val mContext: Application?, val mIp: String?, val mPort: Int
) {
    var mAppId: String? = null

    fun getAppId(): String? {
        return mAppId
    }

    /**
     * Each read-only property below just returns its mutable m-prefixed field, so callers set
     * values through that field.
     */
    var mAppKey: String? = null
    val appKey: String?
        get() = mAppKey
    var mUserId: String? = null
    val userId: String?
        get() = mUserId
    var mToken: String? = null
    val token: String?
        get() = mToken
    var mTimeOutSeconds = 5
    var mReconnectDelayTime = 5L
    var mReconnectMaxTime = 15
    var mPulseFrequency: Long = 5000
    var mPulseFeedLoseTimes = 5

    var socketEventListener: SocketCallback? = null
}
