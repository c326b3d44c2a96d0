/*
 * Plays SVGA animations on an SVGAImageView from assets, local files or URLs, sharing one
 * SVGAParser built lazily from AppContextHolder.context. URL playback first checks the download
 * cache through AppUtils.findCachedFile. On a miss it starts a ResourceDownloader download, and
 * the listener variants play the cached file after a successful download. Each decode hands its
 * result to a parse callback that sets an SVGADrawable on the view and starts the animation.
 * Exceptions from opening files or decoding are printed and swallowed.
 */
package media.svga;

import android.content.Context;

import app.logproducer.AppContextHolder;

import com.dallavan.match.common.room.ResourceDownloader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import okio.AppUtils;

public final class SvgaLoader {


    /**
     * Created by whichever play method runs first, then reused by all later calls.
     */
    public static SVGAParser parser;

    /**
     * Errors from creating the parser or from decodeFromAssets are printed, not thrown.
     */
    public static void playAsset(String name, SVGAImageView svgImageView) {
        try {
            if (parser == null) {
                parser = new SVGAParser(AppContextHolder.context);
            }
            parser.decodeFromAssets(name, new SvgaDrawCompletion(svgImageView), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void playFile(File file, SVGAImageView svgImageView) {
        try {
            if (parser == null) {
                parser = new SVGAParser(AppContextHolder.context);
            }
            // A missing file throws FileNotFoundException here, which is printed, and nothing is
            // played.
            FileInputStream in = new FileInputStream(file);

            parser.decodeFromInputStream(in, file.getPath() != null ? file.getPath() : "smile", new SvgaDrawHandler(svgImageView), true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On a cache miss this call only starts the download, so playback needs a later call once the
     * file is cached.
     */
    public static void playUrl(final Context context, final String url, final SVGAImageView svgImageView) {
        File file = AppUtils.findCachedFile(url);
        if (file != null) {
            playFile(file, svgImageView);
        } else {
            ResourceDownloader.download(url);
        }
    }

    /**
     * then runs before playback starts on both paths; after a failed download neither then nor
     * playback runs.
     */
    public static void playUrlThen(final Context context, final String url, final SVGAImageView svgImageView, final Runnable then) {
        File file = AppUtils.findCachedFile(url);
        if (file != null) {
            if (then != null) {
                then.run();
            }
            playFile(file, svgImageView);
        } else {
            ResourceDownloader.downloadWithListener(url, new ResourceDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // The cache is checked again because the listener only reports success, and
                    // then still runs even if no file is found.
                    File file = AppUtils.findCachedFile(url);
                    if (then != null) {
                        then.run();
                    }
                    if (file != null) {
                        playFile(file, svgImageView);
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Decodes like playFile and also sets an SVGACallback that tears the view down when the
     * animation finishes and then runs onFinished. DownloadThenPlay calls this with its onFailure
     * runnable.
     */
    public static void playFileThenClear(final SVGAImageView svgImageView, final Runnable onFinished, final File file) {
        try {
            if (parser == null) {
                parser = new SVGAParser(AppContextHolder.context);
            }

            FileInputStream in = new FileInputStream(file);

            SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgImageView.setImageDrawable(drawable);
                    svgImageView.startAnimation();
                }

                public void onError() {
                }
            };
            parser.decodeFromInputStream(in, file.getPath() != null ? file.getPath() : "smile", callback, true, null, null);


            svgImageView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // Stops and clears the animation, drops the video item and drawable, and only
                    // then runs onFinished, so the caller acts on an emptied view.
                    svgImageView.stopAnimation();
                    svgImageView.clearAnimation();
                    svgImageView.clearColorFilter();
                    svgImageView.clearFocus();
                    svgImageView.setVideoItem(null);
                    svgImageView.setImageDrawable(null);
                    svgImageView.clear();
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
