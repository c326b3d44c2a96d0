/*
 * One exchange option as served; canExchange is set on the client and is not serialized.
 */
package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One bean-to-coin exchange option (v.ac.beanConvertCoinConfig). */
public class BeanConvertCoinConfigBean implements Serializable {
    public int bean;
    public int coin;
    /**
     * Because it is transient, Java serialization does not write it, and it comes back false.
     */
    public transient boolean canExchange;

    public int getBean() {
        return bean;
    }

    public int getCoin() {
        return coin;
    }
}
