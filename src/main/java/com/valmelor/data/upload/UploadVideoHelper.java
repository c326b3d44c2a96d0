/*
 * Holds one OkHttpClient, configured once with timeouts, header logging and a cookie interceptor,
 * and builds Retrofit services on top of it. buildRetrofit must run before createService, because
 * createService reads the Retrofit that buildRetrofit stores. Each buildRetrofit call replaces
 * that Retrofit while reusing the same client. getInstance lazily creates a shared helper with
 * 30-second timeouts.
 */
package com.valmelor.data.upload;

import com.google.gson.Gson;
import com.valmelor.HttpInfoCatchInterceptor;
import com.valmelor.data.VideoCookiesAddInterception;


import java.util.concurrent.TimeUnit;

import httpinfo.HttpInfo;
import httpinfo.HttpInfoCatchListener;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadVideoHelper {
    private static final String TAG = "ApiHelper";
    private static UploadVideoHelper mInstance;
    private Retrofit mRetrofit;
    private OkHttpClient mHttpClient;

    private UploadVideoHelper() {
        this(30, 30, 30);
    }

    /**
     * 构造函数
     *
     * @param readTimeout    读超时长，单位：秒
     * @param writeTimeout   写超时长，单位：秒
     * @param connectTimeout 连接超时长，单位：秒
     */
    public UploadVideoHelper(int readTimeout, int writeTimeout, int connectTimeout) {
        HttpInfoCatchInterceptor interceptor = new HttpInfoCatchInterceptor();
        interceptor.setCatchEnabled(true);
        interceptor.setHttpInfoCatchListener(new HttpInfoCatchListener() {
            @Override
            public void onInfoCaught(HttpInfo httpInfo) {
                httpInfo.getDetails();
            }
        });
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers, but not bodies.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        build.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        build.readTimeout(readTimeout, TimeUnit.SECONDS);
        build.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        build.addInterceptor(logInterceptor);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before VideoCookiesAddInterception handles it.
        build.addInterceptor(new VideoCookiesAddInterception());
        mHttpClient = build.build();
    }

    public static UploadVideoHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UploadVideoHelper();
        }
        return mInstance;
    }

    /**
     * Retrofit resolves relative endpoint paths such as api/v1/obs/upload against this base URL
     * and rejects a base whose path does not end in a slash.
     */
    public UploadVideoHelper buildRetrofit(String url) {
        Retrofit.Builder build = new Retrofit.Builder();
        build.baseUrl(url);
        build.client(mHttpClient);
        // Gson parses JSON replies into the declared return types, such as BaseResponse.
        build.addConverterFactory(GsonConverterFactory.create(new Gson()));
        mRetrofit = build.build();
        return this;
    }

    public <T> T createService(Class<T> czz) {
        return mRetrofit.create(czz);
    }
}
