/*
 * Download listener that runs the wrapped Runnable, if one was given, when the download succeeds;
 * failures do nothing.
 */
package media.svga;

import com.dallavan.match.common.room.ResourceDownloader;

public final class DownloadRunnableCallback implements ResourceDownloader.DownloadListener {
    public final Runnable callback;

    public DownloadRunnableCallback(Runnable r) {
        callback = r;
    }

    @Override
    public void onDownloadSuccess() {
        if (callback != null) callback.run();
    }

    @Override
    public void onFail() {
    }
}
