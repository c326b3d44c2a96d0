/*
 * Exposes callAndroid to page JavaScript; it logs a fixed message and ignores the JSON.
 */
package com.valmelor.util;

import android.webkit.JavascriptInterface;

import logging.ErrorLogger;

public class AndroidToJS{
    @JavascriptInterface
    public void callAndroid(String json) {//供Js调用的方法
        ErrorLogger.log("ss", "h5NativeCallback");
    }
}
