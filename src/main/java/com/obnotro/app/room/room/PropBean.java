/*
 * Serializable holder for one user's prop details, tagged with uid, app, category and user id.
 */
package com.obnotro.app.room.room;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.util.List;

public class PropBean implements Serializable {
    public int uid;
    public String appId;
    public int category;
    public String userId;
    public List<PropDetailBean> propDetails;
}
