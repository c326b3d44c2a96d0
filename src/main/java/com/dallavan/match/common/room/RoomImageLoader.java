/*
 * Static helpers that load images into Fresco drawee views, mostly from files that
 * AppUtils.findCachedFile finds for a URL, and decide how animated images play. loadImage stops
 * after one pass through AnimatedLoopListener, loadFileWithCallback stops after one pass and runs
 * a callback through AnimatedCompletionListener, and loadFileWithLoop and loadUrl replace the
 * animation backend with a delegate reporting a fixed loop count. With no cached file, loadImage
 * only starts ResourceDownloader.download, while loadImageWithCallback hands the rest to
 * LoopingImageDownloadCallback. Every Fresco controller is built with the view's old controller
 * and auto-play on; loadWithGlide uses Glide instead.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Glide;
import app.gift.widget.CamdyImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

import okio.AppUtils;

/**
 *图片加载
 */
public final class RoomImageLoader {

    /**
     * Shows the file that AppUtils.findCachedFile yields for imageUrl and stops animations after one pass. With no
     * file it only starts a download, and because no listener is passed, this call never updates
     * the view afterwards.
     */
    public static void loadImage(String imageUrl, final SimpleDraweeView draweeView) {
        final File cacheFile = AppUtils.findCachedFile(imageUrl);
        if (cacheFile != null) {
            ControllerListener listener = new BaseControllerListener() {

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // String.valueOf turns a null message into the text "null"; failures are only
                    // logged, under the tag "test".
                    Log.e("test", String.valueOf(throwable.getMessage()));
                }
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    if (animatable == null) {
                        return;
                    }

                    // Static images have a null animatable, and only animated drawables get the
                    // one-pass listener; the frame count lets it tell a single-frame animation
                    // apart.
                    if (AnimatedDrawable2.class.isInstance(animatable)) {
                        AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) animatable;
                        int count = animatedDrawable.getFrameCount();
                        animatedDrawable.setAnimationListener(new AnimatedLoopListener(count, animatedDrawable));
                    }
                }
            };
            Uri uri = Uri.fromFile(cacheFile);

            // Passing the old controller lets Fresco reuse it instead of building a fresh one, and
            // auto-play starts the animation once the image is decoded.
            DraweeController animationController = Fresco.
                    newDraweeControllerBuilder().
                    setUri(uri).
                    setOldController(draweeView.getController()).
                    setAutoPlayAnimations(true).
                    setControllerListener(listener).
                    build();
            draweeView.setController(animationController);

        } else {
            ResourceDownloader.download(imageUrl);
        }
    }

    public static void loadResource(int source,final SimpleDraweeView draweeView){
        Uri uri = Uri.parse("res://" + draweeView.getContext().getPackageName()
                + "/" + source);
        // No listener is attached, so an animated resource plays with its own loop count.
        DraweeController animationController = Fresco.
                newDraweeControllerBuilder().
                setUri(uri).
                setOldController(draweeView.getController()).
                setAutoPlayAnimations(true).
                build();
        draweeView.setController(animationController);
    }

    /**
     * callback may be null. When AppUtils.findCachedFile yields a file, callback runs before the image is set and
     * the animation repeats up to Integer.MAX_VALUE times; otherwise LoopingImageDownloadCallback
     * takes over.
     */
    public static void loadImageWithCallback(String imageUrl, final CamdyImageView draweeView, final Runnable callback) {
        final File cacheFile = AppUtils.findCachedFile(imageUrl);
        if (cacheFile != null) {
            if (callback != null) {
                callback.run();
            }
            loadFileWithLoop(draweeView, cacheFile, Integer.MAX_VALUE);
        } else {
            // On a cache miss, LoopingImageDownloadCallback is given the URL, callback and view,
            // and callback is not run here.
            ResourceDownloader.downloadWithListener(imageUrl, new LoopingImageDownloadCallback(imageUrl, callback, draweeView));
        }
    }

    public static void loadFileWithLoop(CamdyImageView target, File imageFile, final int loopCount) {
        // A missing file returns silently and leaves the view's current controller in place.
        if (!imageFile.exists()) {
            return;
        }
        Uri uri = Uri.fromFile(imageFile);
        DraweeController animationController = Fresco.
                newDraweeControllerBuilder().
                setUri(uri).
                setOldController(target.getController()).
                setAutoPlayAnimations(true).
                setControllerListener(new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                        if (animatable == null) {
                            return;
                        }
                        // A failure here is only printed; the image is still shown.
                        try {
                            if (animatable instanceof AnimatedDrawable2) {
                                AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) animatable;
                                // The delegate forwards all backend calls to the original except
                                // getLoopCount, which returns the captured loopCount; e.g.
                                // loadImageWithCallback passes Integer.MAX_VALUE.
                                animatedDrawable.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(animatedDrawable.getAnimationBackend()) {
                                    @Override
                                    public int getLoopCount() {
                                        return loopCount;
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).
                build();
        target.setController(animationController);
    }

    /**
     * Loads straight from the URL without the AppUtils.findCachedFile lookup used by loadImage.
     */
    public static void loadUrl(CamdyImageView target, String url) {
        // An ImageRequest built from the parsed URL lets Fresco fetch it itself, and
        // InfiniteLoopListener makes animations repeat.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(target.getController())
                .setAutoPlayAnimations(true)
                .setControllerListener(new InfiniteLoopListener())
                .build();
        target.setController(controller);
    }

    /**
     * AnimatedCompletionListener runs callback without a null check, so it must be non-null when
     * the image is animated; static images, non-AnimatedDrawable2 animations and load failures
     * never run it.
     */
    public static void loadFileWithCallback(final SimpleDraweeView target, final Runnable callback, File imageFile) {
        ControllerListener listener = new BaseControllerListener() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.e("test", String.valueOf(throwable.getMessage()));
            }
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable == null) {
                    return;
                }

                if (AnimatedDrawable2.class.isInstance(animatable)) {
                    AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) animatable;
                    int count = animatedDrawable.getFrameCount();
                    animatedDrawable.setAnimationListener(new AnimatedCompletionListener(callback, count, animatedDrawable));
                }
            }
        };
        // Unlike loadFileWithLoop this does not check that imageFile exists; a missing file ends
        // in onFailure, which only logs.
        Uri uri = Uri.fromFile(imageFile);

        DraweeController animationController = Fresco.
                newDraweeControllerBuilder().
                setUri(uri).
                setOldController(target.getController()).
                setAutoPlayAnimations(true).
                setControllerListener(listener).
                build();
        target.setController(animationController);
    }

    public static void loadWithGlide(final Context context, String imageUrl, final CamdyImageView target) {
        // Glide.with(context) ties the request to that context's lifecycle, and into() replaces
        // any earlier Glide request on the same view.
        Glide.with(context).load(imageUrl).into((target));
    }

}
