package app.gift;

import java.io.Serializable;

import whh.gift.bean.GiftBean;

/**
 * One cell of the gift picker: the gift (goodsDto) shown and sent.
 */
public class GiftMap implements Serializable {
    public GiftBean goodsDto;
}
