/*
 * Floating, draggable room activity overlay: a fixed-width panel with a cover image, a drag
 * handle, a show/hide toggle and an embedded WebView that loads the banner's activity page. The
 * Room_BannerInfo constructor inflates the layout, caches the child views, then positions the
 * overlay and starts the page load. dispatchTouchEvent handles all interaction from raw screen
 * coordinates. A press on the handle enables dragging within screen limits, a release on the
 * toggle shows or hides the WebView, and a tap on the cover passes the banner URL and title to
 * Yiha_Service.startWebView. evaluateJavascript lets callers push a value into the loaded page.
 */
package com.obnotro.app.room.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import app.image.DisplayUtils
import app.image.ImageLoader

import com.app.activitylib.game.view.GameWebInterface
import com.dallavan.service.match.Yiha_Service
import com.obnotro.app.room.R
import com.obnotro.app.room.RoomActivityMgr
import com.obnotro.app.room.home.data.Room_BannerInfo

import kotlin.math.abs
import kotlin.reflect.AppHelpers

import kotlinx.coroutines.SessionAndViewUtils

import locator.ServiceLocator

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class RoomActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mContext: Context = context
    /**
     * Raw screen coordinates of the previous touch event, updated at the end of every
     * dispatchTouchEvent call; ACTION_MOVE subtracts them to get each drag step.
     */
    private var mLastX = 0
    private var mLastY = 0
    private val screenWidth: Int = DisplayUtils.getScreenWidth(context)
    private val screenHeight: Int = DisplayUtils.getScreenHeight(context)
    /**
     * Set on each ACTION_DOWN; true only when the gesture began strictly inside moveView, and it
     * also suppresses the cover tap on ACTION_UP.
     */
    private var canMove = false

    /**
     * Upper limit for dragging, so the overlay cannot be moved under the status bar.
     */
    private val statusHeight: Int = DisplayUtils.getStatusBarHeightByResource(context)

    private var moveView: ImageView? = null
    private var scaleView: ImageView? = null
    private var iconView: ImageView? = null
    private var webView: WebView? = null
    private var bannerInfo: Room_BannerInfo? = null

    @SuppressLint("ClickableViewAccessibility")
    constructor(context: Context, bannerInfo: Room_BannerInfo) : this(context, null, 0) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.room_activity_layout, this, true)
        moveView = view.findViewById(R.id.move_view)
        scaleView = view.findViewById(R.id.scale_view)
        iconView = view.findViewById(R.id.activity_cover)
        webView = view.findViewById(R.id.webview)
        initGameView(bannerInfo)
    }

    private fun initGameView(bannerInfo: Room_BannerInfo) {
        // Stored before the web view is set up, because initWebView reads bannerInfo.url and
        // configTitle for the script interface.
        this.bannerInfo = bannerInfo
        val width = DisplayUtils.dp(101)
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The 101dp width matches the horizontal drag limit in dispatchTouchEvent.
        layoutParams = ViewGroup.LayoutParams(width, height)
        // Starts two fifths of the way down the screen and 110dp in from the right edge; e.g. on a
        // 1080x2400 screen where dp(110) is 330, translationY is 960 and translationX is 750.
        translationY = (screenHeight * 2 / 5).toFloat()
        translationX = (screenWidth - DisplayUtils.dp(110)).toFloat()
        ImageLoader.loadPicPlaceholder(iconView, bannerInfo.configUrl)
        val url = RoomActivityMgr.getRealUrl(bannerInfo.activityDataUrl)
        initWebView(webView, url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(webView: WebView?, url: String?) {
        if (webView == null) {
            return
        }
        // Only a non-empty URL or null gets past here; an empty string skips all web view setup.
        if (url != null && url.isEmpty()) {
            return
        }
        webView.setBackgroundColor(Color.alpha(0))
        webView.settings.apply {
            // Uses normal caching when the network is connected and prefers cached content when it
            // is not.
            cacheMode =
                if (AppHelpers.isNetworkConnected(mContext)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            loadsImagesAutomatically = true
            // Resolves the app cache directory; the path itself is not used
            mContext.applicationContext.cacheDir.absolutePath
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Page scripts reach GameWebInterface as window.mobilejs; it gets the banner's resolved
        // url and title, not the activity data URL being loaded.
        webView.addJavascriptInterface(
            GameWebInterface(RoomActivityMgr.getRealUrl(bannerInfo?.url), bannerInfo?.configTitle),
            "mobilejs"
        )
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(if (url.startsWith("http://")) "https://" + url.substring("http://".length) else url)
                return true
            }
        }
        Log.i("RoomGameView", "initWebView: url = $url")
        webView.loadUrl(if (url != null && url.startsWith("http://")) url.replace("http://", "https://") else url)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // super runs first so child views still receive every event; returning true afterwards
        // keeps this view receiving the rest of the gesture.
        super.dispatchTouchEvent(event)
        val currentX = event.rawX.toInt()
        val currentY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //判断是否点击了拖拽图标
                val locationRect = Rect()
                moveView?.getGlobalVisibleRect(locationRect)
                canMove = currentX > locationRect.left
                        && currentX < locationRect.right
                        && currentY < locationRect.bottom
                        && currentY > locationRect.top
            }
            MotionEvent.ACTION_MOVE -> {
                //获取距离变化的偏移量
                if (canMove) {
                    val offsetX = currentX - mLastX
                    val offsetY = currentY - mLastY
                    if (abs(offsetX) > 0 || abs(offsetY) > 0) {
                        // The new position is the current translation plus the finger's step since
                        // the last event, clamped below.
                        val x = translationX.toInt() + offsetX
                        val y = translationY.toInt() + offsetY
                        // An x at or below 0 leaves translationX unchanged, so the view stops at
                        // the left edge; e.g. with screenWidth 1080 and dp(101) of 303, x is
                        // capped at 777 so the whole 101dp width stays on screen.
                        if (x > 0) {
                            translationX =
                                (if (x > screenWidth - DisplayUtils.dp(101)) screenWidth - DisplayUtils.dp(
                                    101
                                ) else x).toFloat()
                        }
                        // y is kept between statusHeight and screenHeight minus 40dp; a y at or
                        // above the top snaps to statusHeight.
                        if (y > statusHeight) {
                            translationY =
                                (if (y > screenHeight - DisplayUtils.dp(40)) screenHeight - DisplayUtils.dp(
                                    40
                                ) else y).toFloat()
                        } else {
                            translationY = statusHeight.toFloat()
                        }
                    }
                }
            }
            // The release position, not the press position, picks the action; ACTION_CANCEL and
            // other actions only update the last position.
            MotionEvent.ACTION_UP -> {
                val scaleRect = Rect()
                scaleView?.getGlobalVisibleRect(scaleRect)
                if (currentX > scaleRect.left
                    && currentX < scaleRect.right
                    && currentY < scaleRect.bottom
                    && currentY > scaleRect.top
                ) {
                    // Tapping the toggle flips the WebView's visibility and swaps the icon to
                    // match the new state.
                    if (webView != null && SessionAndViewUtils.isVisible(webView)) {
                        webView?.let { SessionAndViewUtils.hide(it) }
                        scaleView?.setImageResource(R.drawable.room_game_scale_icon2)
                    } else {
                        webView?.let { SessionAndViewUtils.show(it) }
                        scaleView?.setImageResource(R.drawable.room_game_scale_icon)
                    }
                } else {
                    val iconRect = Rect()
                    iconView?.getGlobalVisibleRect(iconRect)
                    if (currentX > iconRect.left
                        && currentX < iconRect.right
                        && currentY < iconRect.bottom
                        && currentY > iconRect.top
                    ) {
                        // A gesture that began on the drag handle counts as a drag, not a tap on
                        // the cover.
                        if (!canMove) {
                            val service =
                                ServiceLocator.getService(
                                    Yiha_Service::class.java,
                                )
                            service.startWebView(
                                mContext,
                                RoomActivityMgr.getRealUrl(bannerInfo?.url),
                                bannerInfo?.configTitle
                            )
                        }
                    }
                }
            }
        }
        // Recorded for every action, so ACTION_DOWN sets the baseline for the first move step.
        mLastX = currentX
        mLastY = currentY
        return true
    }

    /**
     * Posts to the WebView's message queue so the script runs on the UI thread; it does nothing
     * when webView is null.
     */
    fun evaluateJavascript(params: String) {
        webView?.post { runEvaluateJavascript(params) }
    }

    private fun runEvaluateJavascript(params: String) {
        // Calls the page's window.refreshGameChannel with params as a single-quoted string
        // argument; the result callback is null, so any return value is dropped.
        webView?.evaluateJavascript("javascript:window.refreshGameChannel('$params')", null)
    }
}
