package com.valmelor.data;

import android.text.TextUtils;

import log.LogHelper;

/**
 * Sorts a parsed response into onSuccess or onFault by its code; subclasses supply the two
 * callbacks, and OnSuccessAndFaultSub calls onFilter for each value.
 */
public abstract class OnSuccessAndFaultListener<T> {

    public abstract void onFault(String errorMsg);

    public abstract void onSuccess(T data);

    //成功的code
    public int codeArray[] = new int[]{200,3002009,30090019,30090020,30090021,30090022,30090014,3002003,30170004};

    /**
     * Null input and any T that is not a BaseResponse reach neither callback. Code 200 gives
     * onSuccess; code 402 with an empty message gives onFault("failed").
     */
    public void onFilter(final T t){
        if(t == null){
            return;
        }
        if(t instanceof BaseResponse){
            final BaseResponse bean = (BaseResponse)t;
            final int code = bean.getCode();
            LogHelper.debug("BaseResponse","BaseResponse "+t.toString());
            if(isContainCode(codeArray,code)){
                onSuccess(t);
            }else {
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    onFault(bean.getMsg());
                } else {
                    onFault("failed");
                }
            }

        }
    }

    /**
     * Linear scan; a null or empty array gives false.
     */
    private static boolean isContainCode(int[] codeArray,int code){
        if((codeArray == null)|| (codeArray.length == 0)){
            return false;
        }

        for (int code_tmp:codeArray){
            if(code_tmp == code){
                return true;
            }
        }
        return false;
    }

}
