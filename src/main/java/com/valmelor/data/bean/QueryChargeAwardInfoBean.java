/*
 * Holds a nested result: top-level flags and amounts, plus an AwardDetailsBean that in turn holds
 * a ChargeAwardListBean and an AwardUserListBean. Every level is plain fields behind getters and
 * setters with no validation, so callers walk the chain from outer to inner and must treat each
 * object reference as possibly null. The nested types are non-static inner classes, so each
 * instance is tied to an enclosing instance of the class above it.
 */
package com.valmelor.data.bean;

/**
 * 首冲详情返回实体类
 */

public class QueryChargeAwardInfoBean {

    private boolean newChargeAward;//是否显示首冲
    /**
     * countDown and chargeAmount are plain ints that default to 0, and this class enforces no unit
     * or range on them.
     */
    private int countDown;//倒计时
    private int chargeAmount;//充值金额
    private AwardDetailsBean awardDetailsBean; //订单信息

    public boolean isNewChargeAward() {
        return newChargeAward;
    }

    public int getCountDown() {
        return countDown;
    }

    public int getChargeAmount() {
        return chargeAmount;
    }

    public AwardDetailsBean getAwardDetailsBean() {
        return awardDetailsBean;
    }

    public void setNewChargeAward(boolean newChargeAward) {
        this.newChargeAward = newChargeAward;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setChargeAmount(int chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setAwardDetailsBean(AwardDetailsBean awardDetailsBean) {
        this.awardDetailsBean = awardDetailsBean;
    }

    /**
     * As a non-static inner class, creating one in code needs an enclosing instance, e.g.
     * outer.new AwardDetailsBean(), and each instance keeps a reference to that outer object.
     */
    public class AwardDetailsBean {

        /**
         * Both nested references start null, so getChargeAwardListBean and getAwardUserListBean
         * return null until the matching setter runs.
         */
        private ChargeAwardListBean chargeAwardListBean;//首充详细信息
        private int awardUserNum;//获取霸屏礼物的数量
        private int status;//是否完成
        private AwardUserListBean awardUserListBean;
        private int chargeLevel;

        public ChargeAwardListBean getChargeAwardListBean() {
            return chargeAwardListBean;
        }

        public int getAwardUserNum() {
            return awardUserNum;
        }

        public int getStatus() {
            return status;
        }

        public AwardUserListBean getAwardUserListBean() {
            return awardUserListBean;
        }

        public int getChargeLevel() {
            return chargeLevel;
        }

        public void setChargeAwardListBean(ChargeAwardListBean chargeAwardListBean) {
            this.chargeAwardListBean = chargeAwardListBean;
        }

        public void setAwardUserNum(int awardUserNum) {
            this.awardUserNum = awardUserNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setAwardUserListBean(AwardUserListBean awardUserListBean) {
            this.awardUserListBean = awardUserListBean;
        }

        public void setChargeLevel(int chargeLevel) {
            this.chargeLevel = chargeLevel;
        }

        /**
         * Every field here, including goodsNum and useDays, is a String, so any numeric use needs
         * parsing by the caller, e.g. Integer.parseInt("3") gives 3 and a non-numeric value throws
         * NumberFormatException.
         */
        public class ChargeAwardListBean {

            private String goodsUrl;
            private String useDays;
            private String goodsName;
            private String goodsType;
            private String goodsNum;

            public String getGoodsUrl() {
                return goodsUrl;
            }

            public String getUseDays() {
                return useDays;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsUrl(String goodsUrl) {
                this.goodsUrl = goodsUrl;
            }

            public void setUseDays(String useDays) {
                this.useDays = useDays;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
            }
        }

        /**
         * Holds only one headImg String and no collection, and the enclosing class keeps a single
         * reference to it.
         */
        public class AwardUserListBean {

            private String headImg;

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }
    }
}
