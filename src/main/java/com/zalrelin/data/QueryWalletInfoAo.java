/*
 * BaseAo request carrying a user id and an integer wallet type.
 */
package com.zalrelin.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * @desc : 查询当前用户钱包信息
 */
public class QueryWalletInfoAo extends BaseAo {
    public String userId;

    /**
     * 币种枚举
     */
    public int walletType;
}
