package com.app.activitylib.recharge;

import java.util.List;

/** One first-recharge option: the gold package that is paid for and the gifts that come with it. */
public class MoneyConfigExtBOSBean {
    private MoneyConfigBoBean moneyConfigBo;
    private List<GiftListBean> giftList;
    /** 1 once the option has been bought. */
    public int payFinish;
    private boolean check;

    public MoneyConfigBoBean getMoneyConfigBo() {
        return moneyConfigBo;
    }

    public List<GiftListBean> getGiftList() {
        return giftList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The package: its name, price and old price (such as "99.00"), and the gold it gives. */
    public static class MoneyConfigBoBean {
        private String configId;
        private String name;
        private String price;
        private String origPrice;
        private int itemCount;
        private int itemType;

        public String getConfigId() {
            return configId;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOrigPrice() {
            return origPrice;
        }

        public int getItemCount() {
            return itemCount;
        }

        public int getItemType() {
            return itemType;
        }
    }

    /** A gift that comes with the package; one with an expiry is counted in days. */
    public static class GiftListBean {
        private int giftNum;
        private String expire;
        private Integer extendType;
        private String giftUrl;

        public int getGiftNum() {
            return giftNum;
        }

        public String getExpire() {
            return expire;
        }

        public Integer getExtendType() {
            return extendType;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }
}
