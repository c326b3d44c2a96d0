package upload;

/** Told how an OSS upload ended. */
public interface UploadCallback {
    void onUploadSuccess(String key, String url);

    void onUploadFailed(String key, int code, String message);
}
