/*
 * Turns the items and errors of a DataWrapper stream into callback calls. A successful item calls
 * onSuccess with the wrapper and then with its unwrapped data. A failed item calls onError with
 * the wrapper's code and message. A stream error calls onNoNetWork for an unknown host and
 * onException otherwise. On every path the secondary callback runs before the primary one. A
 * non-null global callback is posted to the io scheduler and runs asynchronously.
 */
package app.network;

import android.util.Log;

import app.network.BaseCallProxy.ProxySubscriber;
import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

/**
 * Every handler casts this to ProxySubscriber, so any other subclass would throw
 * ClassCastException; the primary callback is called without a null check and must be set.
 */
public abstract class CallbackSubscriber<T> extends io.reactivex.subscribers.ResourceSubscriber<T> {

        @Override
        public final void onComplete() {
            // Disposing after completion releases the upstream subscription.
            if (!isDisposed()) {
                dispose();
            }
        }

        @Override
        public final void onStart() {
            // Unbounded demand, so upstream emits without waiting for further requests.
            request(Long.MAX_VALUE);
        }

        @Override
        public final void onError(Throwable t) {
            ProxySubscriber subscriber = (ProxySubscriber) this;
            Log.e("BaseCallProxy", "onException", t);
            t.printStackTrace();
            // UnknownHostException is the only error routed to onNoNetWork; timeouts and every
            // other failure go to onException.
            if (t instanceof UnknownHostException) {
                if (subscriber.globalCallback != null) {
                    Flowable.just(Boolean.TRUE).observeOn(Schedulers.io()).subscribe(new NoNetworkAction(subscriber));
                }
                if (subscriber.secondaryCallback != null) {
                    subscriber.secondaryCallback.onNoNetWork();
                }
                subscriber.callback.onNoNetWork();
            } else {
                if (subscriber.globalCallback != null) {
                    Flowable.just(Boolean.TRUE).observeOn(Schedulers.io()).subscribe(new ExceptionAction(subscriber, t));
                }
                if (subscriber.secondaryCallback != null) {
                    subscriber.secondaryCallback.onException(t);
                }
                subscriber.callback.onException(t);
            }
            // onFinish follows the outcome callback in both branches, secondary before primary.
            if (subscriber.secondaryCallback != null) {
                subscriber.secondaryCallback.onFinish();
            }
            subscriber.callback.onFinish();

            // The listener gets the full printed stack trace built by BaseCallProxy.getStackTrace.
            if (BaseCallProxy.callBackListener != null) {
                BaseCallProxy.callBackListener.onException((BaseCallProxy.getStackTrace(t)));
            }
            if (!isDisposed()) {
                dispose();
            }
        }

        @Override
        public final void onNext(T data) {
            DataWrapper<T> wrapper = (DataWrapper<T>) data;
            // Example: a successful wrapper whose data is "x" gives the callback
            // onSuccess(wrapper), then onSuccess("x"), then onFinish. A failed one with code 3
            // gives onError(3, message), then onFinish.
            if (wrapper.isResult()) {
                final T d =  wrapper.getData();
                // The whole wrapper goes to the onSuccess(DataWrapper) hook first.
                callbackRaw(wrapper);
                callbackData(d);
            }else {
                final int errorCode =  wrapper.getErrCode();
                final String errorMessage =  wrapper.getErrMsg();
                callbackError(errorCode, errorMessage);
            }
        }

        private void callbackData(final T data) {
            final ProxySubscriber subscriber = (ProxySubscriber) this;
            Log.d("BaseCallProxy", "onSuccess : " + data);
            // SuccessCallbackAction runs on an io thread, so the global callback's calls have no
            // fixed order against the main-thread calls below.
            if (subscriber.globalCallback != null) {
                Flowable.just(Boolean.TRUE).observeOn(Schedulers.io()).subscribe(new SuccessCallbackAction(subscriber,data));
            }
            if (subscriber.secondaryCallback != null) {
                subscriber.secondaryCallback.onSuccess(data);
                subscriber.secondaryCallback.onFinish();
            }
            subscriber.callback.onSuccess(data);
            subscriber.callback.onFinish();
        }

        private void callbackError(int errorCode, final String errorMessage) {
            ProxySubscriber subscriber = (ProxySubscriber) this;
            Log.e("BaseCallProxy", "errorCode:" + errorCode + " errorMessage:" + errorMessage);
            if (subscriber.globalCallback != null) {
                Flowable.just(Boolean.TRUE).observeOn(Schedulers.io()).subscribe(new ErrorCallbackAction(subscriber,errorCode, errorMessage));
            }
            if (subscriber.secondaryCallback != null) {
                subscriber.secondaryCallback.onError(errorCode, errorMessage);
                subscriber.secondaryCallback.onFinish();
            }
            subscriber.callback.onError(errorCode, errorMessage);
            subscriber.callback.onFinish();

            // Only code-and-message failures reach the listener's onError; successes never notify
            // it.
            if (BaseCallProxy.callBackListener != null) {
                BaseCallProxy.callBackListener.onError(errorCode, errorMessage);
            }
        }

        private void callbackRaw(final DataWrapper<T> data) {
            ProxySubscriber subscriber = (ProxySubscriber) this;
            Log.d("BaseCallProxy", "onSuccess : " + data.getData());
            if (subscriber.globalCallback != null) {
                Flowable.just(Boolean.TRUE).observeOn(Schedulers.io()).subscribe(new WrapperCallbackAction(subscriber,data));
            }
            if (subscriber.secondaryCallback != null) {
                subscriber.secondaryCallback.onSuccess(data);
            }
            // No onFinish here; callbackData, called right after, sends it.
            subscriber.callback.onSuccess(data);
        }

    }
