/*
 * Holds a sign-in result made of a boolean flag, an int day count and a list of AwardsBean
 * entries, each describing one reward item with price, type and display fields. All access goes
 * through plain getters and setters, so the list reference can be null. The setter stores the list
 * object it is given and the getter returns that same object.
 */
package com.valmelor.data.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 每日签到领取确认实体类
 */

public class QueryDailySignInBean {

    private boolean flag;
    private int days;
    private List<AwardsBean> awards;

    public boolean isFlag() {
        return flag;
    }

    public int getDays() {
        return days;
    }

    public List<AwardsBean> getAwards() {
        return awards;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to it show up through
     * getAwards, and null is accepted.
     */
    public void setAwards(List<AwardsBean> awards) {
        this.awards = awards;
    }

    /**
     * As a non-static inner class, it needs an enclosing QueryDailySignInBean to create, e.g.
     * bean.new AwardsBean().
     */
    public class AwardsBean {

        private String awardTime;//奖励时间
        private String goodsLevel;//商品等级（服饰）
        private String goodsGroupId;//商品类型
        /**
         * BigDecimal keeps exact decimal values; compare prices with compareTo, because equals
         * also checks scale and treats 1.5 and 1.50 as different.
         */
        private BigDecimal goodsPrice;//商品价格（用户支持的货币种类里面肯定有一个的）
        private int goodsValue;//商品价值（如果商品是加天数用的）
        private int goodsType;//商品类型
        private String goodsId;//商品id
        /**
         * sort is only stored here; nothing in this class orders the awards list by it.
         */
        private int sort;//数据排序
        private String goodsUrl;//商品url索引

        public String getAwardTime() {
            return awardTime;
        }

        public String getGoodsLevel() {
            return goodsLevel;
        }

        public String getGoodsGroupId() {
            return goodsGroupId;
        }

        public BigDecimal getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsValue() {
            return goodsValue;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getSort() {
            return sort;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setAwardTime(String awardTime) {
            this.awardTime = awardTime;
        }

        public void setGoodsLevel(String goodsLevel) {
            this.goodsLevel = goodsLevel;
        }

        public void setGoodsGroupId(String goodsGroupId) {
            this.goodsGroupId = goodsGroupId;
        }

        public void setGoodsPrice(BigDecimal goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsValue(int goodsValue) {
            this.goodsValue = goodsValue;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }
    }
}
