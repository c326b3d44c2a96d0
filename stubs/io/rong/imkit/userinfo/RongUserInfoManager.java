// Stand-in for the RongCloud IMKit's RongUserInfoManager: the user-info cache behind names and portraits in
// chats; asks the app's provider for users it does not hold.
package io.rong.imkit.userinfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** @param isCache whether users that the provider returns are kept */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCache) {
        this.provider = provider;
        this.cacheProvided = isCache;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = cache.get(userId);
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheProvided) cache.put(userId, info);
        }
        return info;
    }

    /** Stores or replaces a user and redraws the screens that show users. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        cache.put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().notifyObservers();
    }
}
