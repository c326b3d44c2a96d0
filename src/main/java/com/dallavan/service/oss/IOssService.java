/*
 * Declares image and video uploads from a local file path; both return void, so results arrive
 * only through UploadCallback.
 */
package com.dallavan.service.oss;

import upload.UploadCallback;

import java.io.Serializable;

import annotation.ImplementedByAnnotation;

@ImplementedByAnnotation("match.com.oss.api.OssServiceImp")
public interface IOssService extends Serializable {
    void upLoadImage(String compressPath,UploadCallback callback);

    void upLoadVideo(String media_path,UploadCallback callback);
}
