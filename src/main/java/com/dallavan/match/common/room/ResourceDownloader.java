/*
 * Downloads media files into the app path on background threads, at most one per URL at a time,
 * and tells an optional listener how each download ended. A call adds the URL to activeUrls and
 * starts a DownloadThread. The thread reports success at once for a cached file that the store
 * marks done, and fails non-media URLs. Otherwise it enqueues an OkHttp request whose observer
 * removes the URL and then either records success in RoomGuideStore or deletes the partial file,
 * then calls the listener.
 */
package com.dallavan.match.common.room;

import android.text.TextUtils;

import app.logproducer.AppContextHolder;
import app.storage.RoomGuideStore;
import app.image.DownloadCallback;
import app.image.NetworkClient;
import app.image.ThreadUtils;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Request;

public final class ResourceDownloader {
    /**
     * A URL added here blocks further download calls for it until the download ends. The set is
     * shared across threads.
     */
    public static CopyOnWriteArraySet<String> activeUrls = new CopyOnWriteArraySet<>();

    /**
     * Accepts a URL that starts with http and ends with webp, svga, mp4 or mp3, so one ending in
     * .mp4 passes while one ending in .gif, or an empty string, fails; the suffix test has no dot.
     */
    public static boolean isMediaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return false;
        }

        if (url.endsWith("webp")) {
            return true;
        }
        if (url.endsWith("svga")) {
            return true;
        }
        if (url.endsWith("mp4")) {
            return true;
        }
        return url.endsWith("mp3");
    }

    public interface DownloadListener {
        void onDownloadSuccess();
        void onFail();
    }

    /**
     * Both entry points are synchronized on the class, so the check and the add happen as one
     * step; a call for a URL that is already active is dropped.
     */
    public static synchronized  void download(String url) {
        if (!activeUrls.contains(url)) {
            activeUrls.add(url);
            String path = okio.AppUtils.appPath();
            if (!TextUtils.isEmpty(path)) {
                new DownloadThread(url, path).start();
            } else {
                // Without an app path the entry is freed, so a later call can retry.
                activeUrls.remove(url);
            }
        }
    }

    public static synchronized void downloadWithListener(String url, DownloadListener listener) {
        if (!activeUrls.contains(url)) {
            activeUrls.add(url);
            String path = okio.AppUtils.appPath();
            if (!TextUtils.isEmpty(path)) {
                new DownloadThread(url, path, listener).start();
            } else {
                // Here the listener hears nothing when there is no app path.
                activeUrls.remove(url);
            }
        }
    }

    public static final class DownloadThread extends Thread {
        /** What app.image.DownloadCallback reports a request's end to. */
        public interface DownloadObserver extends NetworkClient.DownloadListener {
            void onSuccess();

            void onFailure();
        }

        public String url;
        public String path;
        /**
         * Null for threads started by download(); each use checks for null.
         */
        public DownloadListener listener;

        public DownloadThread(String url, String path) {
            this.url = url;
            this.path = path;
        }

        public DownloadThread(String url, String path, DownloadListener listener) {
            this.url = url;
            this.path = path;
            this.listener = listener;
        }

        @Override
        public final void run() {
            // Skips the request when AppUtils.findCachedFile returns a file and the store already marks this URL as
            // done; the listener then hears of success. A URL that is no media URL is failed.
            File file = okio.AppUtils.findCachedFile(this.url);
            if (file != null) {
                final String url = this.url;
                // An empty URL is never treated as done.
                boolean boolValue = !TextUtils.isEmpty(url) ? RoomGuideStore.getBoolean(AppContextHolder.context, url, false) : false;
                if (boolValue) {
                    // The entry is freed before success is posted, so a listener may start the
                    // same URL again.
                    activeUrls.remove(url);
                    ThreadUtils.runOnMain(new DownloadSuccessRunnable(this));
                    return;
                }
            }

            if (!ResourceDownloader.isMediaUrl(this.url)) {
                activeUrls.remove(this.url);
                if (listener != null) {
                    listener.onFail();
                }
                return;
            }

            if (NetworkClient.instance == null) {
                NetworkClient.instance = new NetworkClient();
            }
            NetworkClient client = NetworkClient.instance;
            String url = this.url;
            String path = this.path;
            DownloadObserver callback = new DownloadObserver() {
                @Override
                public final void onSuccess() {
                    // Freeing the entry and then storing true under the URL lets a later run skip
                    // the request once the cached file is found.
                    activeUrls.remove(DownloadThread.this.url);

                    RoomGuideStore.putBoolean(AppContextHolder.context, DownloadThread.this.url, true);
                    // Success goes through the main thread, unlike failure.
                    ThreadUtils.runOnMain(new DownloadSuccessRunnable(DownloadThread.this));
                }

                @Override
                public final void onFailure() {
                    // On failure, the listener is called directly rather than posted to the main
                    // thread. The entry is then cleared and the file named by AppUtils.appPath() plus
                    // AppUtils.fileNameFromPath(url) is deleted.
                    if (DownloadThread.this.listener != null) {
                        DownloadThread.this.listener.onFail();
                    }
                    activeUrls.remove(DownloadThread.this.url);

                    FileDeleter.delete(okio.AppUtils.appPath() + okio.AppUtils.fileNameFromPath(DownloadThread.this.url));
                }
            };
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            // The callers checked that path is non-empty before starting the thread.
            if (path != null) {
                client.httpClient.newCall(request).enqueue(new DownloadCallback(client, callback, url, path));
            }
        }
    }
}
