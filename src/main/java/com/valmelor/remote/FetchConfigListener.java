/*
 * Callback that reports whether a remote configuration fetch succeeded.
 */
package com.valmelor.remote;

public interface FetchConfigListener  {
    void onFetchComplete(boolean success);
}
