/*
 * Singleton remote configuration client backed by FirebaseRemoteConfig. fetchConfig asks Firebase
 * for fresh values within a cache age in seconds and reports the outcome to a listener. Each
 * getter first looks in a static map of user overrides filled by setUserData, then falls back to
 * the value Firebase currently holds for the key. setDefaults and setCacheExpiration have no
 * effect, so init with forceRefresh is the only way to change the cache age.
 */
package com.valmelor.remote;

import android.app.Application;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigMgr implements IRemoteConfigClient {

    private static final String TAG = "RemoteConfigMgr";

    private boolean mbFetchCompleted = false;

    private static RemoteConfigMgr INSTANCE;

    // UserData start

    private static Map<String, Object> mUserData = new HashMap<>();

    /**
     * Maximum age in seconds of cached values passed to fetch: 3600 (one hour) by default, or 0
     * after a forced init.
     */
    private int mCacheExpiration = CACHE_EXPIRATION;

    private static final int CACHE_EXPIRATION = 3600;

    public static RemoteConfigMgr getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteConfigMgr();
        }
        return INSTANCE;
    }

    public void init(Application application) {
        init(application, false);
    }



    public void init(Application app, boolean forceRefresh) {
        // A cache age of 0 makes the next fetch go to the server instead of reusing cached values.
        if (forceRefresh) {
            mCacheExpiration = 0;
        }
    }


    @Override
    public void setDefaults(int resValue) {

    }

    @Override
    public void setDefaults(Map<String, Object> defaultsMap) {

    }

    @Override
    public void setUserData(Map<String, Object> userData) {
        // 移除所有的数据
        mUserData.clear();

        // Overrides are replaced as a whole, not merged, so passing an empty map turns all
        // overrides off.
        mUserData.putAll(userData);
    }

    @Override
    public void setCacheExpiration(int second) {
    }

    @Override
    public void fetchConfig(FetchConfigListener listener){
        long cacheExpiration = mCacheExpiration;
        // A failed fetch reaches the listener as false.
        FirebaseRemoteConfig.getInstance().fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            if (listener != null) {
                                listener.onFetchComplete(true);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFetchComplete(false);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean getBoolean(String key) {
        if (!mUserData.isEmpty()) {
            Object value = mUserData.get(key);
            if (value != null) {
                // The override must be a Boolean, and any other type makes this cast throw.
                return (boolean) value;
            }
        }

        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    @Override
    public String getString(String key) {
        if (!mUserData.isEmpty()) {
            Object value = mUserData.get(key);
            if (value != null) {
                return (String) value;
            }
        }
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    @Override
    public int getInt(String key) {
        if (!mUserData.isEmpty()) {
            Object value = mUserData.get(key);
            if (value != null) {
                // A numeric override is truncated, so 42.9 gives 42.
                if (value instanceof Number) {
                    return ((Number) value).intValue();
                }
                try {
                    // A numeric string override such as "42" gives 42. Any other non-String override
                    // is caught here, but getString below then throws on the same cast.
                    return Integer.parseInt((String) value);
                } catch (Exception e) {

                }
            }
        }
        // The fallback parses the Firebase string value, and an empty or non-numeric value such as
        // "abc" leaves the result at 0.
        int result = 0;
        String content = getString(key);
        try {
            result = Integer.parseInt(content);
        } catch (Exception e) {

        }
        return result;
    }
}
