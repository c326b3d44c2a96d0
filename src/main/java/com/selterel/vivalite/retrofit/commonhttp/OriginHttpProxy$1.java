/*
 * Adapts a callback that expects a BaseJsonEntity so it can take a LinkedTreeMap result. Errors
 * and the finish signal go straight to the wrapped callback. A successful map is turned back into
 * JSON text with Gson and handed on inside a new BaseJsonEntity.
 */
package com.selterel.vivalite.retrofit.commonhttp;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.vidstatus.mobile.common.service.BaseJsonEntity;
import com.vidstatus.mobile.common.service.RetrofitCallback;

final class OriginHttpProxy$1 extends RetrofitCallback<LinkedTreeMap> {
    public final RetrofitCallback val$callback;

    public OriginHttpProxy$1(RetrofitCallback retrofitCallback) {
        val$callback = retrofitCallback;
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onError(int errorCode, String errorMessage) {
        val$callback.onError(errorCode, errorMessage);
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onSuccess(LinkedTreeMap linkedTreeMap) {
        BaseJsonEntity baseJsonEntity = new BaseJsonEntity();
        // A new Gson is built on each success, and the wrapped callback gets only the JSON string,
        // not the map itself.
        baseJsonEntity.setJson(new Gson().toJson(linkedTreeMap));
        val$callback.onSuccess(baseJsonEntity);
    }

    @Override // com.vidstatus.mobile.common.service.RetrofitCallback
    public void onFinish() {
        val$callback.onFinish();
    }
}
