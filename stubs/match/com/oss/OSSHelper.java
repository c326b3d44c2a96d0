// Stand-in for the OSS upload helper (match.com.oss.OSSHelper over Aliyun OSS), whose bucket and keys can't be had
// here: it keeps the file in the app's own "oss" folder and answers its file:// address as the uploaded URL; a
// file that can't be read fails the upload.
package match.com.oss;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import app.logproducer.AppContextHolder;
import upload.UploadCallback;

public class OSSHelper {
    private static final OSSHelper INSTANCE = new OSSHelper();

    public static OSSHelper getInstance() {
        return INSTANCE;
    }

    public void upload(String path, UploadCallback callback) {
        new Thread(() -> {
            try {
                Context context = AppContextHolder.context;
                File dir = new File(context.getFilesDir(), "oss");
                dir.mkdirs();
                String name = new File(path).getName();
                File target = new File(dir, UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.'))));
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                callback.onUploadSuccess(path, target.toURI().toString());
            } catch (Exception e) {
                callback.onUploadFailed(path, -1, String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
