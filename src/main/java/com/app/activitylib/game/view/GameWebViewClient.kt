/*
 * Keeps every navigation inside the same WebView by loading the URL itself and returning true.
 */
package com.app.activitylib.game.view

import android.webkit.WebView
import android.webkit.WebViewClient

class GameWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
