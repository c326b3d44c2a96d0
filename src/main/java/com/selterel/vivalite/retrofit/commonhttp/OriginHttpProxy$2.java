/*
 * Wraps a callback that expects a BaseJsonEntity so it can take a result of any type. onError and
 * onFinish are forwarded unchanged, and onSuccess turns the result into JSON text with Gson before
 * passing it on.
 */
package com.selterel.vivalite.retrofit.commonhttp;

import com.google.gson.Gson;
import com.vidstatus.mobile.common.service.BaseJsonEntity;
import com.vidstatus.mobile.common.service.RetrofitCallback;

final class OriginHttpProxy$2 extends RetrofitCallback<Object> {
    public final RetrofitCallback val$callback;

    public OriginHttpProxy$2(RetrofitCallback retrofitCallback) {
        val$callback = retrofitCallback;
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onError(int errorCode, String errorMessage) {
        val$callback.onError(errorCode, errorMessage);
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onSuccess(Object data) {
        BaseJsonEntity baseJsonEntity = new BaseJsonEntity();
        // Gson writes a null result as the text null.
        baseJsonEntity.setJson(new Gson().toJson(data));
        val$callback.onSuccess(baseJsonEntity);
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onFinish() {
        val$callback.onFinish();
    }
}
