/*
 * Plays the videos in a bean's secrets list one after another in a single VideoView inserted into
 * a given FrameLayout, with a cover image shown until each clip starts. The constructor builds the
 * view and its state listener right away. createVideoViewThenAdd plays a URL through a caching
 * proxy that is created on first use. When a clip completes, the listener advances playerPosition,
 * wrapping to 0, shows that item's cover, and plays its video address. onPause and onResume set a
 * flag the listener reads, and release stops the player and shuts down the proxy.
 */
package com.valmelor.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.render.YiHa_TikTokRenderViewFactory;
import com.valmelor.util.ImageLoadUtils;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoHelper {
    private VideoView mVideoView;
    private FrameLayout videoParent;
    private ImageView imgCover;
    private Activity mActivity;
    /**
     * Index into mBean's secrets list. The completion handler keeps it in range.
     */
    public int playerPosition = 0;
    /**
     * Set by onPause and cleared by onResume. It is checked when playback reaches the playing
     * state.
     */
    private boolean pause;
    private AngleInfoByUserIdBean mBean;
    private HttpProxyCacheServer mProxy;

    /**
     * Builds and attaches the VideoView immediately, so framlayout must be non-null here, even
     * though createVideoViewThenAdd checks it later.
     */
    public VideoHelper(FrameLayout framlayout, Activity activity, ImageView imgCover, AngleInfoByUserIdBean bean) {
        this.videoParent = framlayout;
        this.mActivity = activity;
        this.imgCover = imgCover;
        this.mBean = bean;
        initVideoView();
    }

    /**
     * The limit works out to 1024 * 1024 * 512 = 536,870,912 bytes.
     */
    private HttpProxyCacheServer newProxy() {
        //视频缓存超过512M时自动清理旧缓存
        return new HttpProxyCacheServer.Builder(MYApplication.getAppContext())
                .maxCacheSize(1024 * 1024 * 512)
                .build();
    }

    /**
     * Reuses the one VideoView from initVideoView rather than adding a new one. It releases the
     * current playback, then plays the proxied URL. The proxy is kept between calls.
     */
    public void createVideoViewThenAdd(String url) {
        if (videoParent == null) {
            return;
        }
        mVideoView.release();


        if (mProxy == null) {
            mProxy = newProxy();
        }
        HttpProxyCacheServer proxy = mProxy;
        String proxyUrl = proxy.getProxyUrl(url);
        mVideoView.setUrl(proxyUrl);
        mVideoView.start();
    }

    public void initVideoView() {
        VideoViewConfig.Builder builder = VideoViewConfig.newBuilder();
        builder.setPlayerFactory(AndroidMediaPlayerFactory.create());
        // The player config is set through a static method, so it applies to the player setup of
        // the whole process, not just this view.
        VideoViewManager.setConfig(builder.build());

        mVideoView = new VideoView(mActivity);

        // Index 0 places the video below the other children of the FrameLayout in drawing order.
        videoParent.addView(mVideoView, 0);
        mVideoView.setRenderViewFactory(YiHa_TikTokRenderViewFactory.create());
        mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {

                // 3: playing
                if (playState == 3) {
                    if (imgCover != null) {
                        imgCover.setVisibility(View.GONE);
                    }
                    // Playback that reaches the playing state while the host is paused is paused
                    // again at once.
                    if (pause) {
                        mVideoView.pause();
                    }

                // 5: playback completed, move on to the next video
                } else if (playState == 5) {
                    if (mBean.getSecrets() == null) {
                        return;
                    }
                    // At the last item, playback wraps to the first. For example, with 3 secrets,
                    // finishing position 2 resets it to 0.
                    if (mBean.getSecrets().size() == playerPosition + 1) {
                        playerPosition = 0;
                        if (imgCover != null) {
                            imgCover.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImg(imgCover, mBean.getSecrets().get(playerPosition).getUrl());
                        }
                        createVideoViewThenAdd(mBean.getSecrets().get(playerPosition).getVideoAddress());
                    } else {
                        // For example, with 3 secrets, finishing position 0 moves to 1. The checks
                        // that follow clamp any out-of-range value back to 0.
                        playerPosition++;
                        if (playerPosition >= mBean.getSecrets().size()) {
                            playerPosition = 0;
                        } else {
                            if (playerPosition <= -1) {
                                playerPosition = 0;
                            }
                        }
                        if (playerPosition >= 0 && playerPosition < mBean.getSecrets().size()) {
                            if (imgCover != null) {
                                imgCover.setVisibility(View.VISIBLE);
                                ImageLoadUtils.loadImg(imgCover, mBean.getSecrets().get(playerPosition).getUrl());
                            }
                            createVideoViewThenAdd(mBean.getSecrets().get(playerPosition).getVideoAddress());
                        }
                    }
                }
            }
        });
    }


    public void onPause() {
        pause = true;
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }


    public void onResume() {
        pause = false;
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * Detaches the view only when its parent is a FrameLayout. Any other parent is left alone.
     */
    public void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * The proxy is nulled so a later createVideoViewThenAdd would build a new one. mVideoView
     * itself is kept.
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (mProxy != null) {
            mProxy.shutdown();
            mProxy = null;
        }
    }

}
