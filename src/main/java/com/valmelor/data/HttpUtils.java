/*
 * Builds Retrofit service proxies and runs their calls. build wires an OkHttp client with a
 * capture interceptor that prints each exchange, ResponseInterception and full body logging, plus
 * RxJava 2 and Gson factories; downloadBuild gives a bare client. toSubscribe executes a Call on
 * the io scheduler and hands its body to an observer such as OnSuccessAndFaultSub on the Android
 * main thread.
 */
package com.valmelor.data;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.valmelor.HttpInfoCatchInterceptor;

import httpinfo.HttpInfo;
import httpinfo.HttpInfoCatchListener;

import io.reactivex.internal.operators.observable.ObservableUnsubscribeOn;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.AppUtils;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

public class HttpUtils {

    private static int RETRY_COUNT = 0;

    public static  <T> T build(Class<T> type) {
        HttpInfoCatchInterceptor httpInfoCatchInterceptor = new HttpInfoCatchInterceptor();
        httpInfoCatchInterceptor.setCatchEnabled(true);
        httpInfoCatchInterceptor.setHttpInfoCatchListener(new HttpInfoCatchListener() {
            @Override
            public void onInfoCaught(HttpInfo httpInfo) {
                httpInfo.print();
            }
        });
        //定制OkHttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so a response passes back through
        // logging, then ResponseInterception, then the capture interceptor, which sees any body
        // ResponseInterception replaced.
        builder.addInterceptor(httpInfoCatchInterceptor);
        builder.addInterceptor(new ResponseInterception());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder.addInterceptor(logging);
        // Only the connect timeout is set; read and write keep OkHttp's defaults.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        Scheduler scheduler = Schedulers.io();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The system property "chatplay.baseUrl" overrides the default; Retrofit rejects a base
        // URL whose path doesn't end in "/".
        retrofitBuilder.baseUrl(System.getProperty("chatplay.baseUrl", AppUtils.buildRemoteConfigUrl()));
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build().create(type);
    }

    /**
     * No converter or call adapter factory is added, so service methods here are limited to
     * Retrofit's built-in types such as Call<ResponseBody>, with 30-second timeouts on connect,
     * read and write.
     */
    public static  <T> T downloadBuild(Class<T> type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(System.getProperty("chatplay.baseUrl", AppUtils.buildRemoteConfigUrl()));
        retrofitBuilder.client(okHttpClient);
        return retrofitBuilder.build().create(type);
    }

    public static <T> void toSubscribe(Call<T> call, io.reactivex.observers.DisposableObserver<T> s) {
        // The services answer Call; each is run once as an Observable of its body.
        Observable<T> o = Observable.fromCallable(() -> {
            Response<T> response = call.execute();
            // Non-2xx replies become HttpException, which OnSuccessAndFaultSub maps by status; a
            // null body makes RxJava 2's fromCallable signal NullPointerException.
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response.body();
        });
        Scheduler ioScheduler = Schedulers.io();
        Observable<T> observable = o.subscribeOn(ioScheduler);
        observable = new ObservableUnsubscribeOn<T>(observable, ioScheduler).observeOn(AndroidSchedulers.mainThread());
        long times = RETRY_COUNT;
        if (times < 0L) {
            throw new IllegalArgumentException("times >= 0 required but it was " + times);
        }
        // With RETRY_COUNT at 0 no resubscription happens; a positive count would run execute()
        // again on the same Call, which Retrofit allows only once.
        observable.retry(times).subscribe(s);
    }
}
