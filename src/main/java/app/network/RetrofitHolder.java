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

public final class RetrofitHolder {
    public static volatile Retrofit retrofit;
    public static volatile Retrofit retrofitSecondary;
    public static volatile Retrofit retrofitTertiary;
    public static AppConfig appConfig;

    /**
     * Shared by the whole process. NetworkErrorInterceptor records timed-out chains here.
     */
    public static TimeOutChainManager timeOutChain = new TimeOutChainManager();

    /**
     * Requires appConfig to be set first. Each call builds a new client and overwrites the static
     * retrofit. ServiceCache calls this only while retrofit is null.
     */
    public static Retrofit createRetrofit() {
        AppConfig appConfig = RetrofitHolder.appConfig;
        if (appConfig == null) {
            throw new IllegalStateException("请先调用 init 方法进行初始化！！");
        }
        Log.d("CamdyRetrofitClient", "initRetrofit:0");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.d(10L, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections, each dropped after 5 minutes unused.
        ConnectionPool connectionPool = new ConnectionPool(32, 5L, TimeUnit.MINUTES);
        builder.s = connectionPool;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new JsonLogger(appConfig.getLogger()));
        // Headers and bodies are logged only when debug is set. Otherwise logging is off.
        loggingInterceptor.setLevel(appConfig.debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.b(loggingInterceptor);

        if (!appConfig.debug) {
            // 禁用代理抓包
            builder.b = Proxy.NO_PROXY;
        }
        Interceptor       interceptor = appConfig.extraInterceptor;
        if (interceptor != null) {
            builder.a(interceptor);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        builder.b(new NetworkErrorInterceptor());
        OkHttpClient client = new OkHttpClient(builder);
        retrofitBuilder.b = client;
        mf.a_2 convertFactory = mf.a_2.c();
        retrofitBuilder.d.add(convertFactory);
        lf.f_2 callAdapterFactory = new lf.f_2();
        retrofitBuilder.e.add(callAdapterFactory);
        boolean isReleaseVersion = appConfig.isReleaseVersion;
        // A null or empty URL from config falls back to the built-in release or QA host.
        String baseUrl = isReleaseVersion ? appConfig.getReleaseBaseUrl() : appConfig.getQaBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = isReleaseVersion ? "http://api.example" : "http://api-qa.example";
        }
        String msg = "getBaseUrl: type=0,  isReleaseVersion=" + isReleaseVersion + ", baseurl=" + baseUrl;
        Log.i("CamdyRetrofitClient", msg);

        Log.e("NetRemoteConfigHelper", msg);
        retrofitBuilder.baseUrl(baseUrl);
        retrofit = retrofitBuilder.build();
        return retrofit;
    }
}
