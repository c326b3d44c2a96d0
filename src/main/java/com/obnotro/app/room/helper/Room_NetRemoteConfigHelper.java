/*
 * Two static entry points that act on a remote configuration URL, each returning at once when it
 * is null or empty. One starts the voice socket initialisation and auth; the other stores the URL
 * in the room guide store under a fixed key.
 */
package com.obnotro.app.room.helper;

import android.text.TextUtils;

import com.obnotro.app.room.start.RoomVoiceManager;

import app.logproducer.AppContextHolder;
import app.storage.RoomGuideStore;

import java.util.HashMap;
import java.util.Map;

public class Room_NetRemoteConfigHelper {

    private static final String TAG = "Room_NetRemoteConfigHelper";

    public static void setSApi(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The URL only gates this call; it is not passed on.
        RoomVoiceManager.getInstance().initThenAuthSocket();
    }
    public static void saveRemoteConfigDomain(String url, String type) {
        if (TextUtils.isEmpty(url)) return;
        RoomGuideStore.putString(AppContextHolder.context, "Firebase_remote_config_url", url);
        Map<String, String> map = new HashMap();
        map.put("domainChannel", type);
        map.put("domainUrl", url);
    }
}
