/*
 * Holds one gift entry from the queryGoods reply. The nested GoodsDto carries the gift's id,
 * title, image url and price, and has getters only. The select flag is the one value code can
 * change, and the gift panel uses it for its selection.
 */
package com.dallavan.match.common.bean;

import java.io.Serializable;

/**
 * One gift of the queryGoods reply: the goods record and whether the gift panel has it selected.
 */
public class QueryGoodsBean implements Serializable {
    private GoodsDto goodsDto;
    /**
     * This is view state for the gift panel, not part of the goods record. It stays false until
     * setSelect is called.
     */
    private boolean select;

    public GoodsDto getGoodsDto() {
        return goodsDto;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A read-only record, since no setters are shown.
     */
    public static class GoodsDto implements Serializable {
        private int id;
        private String title;
        private String url;
        private int price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getPrice() {
            return price;
        }
    }
}
