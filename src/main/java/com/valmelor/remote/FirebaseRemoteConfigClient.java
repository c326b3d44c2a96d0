/*
 * Implements the remote configuration client contract with no behavior: the setters and
 * fetchConfig ignore their arguments, fetchConfig never calls its listener, and the getters return
 * false, null and 0 for any key.
 */
package com.valmelor.remote;

import java.util.Map;

public class FirebaseRemoteConfigClient implements IRemoteConfigClient {

    @Override
    public void setDefaults(int resValue) {

    }

    @Override
    public void setDefaults(Map<String, Object> defaultsMap) {

    }

    @Override
    public void setUserData(Map<String, Object> mUserData) {


    }

    @Override
    public void setCacheExpiration(int time) {

    }

    @Override
    public void fetchConfig(FetchConfigListener listener) {

    }

    @Override
    public boolean getBoolean(String key) {
        return false;
    }


    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public int getInt(String key) {

        return 0;
    }
}
