/*
 * Extra error codes; ERROR_CONNECTING becomes SERVICE_DISCONNECTED, others become ERROR.
 */
package com.valmelor.gp;

public @interface GoogleExtendErrorCode {
    int ERROR_GOODS_ID_PROVIDER = -100;
    int ERROR_CONNECTING = -101;
}
