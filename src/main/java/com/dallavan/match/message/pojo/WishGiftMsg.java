/*
 * Pairs a list of WishGiftBean entries with the id of their room; public fields only.
 */
package com.dallavan.match.message.pojo;

import com.dallavan.match.common.room.WishGiftBean;

import java.io.Serializable;
import java.util.List;

//许愿池礼物消息推送
public class WishGiftMsg implements Serializable {
    public List<WishGiftBean> data;
    public String roomId;
}
