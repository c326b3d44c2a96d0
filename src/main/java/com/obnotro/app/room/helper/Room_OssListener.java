/*
 * Callback pair reporting an upload's outcome for a local file.
 */
package com.obnotro.app.room.helper;

public interface Room_OssListener {

    void onUploadSuccess(String filePath, String ossPath);
    void onUploadFailed(String filePath, int errorCode, String errorMessage);


}
