/*
 * Stores OkHttp interceptor chains keyed by URL string and replays them when a local broadcast
 * with REFRESH_TIME_OUT_CHAIN arrives. The constructor registers a receiver that hands each
 * broadcast to a single-thread executor, so replays run one after another and off the thread that
 * delivers the broadcast. Each replay calls proceed on every stored chain. Keys whose response
 * succeeds are removed afterwards, while failing or throwing chains stay for the next broadcast.
 */
package com.selterel.vivalite.retrofit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.logproducer.AppContextHolder;
import okhttp3.Interceptor;
import okhttp3.Response;

import zc.AppConfig;

public class TimeOutChainManager extends ConcurrentHashMap<String, Interceptor.Chain>  {
    public static final String REFRESH_TIME_OUT_CHAIN = "refresh_time_out_chain";
    private static final String TAG = "TimeOutChainManager";

    public TimeOutChainManager() {
        // One worker thread per instance, so broadcasts queue and replay in arrival order.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_TIME_OUT_CHAIN);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Locks on the class object, so replays from different instances also
                        // never overlap.
                        synchronized (TimeOutChainManager.class) {
                            // Successful keys are collected and removed only after the loop over
                            // the key set ends.
                            HashSet<String> removeList = new HashSet<>();
                            for (String key : TimeOutChainManager.this.keySet()) {
                                Objects.requireNonNull(AppConfig.getInstance().getLogger());
                                Log.d(TAG, "request :" + key);
                                Interceptor.Chain localChain = TimeOutChainManager.this.get(key);
                                // The entry can be removed between reading the key and this get,
                                // so null is skipped.
                                if (localChain != null) {
                                    try {
                                        Response response = localChain.proceed(localChain.request());
                                        if (response.isSuccessful()) {
                                            Objects.requireNonNull(AppConfig.getInstance().getLogger());
                                            Log.d(TAG, "success request:" + key);
                                            removeList.add(key);
                                        }
                                        // Closed whether or not the response succeeded, releasing
                                        // its body.
                                        response.close();
                                    } catch (IOException e) {
                                        Objects.requireNonNull(AppConfig.getInstance().getLogger());
                                        Log.e(TAG, "ioException", e);
                                    }
                                }
                            }

                            // removeChain also logs each removed key.
                            for (String key : removeList) {
                                removeChain(key);
                            }
                        }
                    }
                });

            }
        };
        LocalBroadcastManager.getInstance(AppContextHolder.appContext).registerReceiver(receiver, filter);
    }

    public void onSaveTimeOutChina() {

    }

    public void putTimeOutChain(String url, Interceptor.Chain chain) {
        Objects.requireNonNull(AppConfig.getInstance().getLogger());
        Log.d(TAG, "putTimeOutChain request String:" + url);
        // A second put for the same URL replaces the chain stored earlier.
        put(url, chain);
    }

    public void removeChain(String key) {
        Objects.requireNonNull(AppConfig.getInstance().getLogger());
        Log.d(TAG, "removeChain request String:" + key);
        remove(key);
    }
}
