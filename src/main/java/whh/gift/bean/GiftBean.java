package whh.gift.bean;

import java.io.Serializable;

/**
 * One gift of the gift panel (GiftMap.goodsDto): its id is sent as goodsId, price and url are shown.
 */
public class GiftBean implements Serializable {
    public String id;
    public String price;
    public String url;
}
