/*
 * Contract for a remote configuration client: callers set defaults or user overrides, request a
 * fetch with a completion listener, then read typed values by key.
 */
package com.valmelor.remote;

import java.util.Map;

/**
 * 远程配置管理器
 **/
public interface IRemoteConfigClient {

    void setDefaults(int defaultsMapId);

    void setDefaults(Map<String, Object> defaultsMap);

    void setUserData(Map<String, Object> mUserData);

    void setCacheExpiration(int time);

    void fetchConfig(FetchConfigListener listener);

    boolean getBoolean(String key);

    String getString(String key);

    int getInt(String key);

}
