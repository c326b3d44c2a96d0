/*
 * Holds the shared upload state reached through getInstance: the application context, a one-thread
 * executor and a map of uploaders by task key. requestCredentials asks for upload credentials for
 * a file and passes the result to a callback such as UploadResponseHandler or UploadJob's refresh.
 * applyUploadResponse then copies that result onto the request. UploadManager locks on the
 * instance to guard initialization and job submission.
 */
package com.dordeno.mobile.component.oss;

import android.content.Context;
import android.text.TextUtils;

import com.dordeno.mobile.platform.oss.model.OSSUploadResponse;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.SessionAndViewUtils;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

import rx.SimpleObserver;

import app.upload.OssUploadCallback;
import app.upload.UploadConfigProvider;

public final class UploadService {
    public Context context;
    public UploadServiceRef ref;
    public boolean initialized = false;
    public UploadExecutor executor;
    public UploadConfigProvider configProvider;
    /**
     * Uploader per task key, filled by UploadManager.startUpload.
     */
    public ConcurrentHashMap<String, BaseUploader> uploaders = new ConcurrentHashMap<>();
    public String currentKey;
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile UploadService sharedInstance;

    public UploadService() {
        this.ref = new UploadServiceRef(this);
        executor = new UploadExecutor();
    }

    public static UploadService getInstance() {
        if (sharedInstance == null) {
            synchronized (UploadService.class) {
                if (sharedInstance == null) {
                    sharedInstance = new UploadService();
                }
            }
        }
        return sharedInstance;
    }

    public static void requestCredentials(String filePath, String fileName, long configId, OssUploadCallback callback) {
        try {
            JSONObject param = new JSONObject();
            // Example: filePath "/sdcard/a/photo.jpg" gives the MD5 of "photo" in toHex form
            // followed by ".jpg".
            if (TextUtils.isEmpty(fileName)) {
                // 未传 fileName 时，fileName是MD5( 传入filePath的fileName (不包含后缀)) 加上filePath的后缀
                StringBuilder sb = new StringBuilder();

                // 获取文件名称(没有后缀)
                String temp = new File(filePath).getName();
                if (!TextUtils.isEmpty(temp)) {
                    int index = temp.lastIndexOf(".");
                    // index > 0 keeps names that start with their only dot, like ".env", whole.
                    if (index > 0) {
                        temp = temp.substring(0, index);
                    }
                }

                String md5;
                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] bytes = temp.getBytes();
                    digest.update(bytes, 0, bytes.length);
                    md5 = SessionAndViewUtils.toHex(digest.digest());
                } catch (Exception e) {
                    // After a digest failure, append(null) writes the text "null", so the name
                    // becomes "null" plus the extension.
                    md5 = null;
                }
                sb.append(md5);

                //获取filePath的后缀
                if (!TextUtils.isEmpty(filePath)) {
                    int index = filePath.lastIndexOf('.');
                    // The dot must come after the last separator, so "/a/v1.2/file" gets no
                    // extension.
                    if (index > 0 && index > filePath.lastIndexOf(File.separatorChar)) {
                        sb.append(filePath.substring(index));
                    }
                }
                fileName = sb.toString();
            }
            param.put("fileName", fileName);
            // A configId of 0 is left out of the request.
            if (configId != 0) {
                param.put("configId", configId);
            }
            SessionAndViewUtils.H(param).subscribe(new SimpleObserver() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object t) {
                    // Each emitted item is cast to OSSUploadResponse and passed on with a null
                    // message.
                    OSSUploadResponse response = (OSSUploadResponse) t;
                    if (callback != null) {
                        callback.onUploadResponse(response, null);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        // Errors reach the callback as a null response plus the exception's
                        // message.
                        callback.onUploadResponse(null, e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            // Failures while building the request, such as a JSONException from put, reach the
            // callback with a fixed message.
            callback.onUploadResponse(null, "create request error");
        }
    }

    /**
     * Callers must pass a response whose data is non-null; the request's configId and credentials
     * are both replaced.
     */
    public static void applyUploadResponse(UploadRequest request, OSSUploadResponse ossUploadResponse) {
        // The 1000L keeps the product in long arithmetic: expirySeconds 900 gives an expiry 900000
        // ms after now, which UploadJob checks against its five-minute window.
        UploadRequest.UploadCredentials credentials = new UploadRequest.UploadCredentials(ossUploadResponse.data.ossType,
                System.currentTimeMillis() + ossUploadResponse.data.expirySeconds * 1000L,
                ossUploadResponse.data.accessKey,
                ossUploadResponse.data.accessSecret,
                ossUploadResponse.data.securityToken,
                ossUploadResponse.data.uploadHost,
                ossUploadResponse.data.filePath,
                ossUploadResponse.data.region,
                ossUploadResponse.data.bucket,
                ossUploadResponse.data.accessUrl
        );
        request.configId = ossUploadResponse.data.configId;
        request.credentials = credentials;
    }
}
