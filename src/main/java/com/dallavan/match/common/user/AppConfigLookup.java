/*
 * Looks up a string value by key in the app config list. On first use the list is parsed with Gson
 * from the stored AppConfig JSON and then kept in the static configList. The first entry whose key
 * matches wins, and a missing key returns an empty string.
 */
package com.dallavan.match.common.user;

import com.dallavan.match.common.bean.ConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.storage.RoomGuideStore;

public final class AppConfigLookup {
    public static List<ConfigBean<String>> configList;
    public static String getConfigValue(String key) {
        if(configList == null) {
            String configListJson = RoomGuideStore.getStringApp("AppConfig", "");
            configList = new Gson().fromJson(configListJson, new TypeToken<List<ConfigBean<String>>>() {}.getType());
            // A null parse leaves configList null, so later calls read storage again.
            if(configList == null) {
                return "";
            }
            for (int i = 0; i < configList.size(); i++) {
                if (configList.get(i).getKey().equals(key)) {
                    return configList.get(i).getValue();
                }
            }
        } else {
            for (int i = 0; i < configList.size(); i++) {
                if (configList.get(i).getKey().equals(key)) {
                    return configList.get(i).getValue();
                }
            }
        }

        return "";
    }
}
