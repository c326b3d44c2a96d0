package com.dallavan.match.common.bean;

import java.io.Serializable;

/** One goods item of the gift list (UserGlobals.queryGoodsList). */
public class QueryGoodsBean implements Serializable {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
