// Stand-in for SVGAPlayer-Android's SVGAParser (com.opensource.svgaplayer), which no registry here serves:
// reads an animation file from assets or a stream on a worker thread and hands an SVGAVideoEntity to the
// completion on the main thread, or calls onError when the file can't be read.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback, final PlayCallback playCallback) {
        if (context == null) {
            error(callback);
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                decode(context.getAssets().open(name), name, callback, true);
            } catch (IOException e) {
                error(callback);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false, null, null);
    }

    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream, PlayCallback playCallback, String alias) {
        EXECUTOR.execute(() -> decode(inputStream, cacheKey, callback, closeInputStream));
    }

    private void decode(InputStream in, String cacheKey, ParseCompletion callback, boolean close) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // Any bytes become an entity here, so a file that is not SVGA still reaches
            // onComplete; the library parses the file and calls onError when it can't.
            final SVGAVideoEntity entity = new SVGAVideoEntity(cacheKey, out.toByteArray());
            if (callback != null) mainHandler.post(() -> callback.onComplete(entity));
        } catch (IOException e) {
            error(callback);
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void error(ParseCompletion callback) {
        if (callback != null) mainHandler.post(callback::onError);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> file);
    }
}
