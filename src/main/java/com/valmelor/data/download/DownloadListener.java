/*
 * Callbacks a download reports through: start, progress percent, finish path, failure, file.
 */
package com.valmelor.data.download;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void getFile(File file);

    void onProgress(int progress);

    void onFinish(String path);

    void onFailure();
}
