package zc;

import android.util.Log;

import app.network.BaseCallProxy;
import okhttp3.Interceptor;

/**
 * The network settings that MYApplication.initRetrofit writes and RetrofitHolder builds the
 * client from. One instance for the process.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    public boolean isDebug;
    public boolean isBuild;
    public String baseUrlDebug;
    public String baseUrlRelease;
    public Interceptor interceptor;
    public BaseCallProxy.BaseCallListener callBack;

    private final Logger logger = new Logger();

    public static AppConfig getInstance() {
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Writes the network layer's lines to logcat. */
    public static class Logger {

        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
