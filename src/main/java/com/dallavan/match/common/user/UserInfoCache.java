/*
 * Process-wide static map from string keys to cached UserInfoBean profiles.
 */
package com.dallavan.match.common.user;

import java.util.HashMap;

public final class UserInfoCache {
    /**
     * 用户信息本地缓存
     */
    public static HashMap<String, UserInfoBean> userInfoMap = new HashMap<>();
}
