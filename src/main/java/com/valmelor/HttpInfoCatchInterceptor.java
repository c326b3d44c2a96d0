package com.valmelor;

import java.io.IOException;

import ab.HttpInfo;
import ab.HttpInfoCatchListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hands a record of each request it passes on (method, URL, code, time) to its listener while
 * catching is enabled.
 */
public class HttpInfoCatchInterceptor implements Interceptor {
    private boolean catchEnabled;
    private HttpInfoCatchListener listener;

    public void setCatchEnabled(boolean catchEnabled) {
        this.catchEnabled = catchEnabled;
    }

    public void setHttpInfoCatchListener(HttpInfoCatchListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (catchEnabled && listener != null) {
            listener.onInfoCaught(new HttpInfo(request.method(), request.url().toString(), response.code(), System.currentTimeMillis() - start));
        }
        return response;
    }
}
