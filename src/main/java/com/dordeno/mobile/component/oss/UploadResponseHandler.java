/*
 * Handles the answer to the first credential request for an upload. A missing response or data
 * fails with code 2012 and the given message, or a default one. Otherwise the credentials are
 * stored on the request and the upload is started through UploadManager.
 */
package com.dordeno.mobile.component.oss;

import com.dordeno.mobile.platform.oss.model.OSSUploadResponse;

import app.upload.OssUploadCallback;
import app.upload.UploadListener;

public final class UploadResponseHandler implements OssUploadCallback {
    public final UploadRequest request;
    public final String key;

    public UploadResponseHandler(UploadRequest request, String key) {
        this.request = request;
        this.key = key;
    }

    @Override
    public final void onUploadResponse(OSSUploadResponse ossUploadResponse, String msg) {
        if (ossUploadResponse == null || ossUploadResponse.data == null) {
            UploadListener uploadListener = request.listener;
            if (uploadListener != null) {
                uploadListener.onUploadFailed(key, 2012, msg == null ? "ossUploadResponse result error" : msg);
            }
            return;
        }
        UploadService.applyUploadResponse(request, ossUploadResponse);
        // start real task
        UploadManager.startUpload(key, request);
    }
}
