/*
 * Reports an upload's progress, its failure with a code and message, or its success with a URL,
 * each keyed by task id.
 */
package app.upload;

public interface UploadListener {

    void onUploadProgress(String taskId, int progress);
    void onUploadFailed(String taskId,int errorCode,String errorMsg);
    void onUploadSuccess(String taskId, String bgUrl);

}
