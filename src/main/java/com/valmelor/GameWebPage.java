/*
 * Shows a web page in a dialog pinned to the bottom of the screen, full width and nine tenths of
 * the screen height. The URL travels in the fragment arguments; onCreateView reads it, inflates
 * the layout and calls afterInject, which finds the WebView, sets it up and loads the page. Back
 * presses step back through the WebView history before the dialog closes, and onDestroy tears the
 * WebView down. getUrlData can also fetch a page itself and splice extra CSS and script into its
 * HTML.
 */
package com.valmelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.image.DisplayUtils;

import com.valmelor.util.MobileJsInterface;

import io.rong.imkit.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class GameWebPage extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final String WEBVIEW_TITLE = "webview_title";
    public static final String WEBVIEW_URL = "webview_url";
    /**
     * Holds the Cookie header value for the last URL that went through shouldOverrideUrlLoading.
     */
    public String cookies;
    private Context mContext;
    private View view;
    private WebView mWebView;
    /**
     * Starts empty so that the first non-empty page title received is the one kept.
     */
    public String strTitle = "";
    public String strUrl;

    /**
     * This no-argument constructor is used when the fragment is created again; strUrl then comes
     * from the arguments in onCreateView.
     */
    public GameWebPage() {
    }

    /**
     * strUrl is kept in the arguments, so a page the system makes again has it.
     */
    public GameWebPage(String strUrl) {
        this.strUrl = strUrl;
        Bundle args = new Bundle();
        args.putString(WEBVIEW_URL, strUrl);
        setArguments(args);
    }

    /**
     * Sends the request again over HttpURLConnection, copying the WebView request's method and
     * headers and adding the given cookies. Returns the body text, or whatever was read before an
     * exception, which may be empty; exceptions are only printed.
     */
    private String getHtml(WebResourceRequest webResourceRequest, String cookies) {
        StringBuilder builder = new StringBuilder();
        try {
            URL url = new URL(webResourceRequest.getUrl().toString());
            Map<String, String> map = webResourceRequest.getRequestHeaders();
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                System.out.println("Key = " + ((String) entry.getKey()) + ", Value = " + ((String) entry.getValue()));
                httpURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            if (!(cookies == null || cookies.isEmpty())) {
                httpURLConnection.setRequestProperty("Cookie", cookies);
            }
            httpURLConnection.setRequestMethod(webResourceRequest.getMethod());
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            String contentEncoding = httpURLConnection.getContentEncoding();
            // With no Content-Encoding header, the stream is read as UTF-8.
            if (contentEncoding == null) {
                contentEncoding = "UTF-8";
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, contentEncoding));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips line terminators, so the lines are joined without any separator.
                builder.append(line);
            }
            inputStream.close();
            httpURLConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initJsInterface() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // keep the first non-empty page title
                if (TextUtils.isEmpty(GameWebPage.this.strTitle) && !TextUtils.isEmpty(title)) {
                    GameWebPage.this.strTitle = title;
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                CookieManager cookieManager = CookieManager.getInstance();
                // The cookies for the new URL are saved before it loads in this same WebView.
                // Returning true tells the WebView that the navigation has been handled.
                GameWebPage.this.cookies = cookieManager.getCookie(url);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                GameWebPage.this.disMissWaitLoading();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches MobileJsInterface through the name mobilejs.
        mWebView.addJavascriptInterface(new MobileJsInterface(getActivity()), "mobilejs");
    }

    private void disMissWaitLoading() {
    }

    /**
     * Puts head in front of the first </head> and body in front of the first </body>. For example,
     * <head></head><body></body> with X and Y becomes <head>X</head><body>Y</body>. If </head> is
     * missing or at index 0, a new head element is added at the front; if </body> is missing, body
     * is dropped.
     */
    private String inject(String html, String head, String body) {
        String withHead;
        int headIndex = html.indexOf("</head>");
        if (headIndex > 0) {
            withHead = html.substring(0, headIndex) + head + html.substring(headIndex, html.length());
        } else {
            withHead = "<head>" + head + "</head>" + html;
        }
        int bodyIndex = withHead.indexOf("</body>");
        if (bodyIndex <= 0) {
            return withHead;
        }
        return withHead.substring(0, bodyIndex) + body + withHead.substring(bodyIndex, withHead.length());
    }

    public void afterInject() {
        mWebView = view.findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        // The value 2 is WebSettings.LOAD_NO_CACHE, so pages load from the network and the cache
        // is not used.
        settings.setCacheMode(2);
        // The clients and the JavaScript bridge have to be in place before loadUrl so that the
        // first page uses them.
        initJsInterface();
        mWebView.loadUrl(strUrl);
    }

    /**
     * Trims css and js, removes their newlines and wraps them in style and script tags before
     * injecting them. Empty values are left unwrapped.
     */
    public String getUrlData(WebResourceRequest webResourceRequest, String cookies, String css, String js) {
        String htmlString = getHtml(webResourceRequest, cookies);
        if (!TextUtils.isEmpty(css)) {
            css = new StringBuilder("<style>").append(css.trim().replace("\n", "")).append("</style>").toString();
        }
        if (!TextUtils.isEmpty(js)) {
            js = new StringBuilder("<script type=\"text/javascript\">").append(js.trim().replace("\n", "")).append("</script>").toString();
        }
        return inject(htmlString, css, js);
    }

    public void onBackPressed() {
        WebView webView = mWebView;
        // With no WebView, or no history to go back to, the dialog closes; otherwise it goes back
        // one page.
        if (webView == null || !webView.canGoBack()) {
            disMissWaitLoading();
            dismiss();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mContext = getActivity();
        if (getArguments() != null) {
            strUrl = getArguments().getString(WEBVIEW_URL);
        }
        // A cloned inflater applies the dialog theme to only this layout.
        LayoutInflater inflater = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.haya_custom_dialog));
        view = inflater.inflate(com.obnotro.app.room.R.layout.activity_webview_layout_game, viewGroup);
        // afterInject needs view to be set, so it must run after the inflate.
        afterInject();
        return view;
    }

    @Override
    public void onDestroy() {
        View webView = mWebView;
        // The WebView is hidden, cleared of child views and destroyed before the fragment itself
        // is destroyed.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Keys other than back return false, so the dialog handles them normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The listener gets the press's down and up events; only the up goes back.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            getContext().getResources().getDisplayMetrics();
            attributes.width = DisplayUtils.getScreenWidth(mContext);
            // For example, a screen 2000 pixels tall gives a window 1800 pixels tall.
            attributes.height = DisplayUtils.getScreenHeight(mContext) * 9 / 10;
            attributes.dimAmount = 0.5f;
            // The fullscreen flag hides the status bar while the dialog is showing.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
        }
        // The key listener is attached here, so back handling only starts once the dialog has
        // started.
        getDialog().setOnKeyListener(this);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Hands view models an empty set of extras instead of one built from the fragment's
        // arguments.
        return CreationExtras.Empty.INSTANCE;
    }
}
