/*
 * Priced VIP option: daily cost, extra bonus and goods price as BigDecimal, with duration as boxed
 * days and months, a long id and a remark. Accessors store and return values directly.
 * dailyAboutCost is not derived from goodsPrice and days here, so the three can disagree if set
 * inconsistently.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;

public class VipConfigInfo
{
    /** 每日花费 */
    private BigDecimal dailyAboutCost;

    /** 天数 */
    private Integer days;

    /** 额外赠送 */
    private BigDecimal extraGive;

    /** 商品价格 */
    private BigDecimal goodsPrice;

    /**
     * Primitive long, so it reads 0 until set, unlike the boxed fields, which read null.
     */
    private long id;

    /** 月度 */
    private Integer months;

    /** vip备注说明 */
    private String remark;

    public BigDecimal getDailyAboutCost()
    {
        return dailyAboutCost;
    }

    /**
     * Integer may be null; unboxing a null days or months value into int throws
     * NullPointerException.
     */
    public Integer getDays()
    {
        return days;
    }

    public BigDecimal getExtraGive()
    {
        return extraGive;
    }

    /**
     * BigDecimal keeps exact decimal amounts; comparing with equals also compares scale, so 9.9
     * and 9.90 differ, while compareTo treats them as equal.
     */
    public BigDecimal getGoodsPrice()
    {
        return goodsPrice;
    }

    public long getId()
    {
        return id;
    }

    public Integer getMonths()
    {
        return months;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setDailyAboutCost(BigDecimal dailyAboutCost)
    {
        this.dailyAboutCost = dailyAboutCost;
    }

    public void setDays(Integer days)
    {
        this.days = days;
    }

    public void setExtraGive(BigDecimal extraGive)
    {
        this.extraGive = extraGive;
    }

    public void setGoodsPrice(BigDecimal goodsPrice)
    {
        this.goodsPrice = goodsPrice;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setMonths(Integer months)
    {
        this.months = months;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }
}
