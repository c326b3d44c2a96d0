/*
 * Downloads a file from a URL into the app's external Downloads directory and reports its progress
 * to a DownloadListener. download builds a streaming Retrofit call and hands it to
 * downloadRequest, which names the target file after the URL's last path segment and enqueues the
 * call. On a response, writeFile2Disk copies the body to disk on a new thread. The listener
 * normally hears onStart, then onProgress per chunk, then onFinish or onFailure, and getFile last;
 * a transport failure gives only onFailure. The MIME helpers guess a type from a path's extension.
 */
package com.valmelor.data.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import base.TaggedBase;

import com.valmelor.data.HttpUtils;
import com.valmelor.data.download.api.DownloadApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import log.LogHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadDataManager extends TaggedBase {
    /**
     * Matched with contains against the guessed MIME type, so any type such as video/mp4 counts as
     * video.
     */
    private static final String PREFIX_VIDEO = "video/";
    /**
     * Supplies the app-specific external Downloads directory that each target file is created in.
     */
    public Context mContext;

    private DownloadDataManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns without any listener callback when url is null or empty.
     */
    private void downloadRequest(String url, Call<ResponseBody> build, final DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int index = -1;
        try {
            index = url.lastIndexOf('/');
        } catch (Exception e) {
            //ignore
        }
        // With no slash the whole url becomes the name; otherwise the name runs from the last
        // slash, so a/b/clip.mp4 gives /clip.mp4, which is still resolved inside the Downloads
        // directory.
        String fileName = url;
        if (index != -1) {
            fileName = url.substring(index);
        }
        try {
            final File mFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            build.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // The body is read on a new thread so the blocking copy does not run on the
                    // thread that delivers the callback; every listener call from writeFile2Disk
                    // arrives on this worker thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            // A non-2xx response has a null body in Retrofit, which throws inside
                            // writeFile2Disk and is reported as onFailure after onStart.
                            writeFile2Disk(response, mFile, listener);
                        }
                    }.start();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogHelper.error("DownloadDataManager", t);
                    // On a transport failure the listener gets only onFailure, with no onStart and
                    // no getFile.
                    listener.onFailure();
                }
            });
        } catch (Exception e) {
            // Errors while creating the File or enqueuing the call are only logged; the listener
            // hears nothing.
            LogHelper.error("DownloadDataManager", e);
        }

    }

    /**
     * Guesses the type from the path's extension through the JDK file name map; the result can be
     * null for an unknown extension.
     */
    private static String getMimeType(String path) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(path);
        LogHelper.debug("DownloadDataManager", "FileName = " + path + ", type = " + type);
        return type;
    }

    private static boolean isVedioFile(String path) {
        String type = getMimeType(path);
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(type) && type.contains(PREFIX_VIDEO);
    }

    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener listener) {
        long currentLength = 0;
        OutputStream os = null;
        InputStream is = null;
        LogHelper.debug("DownloadDataManager", "writeFile2Disk file：" + file.getAbsolutePath());
        listener.onStart();
        try {
            is = response.body().byteStream();
            long totalLength = response.body().contentLength();
            os = new FileOutputStream(file);
            int len ;
            // Progress is reported once per read of up to 1024 bytes, so the same percentage can
            // repeat.
            byte[] buff = new byte[1024];
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                // Worked example: 512 of 2048 bytes gives 100 * 512 / 2048 = 25. A contentLength
                // of 0 throws ArithmeticException, which is caught below and reported as
                // onFailure. An unknown length (-1) reports no progress and finishes at end of stream.
                if (totalLength < 0) {
                    continue;
                }
                int process = (int) (100 * currentLength / totalLength);
                listener.onProgress(process);
                // Integer division reaches 100 only once currentLength reaches totalLength: 999 of
                // 1000 gives 99, and 1000 of 1000 gives 100.
                if (process == 100) {
                    listener.onFinish(file.getAbsolutePath());
                }
            }
            if (totalLength < 0) {
                listener.onFinish(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after both streams are closed, on success and failure alike, so getFile comes
            // last on this path.
            listener.getFile(file);
        }
    }

    public void download(String url, final DownloadListener listener) {
        Call<ResponseBody> build = HttpUtils.downloadBuild(DownloadApi.class).downloadFile(url);
        downloadRequest(url, build, listener);
    }

    public static DownloadDataManager getInstance(Context context) {
        return new DownloadDataManager(context);
    }

}
