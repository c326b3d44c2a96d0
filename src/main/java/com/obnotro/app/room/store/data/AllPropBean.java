/*
 * Serializable holder of one user's props, grouped by category, where each group carries its own
 * list of PropDetailBean entries.
 */
package com.obnotro.app.room.store.data;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.util.List;

public class AllPropBean implements Serializable {
    public String appId;
    public long uid;
    public String userId;
    public List<PropBean> props;


    public static class PropBean implements Serializable {
        public int category;
        public List<PropDetailBean> propDetails;
    }
}
