/*
 * Uploads media to a remote upload service in two ways. upload(filePath) returns an RxJava
 * Observable of JSONObject: it fails at once with PermissionException unless both external-storage
 * permissions are held, and otherwise wraps an UploadTask aimed at the configured service URL in
 * an ImageUploader source. uploadVideo sends a video as a multipart form part through the Retrofit
 * UploadApi built by UploadVideoHelper. It reports progress, success and failure only through the
 * given UploadCallbacks. getInstance hands out a single shared instance.
 */
package com.valmelor.data.upload;

import app.util.AppContext;

import base.TaggedBase;

import com.wellanix.framework.permission.PermissionException;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.upload.bean.UploadResponse;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableError;

import java.io.File;
import java.util.List;

import log.LogHelper;

import app.media.ImageUploader;

import network.UploadTask;

import okhttp3.Headers;
import okhttp3.MultipartBody;

import okio.AppUtils;

import org.json.JSONObject;

import app.permission.PermissionChecks;
import permission.PermissionHelper;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;

public class UploadDataManager extends TaggedBase {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static UploadDataManager uploadDataManager;

    public static UploadDataManager getInstance() {
        if (uploadDataManager == null) {
            uploadDataManager = new UploadDataManager();
        }
        return uploadDataManager;
    }

    public Observable<JSONObject> upload(String filePath) {
        String serviceUrl = AppUtils.buildRemoteConfigUrl();
        // The upload URL is the remote config base plus /api/v1/obs/upload; UploadTask receives it
        // together with the local file path.
        String path = serviceUrl + "/api/v1/obs/upload";
        final UploadTask uploader = new UploadTask(filePath, path);
        PermissionHelper helper = PermissionChecks.helper;
        Observable<JSONObject> observable;
        // Both storage permissions must be granted; lacking either one takes the error branch.
        if (!PermissionChecks.hasAllPermissions(AppContext.get(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Subscribers receive a PermissionException through onError, and no upload is
            // attempted.
            observable = new ObservableError<>(new Functions.JustValue<>(new PermissionException()));
        } else {
            observable = new ObservableCreate<>(new ImageUploader(uploader, 8)).f(Schedulers.io());
        }
        return observable;
    }

    public void uploadVideo(File videoFile, final ProgressRequestBody.UploadCallbacks uploadCallbacks) {
        // Rebuilds the shared helper's Retrofit on every call, using AppUtils.buildRemoteConfigUrl() as the base URL.
        UploadApi api = UploadVideoHelper.getInstance().buildRetrofit(AppUtils.buildRemoteConfigUrl()).createService(UploadApi.class);
        ProgressRequestBody body = new ProgressRequestBody(videoFile, "video/*", uploadCallbacks);
        String fileName = videoFile.getName();
        // Content-Disposition header of the multipart "file" part
        StringBuilder disposition = new StringBuilder("form-data; name=");
        MultipartBody.appendQuotedString(disposition, "file");
        if (fileName != null) {
            // For clip.mp4 the header value becomes form-data; name="file"; filename="clip.mp4",
            // with both names quoted by appendQuotedString.
            disposition.append("; filename=");
            MultipartBody.appendQuotedString(disposition, fileName);
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        String dispositionValue = disposition.toString();
        Headers.a("Content-Disposition");
        headersBuilder.c("Content-Disposition", dispositionValue);
        // The part, built from this header and the progress body, is the single argument of
        // UploadApi.uploadFile.
        Call<BaseResponse<List<UploadResponse>>> call = api.uploadFile(MultipartBody.Part.create(new Headers(headersBuilder), body));
        call.enqueue(new Callback<BaseResponse<List<UploadResponse>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<UploadResponse>>> call,
                                   Response<BaseResponse<List<UploadResponse>>> response) {
                LogHelper.debug("uploadFile", response.toString());
                BaseResponse<List<UploadResponse>>  body = response.b;
                // onFinish fires only for a non-null body with code 200. Any other response calls
                // onError.
                if (body != null && body.getCode() == 200){
                    uploadCallbacks.onFinish(body);
                } else {
                    uploadCallbacks.onError();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<UploadResponse>>> call, Throwable t) {
                // Transport failures also reach onError.
                uploadCallbacks.onError();
                LogHelper.error("uploadVideo",t);
            }
        });
    }
}
