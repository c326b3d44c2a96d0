/*
 * Sets a transparent status bar, inflates the view binding and shows the installed version name.
 * The toolbar's back button closes the screen. Two rows open WebViewActivity with a page address
 * under "webview_url" and a title under "webview_title".
 */
package com.valmelor.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.AboutLayoutBinding;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.ToolbarView;
import com.wellanix.framework.architecture.BaseActivity;

/**
 * About screen (opened from the Mine tab): the app version and the user agreement and privacy pages.
 */
public class AboutActivity extends BaseActivity {

    private AboutLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        binding = AboutLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        try {
            // The version name comes from the package manager. The label gets a leading V before
            // it, and a null name leaves the layout's own text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                binding.versionTv.setText("V" + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This is a lookup of the app's own package; on failure the label keeps its layout
            // text.
            e.printStackTrace();
        }
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            // Right and title taps do nothing on this screen.
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickTitle() {

            }
        });
        // Both rows open the same WebViewActivity; only the URL and title extras differ.
        binding.agreementLin.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, WebViewActivity.class)
                .putExtra("webview_url", "https://video.company.example/protocols/app-pro/v1/agreement.html")
                .putExtra("webview_title", getString(R.string.str_user_agreement))));
        binding.policyLin.setOnClickListener(v -> startActivity(new Intent(AboutActivity.this, WebViewActivity.class)
                .putExtra("webview_url", "https://video.company.example/protocols/app-pro/v1/privacy.html")
                .putExtra("webview_title", getString(R.string.str_privacy_policy))));
    }
}
