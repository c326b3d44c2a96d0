/*
 * Bridges an RxJava stream to an OnSuccessAndFaultListener: each emitted value goes through
 * onFilter, and each error becomes a short message for onFault. Two static helpers parse JSON into
 * BaseResponse with a full generic type, so Gson builds typed elements.
 */
package com.valmelor.data;

import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import log.LogHelper;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub<T> extends DisposableObserver<T> {

    public OnSuccessAndFaultListener<T> listener;


    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Checks run from transport errors to HTTP status to a catch-all, and a ConnectException
        // gets the same text as a timeout. Anything the listener throws is caught and printed
        // here, so it doesn't escape back into RxJava.
        try {
            if (e instanceof SocketTimeoutException) {
                listener.onFault("Network request timeout");
            } else if (e instanceof ConnectException) {
                listener.onFault("Network request timeout");
            } else if (e instanceof SSLHandshakeException) {
                listener.onFault("Security certificate exception");
            } else if (e instanceof HttpException) {
                // HttpException comes from HttpUtils.toSubscribe on a non-2xx reply; 504 and 404
                // have their own texts, and 500, for one, gives "Request was aborted".
                int code = ((HttpException) e).code();
                if (code == 504) {
                    listener.onFault("Network exception");
                } else if (code == 404) {
                    listener.onFault("The requested address does not exist");
                } else {
                    listener.onFault("Request was aborted");
                }
            } else if (e instanceof UnknownHostException) {
                listener.onFault("Network error");
            } else {//All other undefined，Equivalent to general error
                listener.onFault("error:" + e.getMessage());
                LogHelper.error("onFault", e);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void onNext(T t) {
        this.listener.onFilter(t);
    }

    public static <T> BaseResponse<List<T>> fromJsonArray(String jsonStr,Class<T> clazz){
        // For clazz User the type stands for BaseResponse<List<User>>, so data holds User objects
        // rather than Gson's default maps.
        Type listType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        Type type = new ParameterizedTypeImpl(BaseResponse.class, new Type[]{listType});
        Gson gson = new Gson();
        BaseResponse<List<T>> result = gson.fromJson(jsonStr, type);
        return result;
    }
    public static <T> BaseResponse<T> fromJsonObject(String jsonStr,Class<T> clazz){
        Type type = new ParameterizedTypeImpl(BaseResponse.class, new Class[]{clazz});
        Gson gson = new Gson();
        BaseResponse<T> result = gson.fromJson(jsonStr, type);
        return result;
    }
}
