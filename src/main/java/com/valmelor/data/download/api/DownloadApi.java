package com.valmelor.data.download.api;

import http.GET;
import http.Streaming;
import http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface DownloadApi {
    /**
     * Streaming lets the body be read as it arrives rather than held whole in memory.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
