/*
 * A single callback method that receives an OSS upload response with the task id it belongs to.
 */
package app.upload;

import com.dordeno.mobile.platform.oss.model.OSSUploadResponse;

public interface OssUploadCallback {
    /**
     * 回调函数
     */
    void onUploadResponse(OSSUploadResponse response,  String taskId);

}
