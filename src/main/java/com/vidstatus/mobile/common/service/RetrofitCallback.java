package com.vidstatus.mobile.common.service;

import com.selterel.vivalite.retrofit.entity.base.DataWrapper;

/**
 * Result hooks of one request made through BaseCallProxy. They are called on the main thread:
 * onSuccess with the unwrapped data, or onError with the reply's code and message, or
 * onException / onNoNetWork for a failed call; onFinish comes last in every case.
 */
public abstract class RetrofitCallback<T> {

    public abstract void onSuccess(T data);

    /**
     * The whole reply of a successful request, for the fields beside data (such as a total count).
     * Called before onSuccess(T).
     */
    public void onSuccess(DataWrapper<T> wrapper) {
    }

    public void onError(int errorCode, String errorMessage) {
    }

    public void onException(Throwable throwable) {
    }

    public void onNoNetWork() {
    }

    public void onFinish() {
    }
}
