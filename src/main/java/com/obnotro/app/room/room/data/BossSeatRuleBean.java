package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One page of the boss-seat rule dialog: its picture, text and button label. */
public class BossSeatRuleBean implements Serializable {
    public int imageRes;
    public String content;
    public String bottomContent;
}
