/*
 * Hosts a WebView with JavaScript and DOM storage on. The bar title comes from the extra, or else
 * from the page's own title. Back presses go through the page history before the screen closes,
 * and the WebView is destroyed along with the screen.
 */
package com.valmelor.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.ActivityYihaWebviewBinding;
import com.valmelor.util.StatusBar;
import com.wellanix.framework.architecture.BaseActivity;

/**
 * The app's web screen: loads the "webview_url" extra with JavaScript on. The "webview_title" extra
 * is the bar's title; "NO_TITLE" hides the bar (the page draws its own). Back walks the page history first.
 */
public class WebViewActivity extends BaseActivity {

    public static final String WEBVIEW_URL = "webview_url";
    public static final String WEBVIEW_TITLE = "webview_title";

    private ActivityYihaWebviewBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        binding = ActivityYihaWebviewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra(WEBVIEW_TITLE);
        if ("NO_TITLE".equals(title)) {
            // The bar and its divider line both go; the title text is never set from the extra in
            // this case.
            binding.llTitle.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        // The arrow takes the same path as the system back key, so it also walks the page history
        // first.
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page title is used only when no title extra was given; with "NO_TITLE" the
                // text is left unchanged.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    binding.tvTitle.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(WEBVIEW_URL);
        // Without a URL the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the screen itself is torn down.
        binding.webview.destroy();
        super.onDestroy();
    }
}
