package com.selterel.vivalite.retrofit.entity.base;

/**
 * A backend reply: result tells success; then data holds the payload, else errCode and the
 * error message tell why.
 */
public interface DataWrapper<T> {
    T getData();

    int getErrCode();

    String getErrMsg();

    boolean isResult();
}
