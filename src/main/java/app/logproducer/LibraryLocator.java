/*
 * Works out where the native sls_producer library file lives: the platform-mapped library name
 * inside the app's private "libs" directory.
 */
package app.logproducer;

import android.content.Context;

import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LibraryLocator {
    public static final class ZipEntryPair {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ZipEntryPair(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }

    public final File getLibraryFile(Context context) {
        // getDir creates the directory if it is missing; mode 0 is Context.MODE_PRIVATE.
        return new File(context.getDir("libs", 0), getLibraryName());
    }

    public final String getLibraryName() {
        // On Android this maps to a name like libsls_producer.so.
        return System.mapLibraryName("sls_producer");
    }
}
