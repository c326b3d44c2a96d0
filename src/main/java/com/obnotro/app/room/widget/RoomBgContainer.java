/*
 * Hosts a room's background behind the room UI and picks a renderer from how the theme url ends:
 * animated webp, SVGA animation, looping mp4 video on a SurfaceView, or a plain image through
 * Glide. Each setThemeUrl or setThemeRes call first clears the previous child and releases any
 * MediaPlayer, so at most one background view is attached at a time. The container's own default
 * drawable sits behind that child and stays visible while a url loads. Detaching from the window
 * runs the same cleanup.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.match.common.room.ResourceDownloader;
import app.gift.widget.CamdyImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obnotro.app.room.R;

import java.io.File;

import media.svga.SvgaLoader;

import okio.AppUtils;

import app.image.ImageLoader;

import app.logproducer.AppContextHolder;

public class RoomBgContainer extends FrameLayout {

    public static final String TAG = "RoomBgContainer";

    private Context mContext;
    private String themeUrl;
    /**
     * Player for the mp4 background; non-null only while a video theme is active. clearV releases
     * it and sets it to null, and the surface callbacks skip it once it is null.
     */
    public MediaPlayer player;

    public RoomBgContainer(@NonNull Context context) {
        this(context, null);
    }

    public RoomBgContainer(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomBgContainer(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Default backdrop that shows under whatever theme child is added later.
        setBackgroundResource(R.drawable.live_room_bg_default);
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the video player and drops child views when the container leaves the window, so
        // no player keeps running for a detached view.
        clearV();
    }

    /**
     * Must run before any new theme view is added; otherwise old children would stack under the
     * new one and a replaced video player would never be released.
     */
    private void clearV() {
        if (player != null) {
            player.release();
            player = null;
        }
        removeAllViews();
    }


    /**
     * Shows a bundled drawable. It is set as the ImageView's background, so it is stretched to the
     * view bounds; CENTER_CROP only affects an image source, not a background.
     */
    public void setThemeRes(int res) {
        clearV();
        ImageView frameBgv = new ImageView(mContext);
        frameBgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameBgv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(frameBgv);
        frameBgv.setBackgroundResource(res);
    }

    public void setThemeUrl(String themeUrl) {
        // A null url keeps the current background; any non-null url replaces it.
        if (themeUrl == null) {
            return;
        }
        this.themeUrl = themeUrl;
        clearV();
        if (this.themeUrl.endsWith("webp")) {
            createWebP(this.themeUrl);
        } else if (this.themeUrl.endsWith("svga")) {
            createSvga(this.themeUrl);
        } else if (this.themeUrl.endsWith("mp4")) {
            createMp4BySurfaceView(this.themeUrl);
        } else {
            createImage(this.themeUrl);
        }
    }

    private void createWebP(String source) {
        CamdyImageView imageView = new CamdyImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(imageView);
        // The callback is null, so nothing here reacts to the load finishing or failing.
        RoomImageLoader.loadImageWithCallback(source, imageView, null);
    }

    private void createSvga(String source) {
        SVGAImageView svgaImageView = new SVGAImageView(mContext);
        svgaImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(svgaImageView);
        SvgaLoader.playUrl(mContext, source, svgaImageView);
    }

    private void createMp4BySurfaceView(String videoPath) {
        // When AppUtils.findCachedFile gives no file, the video streams from the url and a download is started.
        // Otherwise the local file is played.
        File file = AppUtils.findCachedFile(videoPath);
        Uri uri;
        if (file == null) {
            Log.e("createMp4BySurfaceView", "file is null");
            uri = Uri.parse(videoPath);
            ResourceDownloader.download(videoPath);
        } else {
            Log.e("createMp4BySurfaceView", "file not null");
            uri = Uri.fromFile(file);
        }
        // Copied into a variable that is never reassigned so the anonymous callback below can
        // capture it.
        Uri finalUri = uri;
        try {

            SurfaceView surfaceView = new SurfaceView(mContext);
            surfaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));

            addView(surfaceView);
            //拿到holder
            SurfaceHolder holder = surfaceView.getHolder();
            // Created now but configured only in surfaceCreated, because setDisplay needs the
            // holder's surface to exist.
            player = new MediaPlayer();
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        // The surface stays transparent until onPrepared starts playback, so the
                        // default background shows instead of an empty surface while the video
                        // prepares.
                        surfaceView.setAlpha(0);
                        if (player != null) {
                            // reset returns the player to the idle state that setDataSource
                            // requires; it also lets the same player be set up again if the
                            // surface is recreated after surfaceDestroyed stopped it.
                            player.reset();
                            player.setDisplay(holder);
                            Log.e("createMp4BySurfaceView", "surfaceCreated");
                            player.setDataSource(mContext, finalUri);
                            player.setLooping(true);
                            player.prepareAsync();
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    Log.e("createMp4BySurfaceView", "onPrepared");
                                    surfaceView.setAlpha(1);

                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder,
                                           int format,
                                           int width,
                                           int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Only stops playback when the surface goes away; the player itself is
                    // released only by clearV.
                    if (player != null) {
                        player.stop();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void createImage(String url) {
        ImageView frameBgv = new ImageView(mContext);
        frameBgv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameBgv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(frameBgv);
        // When the hosting activity is gone, the empty ImageView stays attached and no request is
        // made, so the container's default background remains visible.
        if (ImageLoader.isActivityGone(frameBgv)) {
            return;
        }
        if (url == null) return;

        if (!url.contains("?x-oss-process")) {
            url += (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_600/format,webp";
        }

        // Glide is bound to the application context, so the request is not tied to an activity
        // lifecycle. The default room background covers the loading, error and null-model cases.
        Glide.with(AppContextHolder.context)
                .load(url)
                .placeholder(R.drawable.live_room_bg_default)
                .error(R.drawable.live_room_bg_default)
                .fallback(R.drawable.live_room_bg_default)
                .into(frameBgv);
    }
}
