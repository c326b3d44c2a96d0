/*
 * Runs the login screen. On creation it clears stored user info, signs the IM client out and wires
 * up the screen's taps. Logo taps inside a five-second CountDownTimer window raise a counter, num.
 * Both login buttons check num as a gate while SessionAndViewUtils.isLoginLogoGateSet() is true.
 * Device login shows the avi spinner, waits one second on the main-thread handler, reads the
 * device ID and posts it through AccountDataManager. Its callback stores the returned token and
 * user fields, then opens the next screen and finishes.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.wellanix.framework.architecture.BaseActivity;
import com.obnotro.app.room.R;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.LoginResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.qualerex.chatplay.databinding.LoginLayoutBinding;

import io.rong.imkit.RongIM;

import kotlinx.coroutines.SessionAndViewUtils;

import log.LogHelper;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

public class LoginActivity extends BaseActivity {

    private boolean isRequestQQLogin = false;

    public boolean mIsAgreePrivacyPolicy = false;
    private int RC_SIGN_IN = 10008;
    /**
     * Main-looper handler that runs the one-second delayed device-login step; onDestroy clears it
     * so that step never runs after the activity is gone.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private LoginLayoutBinding loginLayoutBinding;

    /**
     * Non-null only while a five-second logo tap window is open.
     */
    private CountDownTimer countDownTimer;
    /**
     * Logo tap count checked by the login gate. It is reset to 0 only when a window ends below 5,
     * so once 5 taps land inside one window the gate stays open for this activity instance.
     */
    private int num;

    private static final String EMAIL = "email";

    private void onClick(final LoginLayoutBinding loginLayoutBinding) {

        loginLayoutBinding.llLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no running window creates and starts the 5-second timer. The field is
                // cleared when the window ends, so a later tap starts a new window.
                if (countDownTimer == null) {
                    countDownTimer = new CountDownTimer(5000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Example: 3 taps in the window leave num at 3, so it drops to 0 and
                            // counting restarts; with 5 or more taps num is kept as is.
                            if (num < 5) {
                                num = 0;
                            }
                            countDownTimer = null;

                        }
                    };
                    countDownTimer.start();
                }

                num++;
                // Equality rather than >= means the toast appears once, on the fifth tap; later
                // taps push num past 5 without it.
                if (num == 5) {
                    ToolUtils.showToast(LoginActivity.this, "Success");
                }

            }
        });
        //用户协议
        loginLayoutBinding.userHint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("webview_url", "https://video.company.example/protocols/app-pro/v1/agreement.html")
                        .putExtra("webview_title", getString(R.string.str_user_agreement)));
            }
        });

        //隐私政策
        loginLayoutBinding.userHint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class)
                        .putExtra("webview_url", "https://video.company.example/protocols/app-pro/v1/privacy.html")
                        .putExtra("webview_title", getString(R.string.str_privacy_policy)));
            }
        });

        //匿名登录
        loginLayoutBinding.phoneIdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 满足条件时，需先点击Logo五次才能登录
                if (SessionAndViewUtils.isLoginLogoGateSet() && num < 5) {
                    return;
                }
                // A visible avi means a device login is already pending or in flight, so repeated
                // taps are ignored until a callback or the empty-ID branch hides it.
                if (loginLayoutBinding.avi.getVisibility() == View.VISIBLE) {
                    return;
                }
                loginLayoutBinding.avi.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String deviceId = DeviceIdUtil.getDeviceId(LoginActivity.this);
                        // An empty device ID is never sent. In this branch avi is hidden here,
                        // since no login callback will hide it.
                        if (!TextUtils.isEmpty(deviceId)) {
                            postDeviceLogin(deviceId);
                        } else {
                            loginLayoutBinding.avi.setVisibility(View.GONE);
                            ToolUtils.showToast(LoginActivity.this, "Current device does not support");
                        }

                    }
                }, 1000);
            }
        });

        //账号登录
        loginLayoutBinding.accountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as device login: blocked while SessionAndViewUtils.isLoginLogoGateSet() is true and fewer than 5 logo
                // taps were counted.
                if (SessionAndViewUtils.isLoginLogoGateSet() && num < 5) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, AccountLoginActivity.class));
            }
        });
    }

    /**
     * Wraps the device ID in a LoginResponse, set as the business part of a ResponseBody, and
     * sends it through AccountDataManager. Both callbacks hide avi first, so the device-login
     * button works again after any result.
     */
    private void postDeviceLogin(String deviceId) {
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setDevice(deviceId);
        ResponseBody<LoginResponse> loginResponseResponseBody = new ResponseBody<>();
        loginResponseResponseBody.setBusiness(loginResponse);
        AccountDataManager.getInstance().login(loginResponseResponseBody, (new OnSuccessAndFaultSub<BaseResponse<LoginBean>>(new OnSuccessAndFaultListener<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                loginLayoutBinding.avi.setVisibility(View.GONE);
                // Only code 200 counts as success, and the session data is saved before navigating
                // so the next screen can read it.
                if (response.getCode() == 200) {

                    ToolUtils.showToast(LoginActivity.this, "Login Success");
                    RoomGuideStore.putStringApp("userToken", response.getData().getToken());
                    RoomGuideStore.putStringApp("userId", response.getData().getUserInfo().getUserId());
                    RoomGuideStore.putStringApp("vsId", response.getData().getUserInfo().getId());
                    RoomGuideStore.putIntApp("OutRole", response.getData().getOutRole());
                    UserModel.insertLoginBean(response.getData());

                    // When the stored isFirstRun flag is true, HomeActivity opens in a new task;
                    // otherwise SelectLanguageActivity opens. Either way this screen finishes, so
                    // back does not return to it.
                    if (RoomGuideStore.getBooleanApp("isFirstRun")) { //第一次运行
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        startActivity(new Intent(LoginActivity.this, SelectLanguageActivity.class));
                    }
                    finish();
                } else {
                    ToolUtils.showToast(LoginActivity.this, "Login failed");
                }

            }

            @Override
            public void onFault(String errorMsg) {
                loginLayoutBinding.avi.setVisibility(View.GONE);
                LogHelper.log("", errorMsg);
                // After logging, the fault message is shown to the user unchanged.
                ToolUtils.showToast(LoginActivity.this, "" + errorMsg);

            }
        }))
        );
    }

    /**
     * Ends the IM session: logout first, then disconnect.
     */
    private void reset() {
        RongIM.getInstance().logout();
        RongIM.getInstance().disconnect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwriting the saved user info and then ending any IM session means each visit to this
        // screen starts signed out.
        RoomGuideStore.putString(LoginActivity.this, "perf_user_info", "");
        reset();
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(io.rong.imkit.R.color.transparent);
        statusBar.setTextColor(true);

        loginLayoutBinding = LoginLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(loginLayoutBinding.getRoot());
        // The translucent status flag lets the layout draw under the status bar made transparent
        // above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        onClick(loginLayoutBinding);
        // Records in MMKV storage that the login screen was reached.
        MmkvStore.putBoolean("gotoLogin", true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, including the delayed device-ID read, so it
        // cannot touch this activity after destruction.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
