/*
 * Entry point for uploads. initialize stores the application context once. startUpload checks the
 * file and the credentials' ossType, picks the Ali or AWS uploader and queues an UploadJob on the
 * shared executor. A failed check is reported to the request's listener and nothing is queued.
 */
package com.dordeno.mobile.component.oss;

import android.content.Context;
import android.text.TextUtils;

import ali.AliUploader;
import aws.AwsUploader;
import app.upload.UploadListener;
import util.ContextHolder;

import java.io.File;
import java.util.Objects;

public final class UploadManager {
    // 用来标注ali的依赖和代码是否加载成功，加快判断速度
    public static volatile boolean aliReady;
    /**
     * Same role as aliReady, for the AWS uploader classes.
     */
    public static volatile boolean awsReady;

    public static void initialize(Context context) {
        UploadService uploadService = UploadService.getInstance();
        synchronized (uploadService) {
            // A second call or a null context changes nothing, and the service lock keeps two
            // callers from both initializing.
            if (uploadService.initialized || context == null) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            uploadService.context = applicationContext;
            // ContextHolder is filled only if still empty, checked again under its class lock.
            if (ContextHolder.appContext == null) {
                synchronized (ContextHolder.class) {
                    if (ContextHolder.appContext == null && applicationContext != null) {
                        ContextHolder.appContext = applicationContext.getApplicationContext();
                    }
                }
            }
            uploadService.configProvider = null;
            uploadService.initialized = true;
        }
    }

    public static void startUpload(String key, UploadRequest request) {
        BaseUploader uploader = null;
        int err = 0;
        Objects.requireNonNull(request);
        try {
            String filePath = request.filePath;
            // Fails with 2001 when the path is empty or does not name an existing regular file.
            boolean isFail = TextUtils.isEmpty(filePath) || !(new File(filePath).isFile() && new File(filePath).exists());
            if (isFail) {
                err = 2001;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (err == 0) {
            String service = request.credentials.ossType;
            if (service == null) {
                err = 2007;
            } else if (service.equals("ali")) {
                if (!aliReady) {
                    try {
                        // Touching AliUploader.class throws, for example a NoClassDefFoundError,
                        // when the Ali classes are absent. The catch leaves aliReady false, so the
                        // check is tried again on the next call.
                        aliReady = !TextUtils.isEmpty(AliUploader.class.getSimpleName());
                    } catch (Throwable ignore) {
                    }
                }
                if (aliReady) {
                    uploader = new AliUploader(key);
                } else {
                    err = 2007;
                }
            } else if (service.equals("aws")) {
                if (!awsReady) {
                    try {
                        awsReady = !TextUtils.isEmpty(AwsUploader.class.getSimpleName());
                    } catch (Throwable ignore) {
                    }
                }
                if (awsReady) {
                    uploader = new AwsUploader(key);
                } else {
                    err = 2007;
                }
            } else {
                // Any ossType other than "ali" or "aws" yields 2007, as a null one does.
                err = 2007;
            }
        }

        if (err != 0) {
            UploadListener uploadListener = request.listener;
            if (uploadListener != null) {
                uploadListener.onUploadFailed(key, err, "create upload fail");
            }
            return;
        }

        UploadService uploadService = UploadService.getInstance();
        synchronized (uploadService) {
            // A later call with the same key replaces the uploader stored for it.
            uploadService.uploaders.put(key, uploader);
            uploadService.executor.execute(new UploadJob(key, request, uploader));
        }
    }
}
