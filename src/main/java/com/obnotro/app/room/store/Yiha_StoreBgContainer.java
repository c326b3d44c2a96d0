/*
 * Shows a store theme background, built either from a drawable resource or from a URL whose ending
 * selects a WebP, SVGA, MP4 or plain-image renderer. Every new theme and every detach goes through
 * clearV, which removes all children, releases the MediaPlayer and bumps themeGeneration so late
 * download callbacks for an older theme are ignored. For URL themes a small loading SVGA is added
 * first and removed once the content is ready or, for plain images, right after loading starts.
 */
package com.obnotro.app.room.store;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallavan.match.common.room.ResourceDownloader;
import com.dallavan.match.common.room.RoomImageLoader;
import app.gift.widget.CamdyImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

import media.svga.SvgaLoader;

import okio.AppUtils;

import app.image.DisplayUtils;
import app.image.ImageLoader;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import app.logproducer.AppContextHolder;

public class Yiha_StoreBgContainer extends FrameLayout {
    public static final String TAG = Yiha_StoreBgContainer.class.getSimpleName();
    private Context mContext;
    private String themeUrl;
    /**
     * Bumped by clearV; MP4 download callbacks capture it and do nothing if it has changed since
     * they started.
     */
    private int themeGeneration;
    /**
     * Current MP4 AnimView, loading indicator and preview MediaPlayer. svgaImageView always refers
     * to the loading view, not to an SVGA theme.
     */
    public AnimView animView;
    public SVGAImageView svgaImageView;
    public MediaPlayer player;

    public Yiha_StoreBgContainer(Context context) {
        this(context, null);
    }

    public Yiha_StoreBgContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Yiha_StoreBgContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach releases the player and makes pending download callbacks skip adding
        // views.
        clearV();
    }

    /**
     * 清理v
     */
    private void clearV() {
        // Bumped first so any pending download for the previous theme sees a different generation.
        themeGeneration++;
        if (player != null) {
            player.release();
            player = null;
        }
        if (animView != null) {
            // Drops the listener whose onVideoComplete would otherwise restart playback.
            animView.setAnimListener(null);
        }
        removeAllViews();
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * Static drawable theme: no loading view is shown and nothing asynchronous is started.
     */
    public void setThemeRes(int img) {
        clearV();
        ImageView bgImageView = new ImageView(mContext);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams bgImageViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(bgImageView, bgImageViewParams);
        bgImageView.setBackgroundResource(img);
    }

    public void setThemeUrl(String themeUrl, boolean preview) {
        // A null URL returns before clearV, so the current theme stays on screen.
        if (themeUrl == null) {
            return;
        }
        this.themeUrl = themeUrl;
        clearV();

        svgaImageView = new SVGAImageView(mContext);
        svgaImageView.setClearsAfterDetached(true);
        Context appContext = AppContextHolder.context;
        SvgaLoader.playAsset("loading.svga", svgaImageView);
        // The loading view is a centred 60dp square.
        LayoutParams loadingLP = new LayoutParams(DisplayUtils.dp(60), DisplayUtils.dp(60));
        loadingLP.gravity = Gravity.CENTER;
        addView(svgaImageView, loadingLP);
        // The renderer is picked only by how the URL ends, so a URL with anything after the
        // extension goes to createImage. For MP4, preview true uses a SurfaceView with MediaPlayer
        // and false uses AnimView.
        if (this.themeUrl.endsWith("webp")) {
            createWebP(this.themeUrl);
        } else if (this.themeUrl.endsWith("svga")) {
            createSvga(this.themeUrl);
        } else if (this.themeUrl.endsWith("mp4")) {
            if (preview) {
                createMp4Theme(this.themeUrl);
            } else {
                createMp4BySurfaceView(this.themeUrl);
            }
        } else {
            createImage(this.themeUrl);
        }
    }

    private void createImage(String themeUrl) {
        ImageView bgImageView = new ImageView(mContext);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams bgImageViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(bgImageView, bgImageViewParams);
        // The loading view is removed right after the load starts, without waiting for the image.
        ImageLoader.loadPicPlaceholder(bgImageView, themeUrl);
        removeView(svgaImageView);
    }

    private void createWebP(String themeUrl) {
        CamdyImageView gifImageView = new CamdyImageView(mContext);
        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams bgImageViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(gifImageView, bgImageViewParams);
        RoomImageLoader.loadImageWithCallback(themeUrl, gifImageView, new Runnable() {
            @Override
            public void run() {
                removeView(svgaImageView);
            }
        });
    }

    /**
     * Plays at once if the file from AppUtils.findCachedFile exists; otherwise downloads, then plays that same File.
     * On failure nothing is added and the loading view stays.
     */
    private void createMp4BySurfaceView(String themeUrl) {
        // The AnimView is added only in startRealPlayMp4, so until playback starts only the
        // loading view is visible.
        animView = new AnimView(mContext);
        animView.setScaleType(ScaleType.FIT_CENTER);
        // Captured for the download callback: target keeps this AnimView even if the field is
        // replaced by a later theme, and generation reveals whether a newer theme or a detach has
        // happened.
        final AnimView target = animView;
        final int generation = themeGeneration;
        File file = AppUtils.findCachedFile(themeUrl);
        if (file != null && file.exists()) {
            startRealPlayMp4(animView, file);
        } else {
            ResourceDownloader.downloadWithListener(themeUrl, new ResourceDownloader.DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (generation != themeGeneration) {
                        return;
                    }
                    startRealPlayMp4(target, file);
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    private void startRealPlayMp4(AnimView animView, File file) {
        // The loading view is removed and playback started before the AnimView is attached.
        removeView(svgaImageView);
        animView.startPlay(file);
        animView.setAnimListener(new IAnimListener() {
            @Override
            public void onVideoDestroy() {
            }

            @Override
            public void onFailed(int errorType, String errorMsg) {
            }

            @Override
            public void onVideoRender(int frameIndex, @Nullable AnimConfig config) {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public boolean onVideoConfigReady(@Nullable AnimConfig config) {
                return true;
            }

            @Override
            public void onVideoComplete() {
                // Restarting on completion loops the theme until clearV clears this listener.
                animView.startPlay(file);
            }
        });
        addView(animView);
    }

    private void createMp4Theme(String themeUrl) {
        try {
            SurfaceView surfaceView = new SurfaceView(mContext);
            // Drawn above the window with a translucent format, so transparent areas of the video
            // show what lies behind.
            surfaceView.setZOrderOnTop(true);
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            addView(surfaceView, layoutParams);

            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // Kept in the field so clearV can release it; the callbacks null-check it because
            // clearV sets it to null.
            player = new MediaPlayer();
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    try {
                        // hidden until the first frame is ready
                        surfaceView.setAlpha(0);

                        if (player != null) {
                            // Runs each time the surface is created, so reset first returns a
                            // player that may hold an earlier source to its idle state.
                            player.reset();
                            player.setDisplay(holder);
                            player.setDataSource(mContext, Uri.parse(themeUrl));
                            player.setLooping(true);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(final MediaPlayer player) {
                                    player.start();
                                    removeView(svgaImageView);
                                    // The surface becomes visible only once the player is prepared
                                    // and started, so the loading view shows until then.
                                    surfaceView.setAlpha(1);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    // Only stops playback; the player stays allocated until clearV releases it.
                    if (player != null) {
                        player.stop();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void createSvga(String themeUrl) {
        // A separate full-size view for the theme; the field of the same name keeps pointing at
        // the loading view.
        SVGAImageView svgaImageView = new SVGAImageView(mContext);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(svgaImageView, layoutParams);
        SvgaLoader.playUrlThen(mContext, themeUrl, svgaImageView, new Runnable() {
            @Override
            public void run() {
                // removes the loading indicator, not the theme animation
                removeView(Yiha_StoreBgContainer.this.svgaImageView);
            }
        });
    }

}
