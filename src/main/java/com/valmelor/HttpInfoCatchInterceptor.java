/*
 * Lets each call proceed first. Then, only when catching is on and a listener is set, it builds
 * one text with the method and URL, the request body, and the reply code and body, and passes it
 * to the listener as an HttpInfo.
 */
package com.valmelor;

import java.io.IOException;

import httpinfo.HttpInfo;
import httpinfo.HttpInfoCatchListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * While catching is enabled, hands each request's method, URL and body and the reply's code and
 * body to the listener.
 */
public class HttpInfoCatchInterceptor implements Interceptor {
    private boolean catchEnabled;
    private HttpInfoCatchListener httpInfoCatchListener;

    public void setCatchEnabled(boolean catchEnabled) {
        this.catchEnabled = catchEnabled;
    }

    public void setHttpInfoCatchListener(HttpInfoCatchListener httpInfoCatchListener) {
        this.httpInfoCatchListener = httpInfoCatchListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (catchEnabled && httpInfoCatchListener != null) {
            StringBuilder content = new StringBuilder(request.method()).append(' ').append(request.url());
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // Writes the body into a fresh buffer and reads it back as UTF-8 text.
                request.body().writeTo(buffer);
                content.append('\n').append(buffer.readUtf8());
            }
            // peekBody reads the reply body without consuming it, so the caller still receives the
            // full body.
            content.append('\n').append(response.code()).append(' ')
                    .append(response.peekBody(Long.MAX_VALUE).string());
            httpInfoCatchListener.onInfoCaught(new HttpInfo(content.toString()));
        }
        return response;
    }
}
