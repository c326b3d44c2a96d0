/*
 * Turns a file path into a Uri that other apps can open: a FileProvider content Uri on Android 7.0
 * and later, and a plain file Uri on older versions.
 */
package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUris {
    /**
     * 获取给定文件的 URI。
     *
     * @param context 上下文
     * @param path    文件路径
     * @return 文件的 URI
     */
    public static Uri getFileUri(final Context context, final String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider", for example
            // com.example.app.provider, and must match a declared FileProvider whose paths cover
            // this file.
            var authority = context.getPackageName() + ".provider";
            return FileProvider.getUriForFile(context, authority, new File(path));
        } else {
            return Uri.fromFile(new File(path));
        }
    }
}
