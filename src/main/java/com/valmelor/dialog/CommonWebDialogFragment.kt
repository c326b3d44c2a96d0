/*
 * Shows a web page in a dialog fragment whose height follows a width-to-height ratio passed in the
 * arguments. newInstance packs url, width and height. getDialogHeight turns the ratio into pixels,
 * and initView finds the WebView, makes it transparent, configures it and loads the URL. onDestroy
 * hides and destroys the WebView before the base class tears down.
 */
package com.valmelor.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.image.DisplayUtils
import com.dallavan.match.common.room.BaseDialogFragment
import com.valmelor.util.MobileJsInterface
import app.logproducer.AppContextHolder
import io.rong.imkit.R

class CommonWebDialogFragment : BaseDialogFragment() {

    /**
     * Found in initView. Every call is null-safe, so a missing view makes them no-ops.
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
                // Keeps every followed link inside this dialog's WebView by loading it here and
                // returning true.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }
            }
            settings?.apply {
                //允许js调用
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                allowFileAccess = true
                useWideViewPort = true
                javaScriptEnabled = true
            }

            //添加js交互
            addJavascriptInterface(MobileJsInterface(activity), "mobilejs")
        }
    }

    override fun getDimAmount(): Float {
        // Supplies a dim amount of zero to the base dialog class.
        return 0f
    }

    /**
     * If either argument is 0, the height is fixed at 488dp. Otherwise it is screen width × height
     * / width in integer pixels; multiplying first keeps precision. Example: screen 1080, width
     * 750, height 1000 gives 1080 × 1000 / 750 = 1440.
     */
    override fun getDialogHeight(): Int {
        var dialogHeight = 0
        val width = arguments?.getInt("width") ?: 0
        val height = arguments?.getInt("height") ?: 0
        if (width == 0 || height == 0) {
            dialogHeight = DisplayUtils.dp(488)
        } else {
            dialogHeight = DisplayUtils.getScreenWidth(AppContextHolder.appContext) * height / width
        }
        return dialogHeight
    }

    override fun initView() {
        // contentView comes from the base class. If it is null, nothing below takes effect.
        mWebView = contentView?.findViewById(io.rong.imkit.R.id.webview)
        //背景透明
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
        //初始化jsbridge
        initJsInterface()
        //加载url
        val url = arguments?.getString("url") ?: ""
        // A missing url loads as an empty string.
        this.mWebView?.loadUrl(url)
    }

    override fun onDestroy() {
        // The view is destroyed before super.onDestroy, in the same order as the full-screen
        // fragment.
        mWebView?.apply {
            visibility = View.GONE
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * A null width or height is stored as 0, which makes getDialogHeight use the 488dp
         * fallback.
         */
        fun newInstance(url: String?, width: Int?, height: Int?): CommonWebDialogFragment {
            val bundle = Bundle().apply {
                putString("url", url)
                putInt("width", width?:0)
                putInt("height", height?:0)
            }
            val commonWebDialog = CommonWebDialogFragment()
            commonWebDialog.arguments = bundle
            return commonWebDialog
        }
    }
}
