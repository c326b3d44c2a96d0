/*
 * Runs one upload. If the request's credentials expire within five minutes, it first asks for new
 * ones and waits up to three seconds for the answer, then hands the request to its uploader. The
 * lock and condition pair the worker's timed wait with the callback's signal. The active flag
 * makes callbacks that arrive after the wait ends do nothing.
 */
package com.dordeno.mobile.component.oss;

import android.text.TextUtils;

import com.dordeno.mobile.platform.oss.model.OSSUploadResponse;

import app.upload.OssUploadCallback;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 上传前检查凭证：即将过期时重新请求（最多等待3秒），然后交给上传器执行上传
 */

public final class UploadJob implements Runnable, Comparable {
    public String taskId;
    public volatile UploadRequest request;
    public BaseUploader uploader;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition done = lock.newCondition();
    /**
     * True while the worker still waits; cleared once the wait ends, whether by signal, timeout or
     * exception.
     */
    public AtomicBoolean active = new AtomicBoolean(true);

    public UploadJob(String taskId, UploadRequest request, BaseUploader uploader) {
        this.taskId = taskId;
        this.request = request;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        // 5 * 60 * 1000 = 300000 ms, so credentials expiring at or before now plus five minutes
        // are refreshed first.
        if (Objects.requireNonNull(request).credentials.expiresAt <= (System.currentTimeMillis() + (5 * 60 * 1000))) {
            try {
                lock.lockInterruptibly();
                UploadService.requestCredentials(request.filePath, request.fileName, request.configId, new OssUploadCallback() {
                    @Override
                    public final void onUploadResponse(OSSUploadResponse ossUploadResponse, String msg) {
                        //refresh
                        if (active.get()) {
                            if (ossUploadResponse != null && ossUploadResponse.data != null && !TextUtils.isEmpty(ossUploadResponse.data.accessUrl)) {
                                // New credentials are applied only when the returned accessUrl
                                // equals the current non-empty one.
                                if (!TextUtils.isEmpty(request.credentials.accessUrl)
                                        && ossUploadResponse.data.accessUrl.equals(request.credentials.accessUrl)) {
                                    UploadService.applyUploadResponse(request, ossUploadResponse);
                                }
                            }
                            try {
                                // The worker holds the lock until await releases it, so a callback
                                // on another thread cannot signal before the worker is waiting.
                                lock.lock();
                                done.signal();
                            } finally {
                                lock.unlock();
                            }
                        }
                    }
                });
                //wait task result
                done.await(3000, TimeUnit.MILLISECONDS);
                active.set(false);
            } catch (Exception e) {
                // 如果检查出现异常，尽继续完成当前job的上传操作。
                active.set(false);
            } finally {
                // The lock is not held if lockInterruptibly was interrupted, so it is unlocked
                // only when owned.
                if (lock.isHeldByCurrentThread()) lock.unlock();
            }
        }
        // The upload goes ahead even when the refresh failed or timed out, using whatever
        // credentials the request holds.
        uploader.request = request;
        uploader.upload();
    }

    @Override
    public final int compareTo(Object o) {
        // Every non-null object compares equal; only null gives -1.
        return o == null ? -1 : 0;
    }
}
