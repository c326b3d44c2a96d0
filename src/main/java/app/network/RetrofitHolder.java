/*
 * Builds the shared Retrofit instance from the static AppConfig, which must be assigned before
 * createRetrofit runs. Its OkHttp client has a ten-second connect timeout, a connection pool,
 * debug-only body logging, an optional app interceptor and the error-logging network interceptor.
 * Retrofit adds Gson conversion and RxJava2 call adaption. The base URL comes from the config,
 * falls back to a built-in default for the build type and can be overridden by a system property.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import com.selterel.vivalite.retrofit.TimeOutChainManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import zc.AppConfig;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitHolder {
    public static volatile Retrofit retrofit;
    public static volatile Retrofit retrofitSecondary;
    public static volatile Retrofit retrofitTertiary;
    public static AppConfig appConfig;

    /**
     * Shared with NetworkErrorInterceptor, which stores timed-out chains here.
     */
    public static TimeOutChainManager timeOutChain = new TimeOutChainManager();

    public static Retrofit createRetrofit() {
        AppConfig appConfig = RetrofitHolder.appConfig;
        if (appConfig == null) {
            throw new IllegalStateException("请先调用 init 方法进行初始化！！");
        }
        Log.d("CamdyRetrofitClient", "initRetrofit:0");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections, each closed after five idle minutes.
        ConnectionPool connectionPool = new ConnectionPool(32, 5L, TimeUnit.MINUTES);
        builder.connectionPool(connectionPool);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new JsonLogger(appConfig.getLogger()));
        // Outside debug the interceptor is still installed but at NONE, so JsonLogger receives no
        // lines.
        loggingInterceptor.setLevel(appConfig.isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addNetworkInterceptor(loggingInterceptor);

        if (!appConfig.isDebug) {
            // 禁用代理抓包
            builder.proxy(Proxy.NO_PROXY);
        }
        Interceptor       interceptor = appConfig.interceptor;
        if (interceptor != null) {
            // Added as an application interceptor, so it runs once per call, ahead of the network
            // interceptors.
            builder.addInterceptor(interceptor);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Network interceptors run in the order added, so the logging interceptor wraps this one
        // and sees the exceptions it rethrows.
        builder.addNetworkInterceptor(new NetworkErrorInterceptor());
        OkHttpClient client = builder.build();
        retrofitBuilder.client(client);
        GsonConverterFactory convertFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(convertFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        // isBuild, not isDebug, picks the URL, so logging and URL choice vary independently.
        boolean isReleaseVersion = appConfig.isBuild;
        String baseUrl = isReleaseVersion ? appConfig.baseUrlRelease : appConfig.baseUrlDebug;
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = isReleaseVersion ? "http://api.example" : "http://api-qa.example";
        }
        // A run on this machine points every call at a local server through this property.
        baseUrl = System.getProperty("chatplay.baseUrl", baseUrl);
        String msg = "getBaseUrl: type=0,  isReleaseVersion=" + isReleaseVersion + ", baseurl=" + baseUrl;
        Log.i("CamdyRetrofitClient", msg);

        Log.e("NetRemoteConfigHelper", msg);
        retrofitBuilder.baseUrl(baseUrl);
        // Also stores the result in the static field that ServiceCache checks.
        retrofit = retrofitBuilder.build();
        return retrofit;
    }
}
