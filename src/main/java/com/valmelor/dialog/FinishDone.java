/*
 * Callback interface with one method that receives a single string result.
 */
package com.valmelor.dialog;

public interface FinishDone {
    void finishDone(String r);
}
