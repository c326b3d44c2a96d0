/*
 * Single-method callback that returns a nullable token object for a given Context.
 */
package app.logging

import android.content.Context

import com.live.tracking.Yiha_SlsTokenAo

/** 提供日志服务所需的令牌信息 */
fun interface SlsTokenProvider {
    fun provideTokenService(ctx: Context): Yiha_SlsTokenAo?
}
