/*
 * Serializable pair of int card counts; both are zero when unset.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GetCardMessage implements Serializable {

    public int linkCardNum;//连连看卡牌数量
    public int mixCardNum;//变声卡牌数量

}
