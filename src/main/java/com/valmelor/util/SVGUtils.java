/*
 * Loads SVGA animations into SVGAImageView instances, either from app assets or from files
 * returned by AppUtils.findCachedFile, downloading through ResourceDownloader when no cached file
 * exists. All loading paths share one lazily created static SVGAParser built from
 * AppContextHolder.context, so the Context arguments are not used to build it. The URL-based
 * methods check the cache first, then either decode at once or wait for a download. runSvga adds
 * one-shot playback whose finish clears the view and hands control back through the caller's
 * Runnable. Decode failures are silent except in runSvga, whose onError runs the Runnable.
 */
package com.valmelor.util;

import android.content.Context;

import com.dallavan.match.common.room.ResourceDownloader;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.logproducer.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import okio.AppUtils;

/**
 * svg 工具类
 */
public class SVGUtils {
    /**
     * Shared by every method in the class; created on the first call that finds it null and reused
     * afterwards.
     */
    private static SVGAParser svgaParser;
    public static final String TAG = "SVGUtils";

    /**
     * Decodes the named asset and, once parsing completes, wraps the result in a drawable and
     * starts it playing; the Context parameter is not read.
     */
    public static void loadAssetsImage(Context context, String url, final SVGAImageView imageView) {
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(AppContextHolder.context);
            }
            // The trailing null is the play-callback argument; onError is empty, so a missing or
            // malformed asset leaves the view unchanged and nothing reports it.
            svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            },null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as the three-argument overload, but attaches the given SVGACallback after playback has
     * started, so on decode failure the callback is never set.
     */
    public static void loadAssetsImage(Context context, String url, final SVGAImageView imageView, SVGACallback callback) {
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(AppContextHolder.context);
            }
            svgaParser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                    imageView.setCallback(callback);
                }

                @Override
                public void onError() {
                }
            },null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays an SVGA file from disk, using its path as the parser's cache key with the literal
     * smile as fallback when getPath returns null; both exception branches only print the stack
     * trace.
     */
    public static void loadImage(final Context context, File file, final SVGAImageView imageView) {
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(AppContextHolder.context);
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            String path = "smile";
            if (file.getPath() != null) {
                path = file.getPath();
            }
            svgaParser.decodeFromInputStream(fileInputStream, path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, true, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the SVGA for url and then runs runnable. A cached file plays at once; otherwise it is
     * downloaded and looked up in the cache again on success. If the download fails, runnable runs
     * with no animation, so the caller continues either way.
     */
    public static void loadSvgaFinish(String url, final SVGAImageView svgAImageView, final Runnable runnable) {
        File file = AppUtils.findCachedFile(url);
        if (file != null) {
            runSvga(svgAImageView, runnable, file );
        }else {
            ResourceDownloader.downloadWithListener(url, new ResourceDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    // If the cache still returns null after a successful download, neither
                    // playback nor runnable happens.
                    File file = AppUtils.findCachedFile(url);
                    if (file != null){
                        runSvga(svgAImageView, runnable, file);
                    }
                }

                @Override
                public void onFail() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * runnable runs on decode error, after playback finishes, or when the file cannot be opened;
     * any other exception is only printed and runnable does not run.
     */
    private static void runSvga(final SVGAImageView svgAImageView, final Runnable runnable, File file) {
        try {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(AppContextHolder.context);
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            String path = "smile";
            if (file.getPath() != null) {
                path = file.getPath();
            }
            svgaParser.decodeFromInputStream(fileInputStream, path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgAImageView.setImageDrawable(drawable);
                    svgAImageView.startAnimation();
                }

                @Override
                public void onError() {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }, true, null, null);
            // On finish the view is stopped and emptied, dropping its video item and drawable,
            // before runnable is called, so the view is blank when the caller continues.
            svgAImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            svgAImageView.stopAnimation();
                            svgAImageView.clearAnimation();
                            svgAImageView.clearColorFilter();
                            svgAImageView.clearFocus();
                            svgAImageView.setVideoItem(null);
                            svgAImageView.setImageDrawable(null);
                            svgAImageView.clear();
                            if (runnable != null) {
                                runnable.run();
                            }
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    }
            );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (runnable != null) {
                runnable.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a cached file this only starts a download with no listener, so nothing plays on this
     * call; a later call can find the downloaded file.
     */
    public static void loadLoacalSvga(Context context, String url, SVGAImageView imageView){
       File file = AppUtils.findCachedFile(url);
       if (file != null){
           loadImage(context, file, imageView);
       }else {
           ResourceDownloader.download(url);
       }
    }
    /**
     * Plays nothing itself: it only runs runnable once the URL's file is available, either at once
     * from the cache or after a successful download; on a failed download runnable never runs.
     */
    public static void loadLoacalMp4(Context context, String url, Runnable runnable){
        File file = AppUtils.findCachedFile(url);
        if (file != null){
            if (runnable != null){
                runnable.run();
            }
        }else {
            ResourceDownloader.downloadWithListener(url, new ResourceDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (runnable != null){
                        runnable.run();
                    }
                }
                @Override
                public void onFail() {

                }
            });
        }
    }

    /**
     * runnable runs before playback starts, in both the cached and downloaded paths. After a
     * download it runs even when the cache lookup returns null, and then nothing plays; a failed
     * download runs neither.
     */
    public static void loadLoacalSvga(Context context, String url, SVGAImageView imageView, Runnable runnable){
        File file = AppUtils.findCachedFile(url);
        if (file != null){
            if (runnable != null){
                runnable.run();
            }
            loadImage(context, file, imageView);
        }else {
            ResourceDownloader.downloadWithListener(url, new ResourceDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    File file = AppUtils.findCachedFile(url);
                    if (runnable != null){
                        runnable.run();
                    }
                    if (file != null){
                        loadImage(context, file, imageView);
                    }
                }
                @Override
                public void onFail() {

                }
            });
        }
    }
}
