/*
 * Serializable bean of display strings (left1Num, left1Pic, user1, newPrice, oldPrice) and an
 * isCheck flag that can be read directly or through its accessors. It also holds a list of Reward
 * entries, each a pic and picNum pair.
 */
package com.obnotro.app.room.gift;

import java.io.Serializable;
import java.util.List;

public class FirstRechargeBean implements Serializable {
    public String left1Num;
    public String left1Pic;
    public String user1;
    public String newPrice;
    public String oldPrice;
    public boolean isCheck;
    public List<Reward> rewards;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public static class Reward implements Serializable {
        public String pic;
        public String picNum;
    }
}
