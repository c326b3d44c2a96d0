/*
 * Retrofit multipart POST sending one file part to the upload path with query path=video; the
 * reply wraps a list of UploadResponse.
 */
package com.valmelor.data.upload;

import com.valmelor.data.BaseResponse;
import com.valmelor.data.upload.bean.UploadResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public interface UploadApi {
    @POST("api/v1/obs/upload?path=video")
    @Multipart
    Call<BaseResponse<List<UploadResponse>>> uploadFile(@Part MultipartBody.Part file);
}
