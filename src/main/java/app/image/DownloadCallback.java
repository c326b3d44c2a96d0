/*
 * Receives the result of an OkHttp download call and writes the body to a file. onResponse streams
 * the body in 2048-byte chunks into dirPath, under the name AppUtils.fileNameFromPath derives from
 * fileName, then signals success. Any exception signals failure and deletes the partial file. The
 * listener must be a DownloadObserver, since both paths cast it.
 */
package app.image;

import com.dallavan.match.common.room.FileDeleter;
import com.dallavan.match.common.room.ResourceDownloader.DownloadThread.DownloadObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.AppUtils;

public final class DownloadCallback implements Callback {
    public final NetworkClient client;
    public final String dirPath;
    public final NetworkClient.DownloadListener listener;
    public final String fileName;

    public DownloadCallback(NetworkClient client, NetworkClient.DownloadListener listener, String fileName, String dirPath) {
        this.client = client;
        this.listener = listener;
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (listener != null) {
            AppUtils.fileNameFromPath(fileName);
            ((DownloadObserver) listener).onFailure();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buf = new byte[2048];
        int len = 0;
        File file = null;
        final File folder = new File(dirPath);
        if (!folder.mkdirs())
            folder.createNewFile();
        String folderPath = folder.getAbsolutePath();
        try {
            is = response.body().byteStream();
            response.body().contentLength();
            file = new File(folderPath, AppUtils.fileNameFromPath(fileName));
            fos = new FileOutputStream(file);
            // read returns -1 at the end of the body, and each pass writes only the len bytes
            // actually read.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            if (listener != null) {
                file.getAbsolutePath();
                ((DownloadObserver) listener).onSuccess();
            }
        } catch (Exception e) {
            // Failure is reported before the partial file is removed. If the error came before the
            // file was named, file is still null and nothing is deleted.
            e.printStackTrace();
            if (listener != null) {
                AppUtils.fileNameFromPath(fileName);
                ((DownloadObserver) listener).onFailure();
            }
            if (file != null) {
                FileDeleter.delete(file.getAbsolutePath());
            }
        } finally {
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output close; close errors are dropped.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                // ignore
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
