/*
 * Turns an absolute path into a local File through the media store. It finds the path's row in the
 * external files table, or inserts one when the file exists on disk, and builds a Uri from the
 * result. A file Uri maps straight to its path. A content Uri is streamed into a new file in the
 * app cache directory, named from the clock and the MIME type's extension. null comes back when no
 * Uri results, when opening a stream fails, or when the copy fails.
 */
package media.svga;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.util2.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 本地文件拷贝
 */
public final class MediaFileCopier {


    /**
     * context supplies both the content resolver and the cache directory; absolutePath must equal
     * the stored DATA value exactly to match.
     */
    public static File resolveLocalFile(Context context, String absolutePath) {

        ContentResolver r = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Uri fileUri = null;
        String[] cols = {
                MediaStore.Files.FileColumns._ID
        };
        Cursor c = r.query(
                contentUri,
                cols,
                MediaStore.Files.FileColumns.DATA + "=? ",
                new String[]{absolutePath},
                null);
        // Only the first matching row is used, and the cursor is closed here as soon as its id has
        // been read.
        if (c != null && c.moveToFirst()) {
            int colIndex = c.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int id = c.getInt(colIndex);
            c.close();
            fileUri = Uri.withAppendedPath(contentUri, "" + id);
        } else if (new File(absolutePath).exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, absolutePath);
            fileUri = r.insert(contentUri, values);
        }
        // Closes the cursor in the cases the branch above did not: no row found, or the insert
        // path.
        if (c != null && !c.isClosed()) c.close();


        if (fileUri == null) return null;

        // A Uri whose scheme is neither file nor content falls through to the final return of
        // null.
        if (fileUri.getScheme().equals("file")) {
            return new File(fileUri.getPath());
        } else if (fileUri.getScheme().equals("content")) {
            // Obtain a content resolver
            ContentResolver cr = context.getContentResolver();

            // Cache file name: current time in millis plus a random offset between 1000 and 2000
            long millis = System.currentTimeMillis();
            long randomPart = Math.round((1.0D + Math.random()) * 1000);

            // Example: millis 5000 plus an offset of 1500, with a MIME type that maps to png,
            // gives 6500.png.
            String fileName = (millis + randomPart) + "." + android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(fileUri));
            File copyFile = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            // If opening the input or creating the output file throws IOException, null is
            // returned before any bytes are copied.
            try {
                inputStream = cr.openInputStream(fileUri);
                copyFile = new File(context.getCacheDir().getAbsolutePath(), fileName);
                outputStream = new FileOutputStream(copyFile);
                int appState = AppConstants.STATE;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Attempt to copy the content URI's data to the new file
            try {
                // When openInputStream yields null, the copy is skipped and the empty cache file
                // is still returned.
                if (inputStream != null) {
                    // Copies in 4096-byte chunks until read returns -1. On a copy error the
                    // partial file is deleted and null is returned.
                    byte[] buffer = new byte[4096];

                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len == -1) {
                            break;
                        }

                        outputStream.write(buffer, 0, len);
                    }

                    outputStream.flush();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                copyFile.delete();
                return null;
            } finally {
                // Runs after both success and a copy error, so the streams are closed either way;
                // a close failure is only printed and does not change what is returned.
                try {
                    outputStream.close();
                    if (inputStream != null) inputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            return copyFile;
        }

        return null;
    }
}
