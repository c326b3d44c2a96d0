/*
 * Callback contract with two click hooks and one hook that receives a String result.
 */
package com.valmelor.callback;

public interface DialogListener {

    void onClickSure();

    void onResultText(String result);

    void onClickCancel();

}
