package com.obnotro.app.room.room.data;

import java.io.Serializable;

/** One bean-to-coin exchange option (v.ac.beanConvertCoinConfig). */
public class BeanConvertCoinConfigBean implements Serializable {
}
