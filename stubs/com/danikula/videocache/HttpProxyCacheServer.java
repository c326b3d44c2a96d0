// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry here serves.
// No local proxy runs: getProxyUrl hands back the cached file's uri when the video is in the cache folder
// (video-cache in the app's cache dir, files named by the url's MD5), else the url itself, which players stream;
// shutdown has nothing to stop.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (url == null) return null;
        File cached = new File(cacheRoot, md5(url));
        return cached.isFile() && cached.length() <= maxCacheSize ? Uri.fromFile(cached).toString() : url;
    }

    /** No proxy runs here, so there is nothing to stop. */
    public void shutdown() {
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
