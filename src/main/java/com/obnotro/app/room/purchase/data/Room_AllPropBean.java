/*
 * Response of getUserTotalAccountProperties. It holds the user's props grouped by category, and
 * each PropBean pairs one category number with its list of prop details.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.util.List;

public class Room_AllPropBean implements Serializable {

    public String userId;
    public String appId;
    public long uid;
    public List<PropBean> props;

    public static class PropBean implements Serializable {

        //分类
        public int category;
        public List<PropDetailBean> propDetails;
    }
}
