/*
 * Wraps one goods record; showEffectGift matches goodsDto.id against a gift's goodsId and copies
 * url, effect and effectSize from it.
 */
package whh.gift.bean;

import java.io.Serializable;

/**
 * 礼物
 */

public class GoodsReleaseResult implements Serializable {

    public GoodsDtoBean goodsDto;

    public GoodsDtoBean getGoodsDto() {
        return goodsDto;
    }

    public void setGoodsDto(GoodsDtoBean goodsDto) {
        this.goodsDto = goodsDto;
    }

    /**
     * effect is the URL whose extension picks the player. effectSize is compared with the cached
     * file's length in bytes to decide whether that file is complete.
     */
    public static class GoodsDtoBean implements Serializable {
        public String appId;
        public int charm;
        public String gmtCreate;
        public String gmtModify;
        public String id;
        public String lang;
        public int minLevel;
        public int price;
        public int status;
        public int subCategory;
        public int superCategory;
        public String title;
        public int serial;
        public String effect;
        public String explain;
        public int broadcast;
        public int productId;
        public String url;
        public int version;
        public int effectDuration;
        public int effectSize;
    }
}
