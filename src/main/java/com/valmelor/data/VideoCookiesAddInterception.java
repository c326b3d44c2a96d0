/*
 * Adds version, multipart Content-Type and, if a token is stored, Bearer Authorization headers to
 * each request before passing it on.
 */
package com.valmelor.data;

import android.text.TextUtils;

import com.valmelor.MYApplication;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.storage.RoomGuideStore;

/**
 * Desc:请求拦截
 */
public class VideoCookiesAddInterception implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        final String version = MYApplication.getApplicationVersionName();
        // addHeader appends, so any same-named header already on the request is kept beside it.
        builder.addHeader("version", version);
        String puzzleData = "multipart/form-data;boundary=" + UUID.randomUUID().toString();
        builder.addHeader("Content-Type", puzzleData);
        // Reads the "userToken" value that ResponseInterception clears to "" on a 402 code, after
        // which no Authorization header is added.
        if (!TextUtils.isEmpty(RoomGuideStore.getStringApp("userToken", ""))) {
            String key = "Bearer " + RoomGuideStore.getStringApp("userToken", "");
            builder.addHeader("Authorization", key);
        }
        return chain.proceed(builder.build());
    }
}
