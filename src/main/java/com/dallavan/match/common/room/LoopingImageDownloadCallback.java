/*
 * A download listener that runs its callback and then shows the downloaded file in the view,
 * looping, both on the main thread. Success does nothing unless the file can be found in the
 * cache. Failure does nothing, so the callback runs only after a successful download.
 */
package com.dallavan.match.common.room;

import java.io.File;

import app.gift.widget.CamdyImageView;
import app.image.ThreadUtils;
import okio.AppUtils;

/**
 * RoomImageLoader.loadImageWithCallback's download listener: once the file is there, runs the
 * callback and shows the file looping, as the cached path does.
 */
public final class LoopingImageDownloadCallback implements ResourceDownloader.DownloadListener {

    public final String path;
    public final Runnable callback;
    public final CamdyImageView view;

    public LoopingImageDownloadCallback(String path, Runnable callback, CamdyImageView view) {
        this.path = path;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onDownloadSuccess() {
        // Takes the downloaded file from the cache by its path. If it is not found, neither the
        // callback nor the image load happens.
        final File file = AppUtils.findCachedFile(path);
        if (file != null) {
            // Both the callback and the view update are posted to the main thread, because the
            // download listener may be called on another thread.
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.run();
                    }
                    // Integer.MAX_VALUE as the loop count makes the animation repeat for as long
                    // as it is shown.
                    RoomImageLoader.loadFileWithLoop(view, file, Integer.MAX_VALUE);
                }
            });
        }
    }

    /**
     * Left empty: a failed download leaves the view as it was and never runs the callback.
     */
    @Override
    public void onFail() {
    }
}
