/*
 * Queues each line as a handler message, so file writes run on the handler's looper thread rather
 * than the caller's. The message's what carries the level and obj carries the text. WriteHandler
 * appends each text to logs_0.csv in its folder.
 */
package pb;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to "logs_0.csv" in the folder, on the handler's thread.
 */
public class DiskLogStrategy {
    private final Handler handler;

    public DiskLogStrategy(Handler handler) {
        this.handler = handler;
    }

    public void log(int level, String tag, String message) {
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    public static class WriteHandler extends Handler {
        private final String folder;

        public WriteHandler(Looper looper, String folder) {
            super(looper);
            this.folder = folder;
        }

        @Override
        public void handleMessage(Message msg) {
            File dir = new File(folder);
            // If the folder is missing and can't be created, that line is dropped.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // The second argument opens the file for appending, and the writer is closed after
            // each message.
            try (FileWriter writer = new FileWriter(new File(dir, "logs_0.csv"), true)) {
                writer.append((String) msg.obj);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
