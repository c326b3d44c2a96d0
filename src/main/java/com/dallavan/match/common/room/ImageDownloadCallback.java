/*
 * Download listener that, once path is downloaded, finds its cached file and loads it through
 * ThreadUtils.runOnMain and RoomImageLoader.loadFileWithCallback, so callback runs after one
 * animation pass; a failed download runs callback at once.
 */
package com.dallavan.match.common.room;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import app.image.ThreadUtils;
import okio.AppUtils;

public final class ImageDownloadCallback implements ResourceDownloader.DownloadListener {

    public final String path;
    public final SimpleDraweeView view;
    public final Runnable callback;

    public ImageDownloadCallback(String path, SimpleDraweeView view, Runnable callback) {
        this.path = path;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onDownloadSuccess() {
        final File file = AppUtils.findCachedFile(path);
        // If no cached file is found after a success, nothing is loaded and callback never runs.
        if (file != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    RoomImageLoader.loadFileWithCallback(view, callback, file);
                }
            });
        }
    }

    @Override
    public void onFail() {
        callback.run();
    }
}
