/*
 * Wraps one OkHttpClient and declares the empty listener type passed to download callbacks.
 */
package app.image;

import okhttp3.OkHttpClient;

public final class NetworkClient {
    public static NetworkClient instance;
    public final OkHttpClient httpClient = new OkHttpClient();
    public interface DownloadListener {
    }
}
