/*
 * Retrofit GET endpoint for any full URL; @Streaming keeps the body unbuffered in memory.
 */
package com.valmelor.data.download.api;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface DownloadApi {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
