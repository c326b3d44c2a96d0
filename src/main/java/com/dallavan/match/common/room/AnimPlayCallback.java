/*
 * Routes the animation player's end events to one Runnable, which runs when playback completes and
 * again when playback fails; all other events do nothing.
 */
package com.dallavan.match.common.room;

import android.util.Log;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class AnimPlayCallback implements IAnimListener {
   public final Runnable onFinish;

   public final void onVideoStart() {
   }

   public final void onVideoRender(int frameIndex, AnimConfig info) {
   }

   public final void onVideoComplete() {
      this.onFinish.run();
   }

   public final boolean onVideoConfigReady(AnimConfig info) {
      return true;
   }

   public final void onVideoDestroy() {
   }

   /**
    * The Runnable runs before the error is logged, so the log line comes after any fallback work.
    */
   public final void onFailed(int errorType, String errorMsg) {
      this.onFinish.run();
      Log.e("PlayFial", "file文件PlayFial  " + errorMsg + "  i  " + errorType);
   }

   public AnimPlayCallback(Runnable onFinish) {
      this.onFinish = onFinish;
   }
}
