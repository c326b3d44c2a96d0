/*
 * Plays a user's room-entrance ride animation in an SVGA view and an MP4 view supplied by the
 * caller. The format is chosen by whether rideUrl contains ".svga" or ".mp4". Only files already
 * in the cache are played; any other non-null URL is sent to ResourceDownloader, and nothing plays
 * for that entry. add2Queue plays the entry at once through the synchronized showSvga, so
 * concurrent calls run one at a time. dismiss stops and clears the SVGA view and drops the class's
 * reference to it.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.view.View;

import com.dallavan.match.common.room.ResourceDownloader;
import com.dallavan.match.message.pojo.EnterRoom;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

import kotlin.reflect.AppHelpers;

import media.svga.DownloadThenPlay;
import media.svga.SvgaLoader;

import okio.AppUtils;

/**
 * 全屏飘台用户进场
 */
public class CarScreenDialog {
    public static final String TAG = "CarScreenDialog";
    private Context mContext;
    private SVGAImageView svgaImageView;
    
    private AnimView  noble_mp4;
    
    public CarScreenDialog(Context mContext, SVGAImageView svgaImageView, AnimView noble_mp4) {
        this.mContext = mContext;
        this.svgaImageView = svgaImageView;
        // One loop, so each ride animation plays once.
        this.svgaImageView.setLoops(1);
        this.noble_mp4 = noble_mp4;
    }
    
    private synchronized void showSvga(EnterRoom enterRoom) {
        // Playback happens only when AppUtils.findCachedFile returns a file for the URL. Otherwise a non-null URL is
        // sent to the downloader and nothing plays for this entry.
        if (enterRoom.rideUrl != null && AppUtils.findCachedFile(enterRoom.rideUrl) != null) {
            // ".svga" is checked first, so a URL containing both substrings takes the SVGA path.
            if (enterRoom.rideUrl.contains(".svga")) {
                svgaImageView.setVisibility(View.VISIBLE);
                
                
                String url = enterRoom.rideUrl;
                SVGAImageView view = svgaImageView;
                File file = null;
                //如果有缓存, 直接播放
                file = AppUtils.findCachedFile(url);
                
                // The outer check already found a cached file, so the download branch runs only if
                // a second lookup of the same URL returns null.
                if (file != null) SvgaLoader.playFileThenClear(view, null, file);
                else {
                    // 下载后再播放
                    ResourceDownloader.downloadWithListener(url, new DownloadThenPlay(url, view, null, file));
                }
                
            }
            else if (enterRoom.rideUrl.contains(".mp4")) {
                // FIT_CENTER keeps the whole video frame visible inside the view.
                noble_mp4.setScaleType(ScaleType.FIT_CENTER);
                File file = AppUtils.findCachedFile(enterRoom.rideUrl);
                if (file.exists()) noble_mp4.startPlay(file);
            }
        }
        //没有缓存并缓存该资源
        else {
            // This download has no listener, so it only fills the cache; a later entry with the
            // same URL will play it.
            if (enterRoom.rideUrl != null) ResourceDownloader.download(enterRoom.rideUrl);
            next();
        }
    }
    
    public void add2Queue(EnterRoom bean) {
        showSvga(bean);
     
    }
    
    private void next() {
    }
    
    public void dismiss() {
        if (svgaImageView != null) {
            hashCode();
            AppHelpers.strippedDebugLog();
            svgaImageView.stopAnimation(true);
            svgaImageView.clearAnimation();
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.clear();
            // Dropping the reference means later calls do nothing here, because the null check
            // skips them.
            svgaImageView = null;
        }
    }
}
