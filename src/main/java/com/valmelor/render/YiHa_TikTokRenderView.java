/*
 * Wraps another IRenderView and forwards every call to it, except scale requests. The scale type
 * is chosen from the video's own shape each time a video size arrives. This keeps portrait and
 * landscape sources on separate fixed scale types, whatever callers ask for.
 */
package com.valmelor.render;

import xyz.doikki.videoplayer.render.IRenderView;

import android.graphics.Bitmap;
import android.view.View;

public class YiHa_TikTokRenderView implements IRenderView {

    private IRenderView mProxyRenderViewYiha;
    public YiHa_TikTokRenderView(IRenderView renderView) {
        this.mProxyRenderViewYiha = renderView;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Sizes of zero or less are ignored completely, so neither the size nor a scale type
        // reaches the wrapped view. For example, 720x1280 (height greater) gets scale type 5,
        // while 1280x720 or 1080x1080 gets 0.
        if (videoWidth > 0 && videoHeight > 0) {
            mProxyRenderViewYiha.setVideoSize(videoWidth, videoHeight);

            if (videoHeight > videoWidth) {
                //资源为竖屏
                mProxyRenderViewYiha.setScaleType(5);
            } else {
                //资源为横屏或正方形
                mProxyRenderViewYiha.setScaleType(0);
            }
        }
    }

    /**
     * Requests from outside are dropped, so only setVideoSize decides the scale.
     */
    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void setVideoRotation(int degree) {
        mProxyRenderViewYiha.setVideoRotation(degree);
    }

    @Override
    public Bitmap doScreenShot() {
        return mProxyRenderViewYiha.doScreenShot();
    }

    @Override
    public void attachToPlayer(xyz.doikki.videoplayer.player.AbstractPlayer player) {
        mProxyRenderViewYiha.attachToPlayer(player);
    }

    @Override
    public View getView() {
        return mProxyRenderViewYiha.getView();
    }

    @Override
    public void release() {
        mProxyRenderViewYiha.release();
    }

}
