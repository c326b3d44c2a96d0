/*
 * Announces a new fan of an anchor, with the fan title, fan level and avatars.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

/**
 * 已关注主播，成为主播粉
 */
public class AlreadyBecomeFanMsg implements Serializable {

    // 守护，粉丝的称谓
    public String fansTitle;
    // 主播的头像
    public String anchorHeadImg;
    public String headImg;
    // 主播粉用户等级
    public int fansLevel;
}
