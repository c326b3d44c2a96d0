// Stand-in for Tencent VAP's AnimView (com.tencent.qgame.animplayer), which no registry here serves, and whose
// video decoder can't run here. It shows nothing (a clear view); it reads the given MP4's boxes (ftyp first, then
// moov's movie header for the length and a track header for the size) and reports the play to its listener:
// config ready, start, each frame at the config's fps, complete, destroy. A file that can't be read or is no MP4
// gives onFailed.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AnimView extends FrameLayout {
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;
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
        final AnimConfig config = file == null ? null : readConfig(file);
        if (config == null) {
            running = false;
            if (listener != null) {
                listener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "0x7 file can't read: " + file);
            }
            return;
        }
        running = true;
        handler.post(() -> {
            if (listener != null && !listener.onVideoConfigReady(config)) {
                running = false;
                return;
            }
            if (listener != null) {
                listener.onVideoStart();
            }
            render(listener, config, 0);
        });
    }

    private void render(IAnimListener listener, AnimConfig config, int frame) {
        if (frame < config.totalFrames) {
            if (listener != null) {
                listener.onVideoRender(frame, config);
            }
            handler.postDelayed(() -> render(listener, config, frame + 1), 1000 / config.fps);
            return;
        }
        running = false;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onVideoDestroy();
        }
    }

    /** The movie's frames (its length at the config's fps) and size from its boxes; null when it is no MP4 or has no length. */
    private static AnimConfig readConfig(File file) {
        try {
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            if (data.limit() < 8 || !"ftyp".equals(type(data, 0))) {
                return null;
            }
            AnimConfig config = new AnimConfig();
            readBoxes(data, 0, data.limit(), config);
            return config.totalFrames > 0 ? config : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void readBoxes(ByteBuffer data, int from, int to, AnimConfig config) {
        while (from + 8 <= to) {
            int size = data.getInt(from) == 0 ? to - from : data.getInt(from);
            String type = type(data, from);
            if (size < 8 || from + size > to) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(data, from + 8, from + size, config);
            } else if (type.equals("mvhd")) {
                boolean wide = data.get(from + 8) == 1;
                long duration = wide ? data.getLong(from + 32) : data.getInt(from + 24) & 0xffffffffL;
                config.totalFrames = (int) (duration * config.fps / data.getInt(from + (wide ? 28 : 20)));
            } else if (type.equals("tkhd") && data.getInt(from + size - 4) != 0) {
                config.width = data.getInt(from + size - 8) >>> 16;
                config.height = data.getInt(from + size - 4) >>> 16;
            }
            from += size;
        }
    }

    private static String type(ByteBuffer data, int from) {
        return new String(data.array(), from + 4, 4, StandardCharsets.US_ASCII);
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
