package com.dallavan.match.common.room;

import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

/**
 * On download success, plays the file fit-center in animView. Fallback runs on download failure or
 * when playback ends or fails. If AppUtils.findCachedFile returns null, neither happens.
 */
public final class AnimDownloadHandler implements ResourceDownloader.DownloadListener {
   public final String url;
   public final AnimView animView;
   public final Runnable fallback;

   public final void onDownloadSuccess() {
      File file = okio.AppUtils.findCachedFile(this.url);
      if (file != null) {
         AnimView animView = this.animView;
         Runnable fallback = this.fallback;
         animView.setScaleType(ScaleType.FIT_CENTER);
         animView.setAnimListener(new AnimPlayCallback(fallback));
         animView.startPlay(file);
      }

   }

   public final void onFail() {
      this.fallback.run();
   }

   public AnimDownloadHandler(String url, AnimView animView, Runnable fallback) {
      this.url = url;
      this.animView = animView;
      this.fallback = fallback;
   }
}
