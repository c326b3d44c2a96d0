package com.dallavan.match.common.room;

import java.io.File;

/** Deletes a downloaded file (a failed or stale download). */
public final class FileDeleter {
    private FileDeleter() {
    }

    /** Deletes the file at path; returns whether it is gone. */
    public static boolean delete(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
