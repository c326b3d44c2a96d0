/*
 * Checks the entered account and password, then sends them with the device id as a login request.
 * On a 200 reply it saves the token and user fields to RoomGuideStore and UserModel before moving
 * on. The next screen is HomeActivity when the stored isFirstRun flag is true, and
 * SelectLanguageActivity otherwise; LoginActivity and this screen are then finished. A failed or
 * rejected login only shows a toast, and the user stays here to try again.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qualerex.chatplay.databinding.AccountLoginLayoutBinding;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.LoginResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.ToolUtils;
import com.wellanix.framework.architecture.BaseActivity;

import activity.ActivityStack;
import app.storage.RoomGuideStore;

/**
 * The account login screen that LoginActivity opens: the account and its password go to the same
 * thirdAuth login as the device login (LoginResponse's accountId and password), and the reply is
 * stored as LoginActivity stores it. The other link returns to the quick (device) login.
 */
public class AccountLoginActivity extends BaseActivity {

    private AccountLoginLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountLoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.returnQuickLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is trimmed, but the password is sent exactly as typed, spaces
                // included.
                String account = binding.accountEdit.getText().toString().trim();
                String password = binding.passwordEdit.getText().toString();
                // If either field is empty, this stops with a toast and sends no request.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                    ToolUtils.showToast(AccountLoginActivity.this, "Enter your account and password!");
                    return;
                }
                postAccountLogin(account, password);
            }
        });
    }

    private void postAccountLogin(String account, String password) {
        // LoginResponse serves as the request's business object here: device id, account and
        // password, wrapped in a ResponseBody.
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setDevice(DeviceIdUtil.getDeviceId(this));
        loginResponse.setAccountId(account);
        loginResponse.setPassword(password);
        ResponseBody<LoginResponse> body = new ResponseBody<>();
        body.setBusiness(loginResponse);
        AccountDataManager.getInstance().login(body, new OnSuccessAndFaultSub<BaseResponse<LoginBean>>(new OnSuccessAndFaultListener<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                // Any code other than 200 counts as a failed login, even when the call itself
                // succeeded.
                if (response.getCode() != 200) {
                    ToolUtils.showToast(AccountLoginActivity.this, "Login failed");
                    return;
                }
                ToolUtils.showToast(AccountLoginActivity.this, "Login Success");
                // A 200 reply must carry data with user info, or these reads throw.
                RoomGuideStore.putStringApp("userToken", response.getData().getToken());
                RoomGuideStore.putStringApp("userId", response.getData().getUserInfo().getUserId());
                RoomGuideStore.putStringApp("vsId", response.getData().getUserInfo().getId());
                // OutRole is stored as an int; the other three values are stored as strings.
                RoomGuideStore.putIntApp("OutRole", response.getData().getOutRole());
                UserModel.insertLoginBean(response.getData());
                if (RoomGuideStore.getBooleanApp("isFirstRun")) {
                    startActivity(new Intent(AccountLoginActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    startActivity(new Intent(AccountLoginActivity.this, SelectLanguageActivity.class));
                }
                // The login screen below goes too, as it does after a device login.
                ActivityStack.getInstance().finishActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport failures land here. A null message is shown as the text null.
                ToolUtils.showToast(AccountLoginActivity.this, "" + errorMsg);
            }
        }));
    }
}
