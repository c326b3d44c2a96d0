package com.zalrelin.data;

import java.io.Serializable;

/**
 * @desc : 返回的用户钱包信息
 */
public class WalletInfoBean implements Serializable {

    /**
     * 用户id
     */
    public int id;

    /**
     * 金币余额-币
     */
    public int balance;

    /**
     * 可提现余额
     */
    public String tradeableBalance;

    /**
     * 钻石
     */
    public int amountCoin;

    /**
     * 美元
     */
    public String amountDollars;

    /**
     * 卢比
     */
    public String amountRupee;

    /**
     * 币 汇率（相比默认币）
     */
    public int coinBase;

    /**
     * 美元 汇率（相比默认币）
     */
    public int dollarsBase;

    /**
     * 卢比 汇率（相比默认币）
     */
    public int rupeeBase;
}
