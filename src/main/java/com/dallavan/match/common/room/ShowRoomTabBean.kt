package com.dallavan.match.common.room

import androidx.annotation.Keep

/**
 * Each field is a 0 or 1 flag except afterChargeCnt, a count; all start at 0.
 */
@Keep
class ShowRoomTabBean {
    /**
     * 充值展示可领取tab： 0 否 1 是
     */
    var afterCharge = 0

    /**
     * 充值后累计次数
     */
    var afterChargeCnt = 0

    /**
     * 充值前展示多人连麦 0 否 1 是
     */
    var beforeCharge = 0
}
