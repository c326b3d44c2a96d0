/*
 * Shows a web page from a URL passed in the arguments, inside a fragment built by newInstance.
 * afterInject finds the WebView in the layout, sets it up through initJsInterface, sets its
 * background and then loads the page. Setup happens before loadUrl, so the first page already has
 * JavaScript on and can use the "mobilejs" bridge. onDestroy hides and destroys the same WebView
 * before the fragment itself is torn down.
 */
package com.valmelor

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valmelor.util.MobileJsInterface
import base.BaseFragment
import io.rong.imkit.R

/**
 * 通用webFragment
 */
class CommonWebFragment : BaseFragment(){

    /**
     * Stays null until afterInject looks it up. Every use goes through ?., so a layout without the
     * webview id turns each call into a no-op.
     */
    private var mWebView: WebView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_webview_dialog
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initJsInterface() {
        mWebView?.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)

                }
            }

            webViewClient = object : WebViewClient() {
                // Loads each link in this same WebView and returns true, so navigation stays
                // inside the fragment.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
            // Mixed-content compatibility lets an HTTPS page load some HTTP resources. The wide
            // viewport honours the page's viewport meta tag.
            settings?.apply {
                //允许js调用
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                useWideViewPort = true
                javaScriptEnabled = true
            }

            //添加js交互
            addJavascriptInterface(MobileJsInterface(activity), "mobilejs")
        }
    }


    override fun afterInject(rootView: View?) {
        super.afterInject(rootView)
        mWebView = rootView?.findViewById(io.rong.imkit.R.id.webview)
        //初始化jsbridge
        initJsInterface()

        //加载url
        val url = arguments?.getString("url") ?: ""
        // A missing key also yields 0, so 0 means "no colour" and falls back to transparent. For
        // example, 0xFFFFFFFF gives a white background.
        val bgColor = arguments?.getInt("bgColor") ?: 0
        if (bgColor != 0) {
            mWebView?.setBackgroundColor(bgColor)
        } else {
            mWebView?.setBackgroundColor(Color.TRANSPARENT)
        }

        // A missing url becomes an empty string, which is still passed to loadUrl.
        this.mWebView?.loadUrl(url)
    }

    override fun onDestroy() {
        // The view is hidden, its children are removed and it is destroyed before super.onDestroy,
        // so it is released while the fragment still holds it.
        mWebView?.apply {
            visibility = View.GONE
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * url may be null. It is stored as null and later read back as an empty string.
         */
        fun newInstance(url: String?, bgColor: Int): CommonWebFragment{
            val bundle = Bundle().apply {
                putString("url", url)
                putInt("bgColor", bgColor)
            }
            val commonWebFragment = CommonWebFragment()
            commonWebFragment.arguments = bundle
            return commonWebFragment
        }
    }
}
