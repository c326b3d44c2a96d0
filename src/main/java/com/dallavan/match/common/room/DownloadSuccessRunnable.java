/*
 * A download thread posts this to the main thread to tell its listener of success; a thread with
 * no listener does nothing.
 */
package com.dallavan.match.common.room;

public final class DownloadSuccessRunnable implements Runnable {
    public final ResourceDownloader.DownloadThread owner;

    public DownloadSuccessRunnable(ResourceDownloader.DownloadThread thread) {
        owner = thread;
    }

    @Override
    public final void run() {
        if (owner.listener != null) {
            owner.listener.onDownloadSuccess();
        }
    }
}
