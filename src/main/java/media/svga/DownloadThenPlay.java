/*
 * Download listener that looks up the cached file for url on success and, if found, plays it
 * through SvgaLoader.playFileThenClear, which runs onFailure once playback finishes. On failure it
 * runs onFailure directly, so that runnable must be non-null.
 */
package media.svga;

import com.dallavan.match.common.room.ResourceDownloader;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import okio.AppUtils;

public final class DownloadThenPlay implements ResourceDownloader.DownloadListener {
    public final String url;
    public final SVGAImageView view;
    public final Runnable onFailure;
    public final File file;

    public DownloadThenPlay(String s, SVGAImageView v,Runnable callback,File file) {
        url = s;
        view = v;
        onFailure = callback;
        this.file = file;
    }

    @Override
    public void onDownloadSuccess() {
        File cached = AppUtils.findCachedFile(url);

        if (cached != null) {
            SvgaLoader.playFileThenClear(view, onFailure, cached);
        }
    }

    @Override
    public void onFail() {
        onFailure.run();
    }
}
