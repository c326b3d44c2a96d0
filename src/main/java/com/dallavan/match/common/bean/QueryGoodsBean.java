package com.dallavan.match.common.bean;

import java.io.Serializable;

/**
 * One entry of the goods (gift) list that the backend's queryGoods returns; select marks the
 * entry picked in the gift panel.
 */
public class QueryGoodsBean implements Serializable {
    private GoodsDtoBean goodsDto;
    private boolean select;

    public GoodsDtoBean getGoodsDto() {
        return goodsDto;
    }

    public void setGoodsDto(GoodsDtoBean goodsDto) {
        this.goodsDto = goodsDto;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
