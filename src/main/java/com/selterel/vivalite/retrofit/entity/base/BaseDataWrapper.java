/*
 * Holds one server reply: a payload of type T, a result flag, an error code and an error message.
 * DataWrapper exposes these read-only, and the setters fill them in. Because it is Serializable,
 * whether an instance can actually be serialized also depends on the payload type T.
 */
package com.selterel.vivalite.retrofit.entity.base;

import java.io.Serializable;

public class BaseDataWrapper<T> implements DataWrapper<T>, Serializable {
    private T data;
    /**
     * Until the setters run, errCode is 0, result is false, and data and errMessage are null.
     */
    private int errCode;
    private String errMessage;
    private boolean result;

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseDataWrapper{data=");
        sb.append(this.data);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", errCode=");
        sb.append(this.errCode);
        sb.append(", errMessage='");
        // The message is printed in single quotes, and a null message prints as 'null'.
        return sb.append(this.errMessage).append('\'').append('}').toString();
    }

    @Override // com.selterel.vivalite.retrofit.entity.base.DataWrapper
    public T getData() {
        return this.data;
    }

    @Override // com.selterel.vivalite.retrofit.entity.base.DataWrapper
    public int getErrCode() {
        return this.errCode;
    }

    @Override // com.selterel.vivalite.retrofit.entity.base.DataWrapper
    public String getErrMsg() {
        return this.errMessage;
    }

    @Override // com.selterel.vivalite.retrofit.entity.base.DataWrapper
    public boolean isResult() {
        return this.result;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Writes errMessage, the same field that getErrMsg returns.
     */
    public void setErrMsg(String errMessage) {
        this.errMessage = errMessage;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
