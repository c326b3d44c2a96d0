// Stand-in for Tencent VAP's AnimView (com.tencent.qgame.animplayer), which no registry here serves, and whose
// video decoder can't run here. It shows nothing (a clear view) and reports a play of the given file to its
// listener: config ready, start, one frame, complete, destroy; a missing file gives onFailed.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;
    private static final long PLAY_TIME_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    public void startPlay(File file) {
        handler.removeCallbacksAndMessages(null);
        final IAnimListener listener = animListener;
        if (file == null || !file.isFile() || !file.canRead()) {
            running = false;
            if (listener != null) {
                listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read: " + file);
            }
            return;
        }
        final AnimConfig config = new AnimConfig();
        config.width = getWidth();
        config.height = getHeight();
        running = true;
        handler.post(() -> {
            if (listener != null && !listener.onVideoConfigReady(config)) {
                running = false;
                return;
            }
            if (listener != null) {
                listener.onVideoStart();
                listener.onVideoRender(0, config);
            }
            handler.postDelayed(() -> {
                running = false;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onVideoDestroy();
                }
            }, PLAY_TIME_MS);
        });
    }

    private void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        if (running) {
            running = false;
            if (animListener != null) animListener.onVideoDestroy();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }
}
