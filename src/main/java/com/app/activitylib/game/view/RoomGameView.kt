/*
 * Hosts a game web page in a full-width panel placed above the bottom of the screen, with a small
 * square handle at its top-left for dragging. The bean constructor sizes the panel from the game's
 * aspect ratio, adds the WebView and the handle, and, when gameUrl is set, builds the launch URL
 * with user, room and app parameters and loads it. dispatchTouchEvent first lets the children
 * receive every touch, then moves the panel only when the gesture began on the handle.
 * refreshChannel pushes a new channel into the loaded page through JavaScript.
 */
package com.app.activitylib.game.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import com.app.activitylib.game.GameParamsBean
import com.app.activitylib.game.IGameManager

import app.logproducer.AppContextHolder
import kotlin.math.abs
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.getUid
import kotlinx.coroutines.getUserId
import kotlinx.coroutines.getUserInfo
import app.image.DisplayUtils
import version.VersionUtils

/**
 * 房间游戏view
 */
@SuppressLint("ViewConstructor")
class RoomGameView : FrameLayout {

    /**
     * Exposed as a plain field so Java callers can reach the WebView directly.
     */
    @JvmField
    val webView: WebView
    private val touchArea: View
    private var lastX: Int
    private var lastY: Int
    /**
     * Decided on ACTION_DOWN and left unchanged until the next ACTION_DOWN.
     */
    private var isDragging: Boolean
    private val size: Int
    private val context: Context
    private val screenWidth: Int
    private val screenHeight: Int
    private val statusBarHeight: Int

    /**
     * Must be set before getGameUrl runs, because that method reads autoCreate from it. The bean
     * constructor assigns it first for this reason.
     */
    var gameParamsBean: GameParamsBean? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, INITIAL_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.lastX = INITIAL_VALUE
        this.lastY = INITIAL_VALUE
        this.isDragging = false
        this.size = DisplayUtils.dp(40)
        this.context = context
        this.screenWidth = DisplayUtils.getScreenWidth(context)
        this.screenHeight = DisplayUtils.getScreenHeight(context)
        this.statusBarHeight = DisplayUtils.getStatusBarHeightByResource(context)
        touchArea = View(context)
        webView = WebView(context)
    }

    constructor(context: Context,  bean: GameParamsBean) : this(context) {
        this.gameParamsBean=bean
        // 设置展示形式
        val width = screenWidth
        // Keeps the game's aspect ratio at full width using integer math. For example, 1080 * 9 /
        // 16 = 607.
        val height = screenWidth * bean.height / bean.width
        layoutParams = ViewGroup.LayoutParams(width, height)
        this.setBackgroundColor(Color.parseColor("#80000000"))
        // Places the panel's bottom dp(56) above the screen bottom. With screenHeight 2340, height
        // 607 and dp(56) = 168, translationY is 1565.
        translationY = (screenHeight - height - DisplayUtils.dp(56)).toFloat()

        // 添加游戏内容
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(this.webView)
        val params = FrameLayout.LayoutParams(size, size)
        params.gravity = Gravity.LEFT
        // The handle is a size-by-size square at the top-left. It is added after the WebView, so
        // it is drawn on top of it.
        touchArea.layoutParams = params
        addView(touchArea)
        bean.gameUrl?.let { initWebView(getGameUrl(it, IGameManager.instance.getCurrentRoomId())) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The WebView still gets every event, so the game stays playable while the handle drag
        // logic runs alongside it.
        super.dispatchTouchEvent(event)
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchRect = Rect()
                touchArea.getGlobalVisibleRect(touchRect)
                // The bounds checks are strict, so a touch exactly on the handle's edge does not
                // start a drag.
                isDragging = (rawX > touchRect.left) && (rawX < touchRect.right)
                        && (rawY < touchRect.bottom) && (rawY > touchRect.top)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val dx = rawX - lastX
                    val dy = rawY - lastY
                    if (abs(dx) > 0 || abs(dy) > 0) {
                        val finalX = translationX.toInt() + dx
                        var finalY = translationY.toInt() + dy
                        // X moves only while the new value is positive, so a drag that would cross
                        // 0 leaves translationX at its last value. The right limit is screenWidth
                        // - size.
                        if (finalX > 0) {
                            translationX =
                                (if (finalX > screenWidth - size) screenWidth - size else finalX).toFloat()
                        }
                        // Clamps Y between the status bar and dp(40) above the screen bottom. With
                        // statusBarHeight 72, a target of 50 becomes 72.
                        if (finalY > statusBarHeight) {
                            finalY =
                                if (finalY > screenHeight - DisplayUtils.dp(40)) screenHeight - DisplayUtils.dp(
                                    40
                                )
                                else finalY
                        } else {
                            finalY = statusBarHeight
                        }
                        translationY = finalY.toFloat()
                    }
                }
            }
        }
        lastX = rawX
        lastY = rawY
        // Every event is reported as consumed, whether or not a drag happened.
        return true
    }

    private companion object {
        const val INITIAL_VALUE: Int = 0
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(gameUrl: String) {
        webView.setBackgroundColor(Color.TRANSPARENT)
        val webSettings = webView.settings
        webSettings.apply {
            // Uses the network normally when connected; offline it prefers cached copies so pages
            // that were loaded before can still open.
            cacheMode = if (AppHelpers.isNetworkConnected(context)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
            setSupportZoom(true)
            loadWithOverviewMode = true
            useWideViewPort = true
            defaultTextEncodingName = "utf-8"
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            val appCachePath: String = context.applicationContext.cacheDir.absolutePath
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //https页面只加载http的图片与媒体，不加载http脚本
        }
        // GameWebInterface is exposed to the page's scripts under the name mobilejs.
        webView.addJavascriptInterface(GameWebInterface(), "mobilejs")
        webView.webViewClient = GameWebViewClient()
        // Logs only the part before the first '?', so the query parameters from getGameUrl do not
        // reach the log.
        Log.i("RoomGameView", "initWebView: url = ${gameUrl.substringBefore("?")}")
        webView.loadUrl(if (gameUrl.startsWith("http://")) gameUrl.replace("http://", "https://") else gameUrl)
    }

    /** Tells the game page the channel (room) that it now plays in. */
    fun refreshChannel(channel: String) {
        // Runs asynchronously, and the null callback discards the script's result.
        webView.evaluateJavascript("javascript:window.refreshGameChannel('$channel')", null)
    }

    private fun getGameUrl(src: String, roomId: String?): String {
        val sb = StringBuilder()
        sb.append(src)
        sb.append(if (src.endsWith("?")) "" else "?")
        sb.append("appId=")
        sb.append("YOUR_GAME_APP_ID")
        sb.append("&userId=")
        sb.append(getUserId())
        sb.append("&uid=")
        sb.append(getUid())
        sb.append("&roomId=")
        // A null roomId is appended as the text null.
        sb.append(roomId)
        sb.append("&token=")
        sb.append(getUserInfo(AppContextHolder.context).token)
        sb.append("&version=")
        sb.append(VersionUtils.getVersion(AppContextHolder.context))
        sb.append("&lang=")
        sb.append(DisplayUtils.getLanguage())
        // 后台创建游戏
        gameParamsBean?.let {
            // The parameter is added only when autoCreate is true, so it always appears as
            // autoCreateGame=true.
            if (it.autoCreate == true) {
                sb.append("&autoCreateGame=")
                sb.append(it.autoCreate)
            }
        }
        return sb.toString()
    }
}
