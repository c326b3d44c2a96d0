/*
 * Callback interface through which a caller receives a single int code.
 */
package com.valmelor.helper;

public interface ReportCallBack {

    void blackCallBack( int code);
}
