/*
 * A full-screen, transparent, non-touchable DialogFragment that plays one overlay animation from a
 * URL and picks SVGA, WebP or MP4 by a substring of that URL. onCreateView inflates the themed
 * layout. onStart sizes the window, reads the "url" argument and calls refresh, which looks up the
 * three player views and calls loadImage. loadImage shows only the matching view. It plays a
 * cached file when AppUtils.findCachedFile returns one, and otherwise hands the URL to
 * ResourceDownloader with a handler holding the view and a finish runnable. That runnable notifies
 * the GiftScreenListener, and onDestroy releases the players and clears Fresco caches.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import listener.GiftScreenListener;

import com.dallavan.match.common.room.AnimDownloadHandler;
import com.dallavan.match.common.room.AnimPlayCallback;
import com.dallavan.match.common.room.ImageDownloadCallback;
import com.dallavan.match.common.room.ResourceDownloader;
import com.dallavan.match.common.room.RoomImageLoader;
import app.gift.widget.CamdyImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.obnotro.app.room.R;

import java.io.File;

import media.svga.DownloadThenPlay;
import media.svga.SvgaLoader;

import okio.AppUtils;

public class AppImageScreenDialog extends DialogFragment {

    /**
     * Player views are public and looked up lazily by refresh; onDestroy nulls svga and
     * camdyImageView, so a later refresh binds them again from the kept root view.
     */
    public CamdyImageView camdyImageView;
    public SVGAImageView svga;
    public AnimView animView;
    private View view;
    private Context mContext;
    private String url;
    private GiftScreenListener finishListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The inflater is rethemed with app_custom_dialog before the layout is inflated.
        view = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), R.style.app_custom_dialog)
        ).inflate(R.layout.a_image_screen_dialog, container);
        // Returning false leaves every touch unconsumed by the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and clears SVGA playback and drops its drawable, so the view no longer references
        // the animation.
        if (svga != null) {
            svga.clearAnimation();
            svga.clear();
            svga.setImageDrawable(null);
            svga = null;
        }
        if (camdyImageView != null) {
            // Detaching the Fresco controller before removing it lets it release the image it
            // holds.
            DraweeController controller = camdyImageView.getController();
            if (controller != null) {
                controller.onDetach();
            }
            camdyImageView.setController(null);
            camdyImageView.clearAnimation();
            camdyImageView.setImageDrawable(null);
            camdyImageView = null;
        }
        // These clear the process-wide Fresco memory and disk caches, so every image in the app
        // has to reload afterwards, not only this dialog's.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
        imagePipeline.clearCaches();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width and height with no dimming behind. FLAG_NOT_TOUCHABLE sends
            // touches to the window underneath, so the overlay never blocks interaction.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            lp.dimAmount = 0f;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
        }
        // The arguments must hold a "url" entry, and a null Bundle here throws. onStart runs on
        // every start, so the URL is re-read from the arguments and the animation replays each
        // time, replacing any URL passed to refresh earlier.
        url = getArguments().getString("url");
        refresh(url);
    }

    public void refresh(String url) {
        this.url = url;
        // Before onCreateView the URL is only stored and nothing plays; onStart later loads from
        // the arguments instead.
        if (view==null){
            return;
        }
        if (camdyImageView == null) {
            camdyImageView = view.findViewById(R.id.camdyImageView);
        }
        if (svga == null) {
            svga = view.findViewById(R.id.svgaImageView);
        }
        if (animView == null) {
            animView = view.findViewById(R.id.playerView);
        }
        loadImage();
    }

    private void loadImage() {
        // A null or empty URL plays nothing and never calls the finish listener. Checks run in the
        // order .svga, .webp, .mp4, so a name like gift.mp4.svga takes the SVGA branch; a URL
        // matching none leaves all views as they were and sends no callback.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".svga")) {
                svga.setVisibility(View.VISIBLE);
                camdyImageView.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);

                // Field values are copied into locals so the download callback keeps this
                // request's URL and view even if refresh or onDestroy changes the fields later.
                String cUrl = this.url;
                SVGAImageView cSvgaImageView = svga;
                // finishListener is read when the runnable runs, not when it is created, so a
                // listener set after loading starts still receives showFinish.
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener!=null){
                            finishListener.showFinish();
                        }
                    }
                };

                // A cached file plays at once; otherwise the URL is downloaded and
                // DownloadThenPlay plays it into the captured view with the same finish runnable.
                File cachedFile = AppUtils.findCachedFile(cUrl);

                if (cachedFile != null) {
                    SvgaLoader.playFileThenClear(cSvgaImageView, finishRunnable, cachedFile);
                } else {
                    ResourceDownloader.downloadWithListener(cUrl,
                            new DownloadThenPlay(cUrl, cSvgaImageView, finishRunnable, cachedFile));
                }
            } else if (url.contains(".webp")) {
                svga.setVisibility(View.GONE);
                camdyImageView.setVisibility(View.VISIBLE);
                animView.setVisibility(View.GONE);

                String cUrl = this.url;
                CamdyImageView cDraweeView = camdyImageView;
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener!=null){
                            finishListener.showFinish();
                        }
                    }
                };

                File cachedFile = AppUtils.findCachedFile(cUrl);
                // Here the cached file must also exist on disk; otherwise the WebP is downloaded
                // and ImageDownloadCallback loads it into the captured view.
                if (cachedFile != null && cachedFile.exists()) {
                    RoomImageLoader.loadFileWithCallback(cDraweeView, finishRunnable, cachedFile);
                } else {
                    ResourceDownloader.downloadWithListener(cUrl,
                            new ImageDownloadCallback(cUrl, cDraweeView, finishRunnable));
                }
            } else if (url.contains(".mp4")) {
                svga.setVisibility(View.GONE);
                camdyImageView.setVisibility(View.GONE);
                animView.setVisibility(View.VISIBLE);

                AnimView cAnimView = animView;
                String cUrl = this.url;
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (finishListener!=null){
                            finishListener.showFinish();
                        }
                    }
                };

                // The scale type is set before either path, so AnimDownloadHandler also receives a
                // view that is already fitted and centred.
                cAnimView.setScaleType(ScaleType.FIT_CENTER);
                File cachedFile = AppUtils.findCachedFile(cUrl);

                if (cachedFile != null && cachedFile.exists()) {
                    cachedFile.getAbsolutePath();
                    cAnimView.setScaleType(ScaleType.FIT_CENTER);
                    // AnimPlayCallback wraps the finish runnable as the player's listener; it is
                    // set before startPlay so the end of playback is reported.
                    cAnimView.setAnimListener(new AnimPlayCallback(finishRunnable));
                    cAnimView.startPlay(cachedFile);
                } else {
                    // 下载mp4文件
                    ResourceDownloader.downloadWithListener(cUrl,
                            new AnimDownloadHandler(cUrl, cAnimView, finishRunnable));
                }
            }
        }
    }


    /**
     * Replaces any earlier listener; each branch's runnable checks it for null at finish time.
     */
    public void setShowFinishListener(GiftScreenListener listener){
        this.finishListener = listener;
    }
}
