/*
 * Runs a Flowable of DataWrapper items on the io scheduler and delivers them on the Android main
 * thread. A ProxySubscriber then passes each result on to the primary, secondary and global
 * callbacks. The stream is lifted through ActivityRef, so the proxy sits behind an
 * ActivityBoundSubscriber. A static listener set through setCallBackListener also receives error
 * codes and stack traces from CallbackSubscriber.
 */
package app.network;

import android.app.Activity;

import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.flowable.FlowableLift;
import io.reactivex.schedulers.Schedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 *  网络请求代理，统一处理异常
 *
 */
public class BaseCallProxy {

    private static final String TAG = "BaseCallProxy";

    /**
     * Static and shared by every request; while it is null, nothing is notified.
     */
    static           BaseCallListener callBackListener;

    public interface BaseCallListener {
        void onError(int errorCode, String errorMessage);

        void onException(String stackTrace);
    }

    /*package*/
    final static class ProxySubscriber<T> extends CallbackSubscriber<T> {
        RetrofitCallback<T> callback;

        // 非空时在 io 线程上回调
        RetrofitCallback<T> globalCallback;

        // 可选的附加回调
        RetrofitCallback<T> secondaryCallback;

    }

    private static <T> void doSubscribe(Activity activity, Flowable<? extends DataWrapper<T>> flowable, RetrofitCallback<T> callback, RetrofitCallback<T> secondaryCallback, RetrofitCallback<T> globalCallback) {
        ProxySubscriber proxy = new ProxySubscriber<T>();
        proxy.callback = callback;
        proxy.secondaryCallback = secondaryCallback;
        proxy.globalCallback = globalCallback;

        // subscribeOn and observeOn are applied before the lift, so both the
        // ActivityBoundSubscriber and the proxy receive signals on the main thread.
        new FlowableLift<>(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ActivityRef(activity)).subscribe(proxy);
    }

    /**
     * 获得堆栈跟踪信息
     * @param t exception对象
     */
    static String getStackTrace(Throwable t) {
        // Prints the trace into an in-memory writer; the finally closes the PrintWriter even if
        // printing throws.
        final Writer result      = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        try {
            t.printStackTrace(printWriter);
            return result.toString();
        } finally {
            printWriter.close();
        }
    }

    public static void setCallBackListener(BaseCallListener callBackListener) {
        BaseCallProxy.callBackListener = callBackListener;
    }

    /**
     * 简易的请求方式
     */
    public static final class RequestBuilder<T> {
        public Flowable<? extends DataWrapper<T>> flowable;
        public RetrofitCallback<T> callback;

        public static <T> RequestBuilder<T> of(Flowable<? extends DataWrapper<T>> flowable, RetrofitCallback<T> callback) {
            RequestBuilder builder = new RequestBuilder();
            builder.flowable = flowable;
            builder.callback = callback;
            return  builder;
        }

        public final void execute() {
            // Only the flowable is checked here; a null callback fails later, when
            // CallbackSubscriber calls it.
            if (flowable == null) {
                throw new RuntimeException("flowable can not be NULL !");
            }

            // With a null activity the WeakReference is empty, so ActivityBoundSubscriber skips
            // tracker registration; no secondary or global callback is set.
            doSubscribe(null, flowable, callback, null, null);
        }

    }
}
