/*
 * Lets the user bind a phone number to the account. On creation it fetches the stored user's
 * details and shows either the mobile already on record or the phone and code input form. The OTP
 * button requests a verification code for the entered phone and starts the countdown on code 200.
 * The next button submits phone and code and closes the screen on code 200. Each request wraps a
 * business body and a UserAuthBean, built from the stored userToken and userId, in a ResponseBody.
 */
package com.valmelor.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.collect.Maps;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.BindingPhoneBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.SendMessageResponse;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.SendSmsTimerUtils;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.databinding.PhoneBindingLayoutBinding;

import io.rong.imkit.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.reflect.AppHelpers;

import app.storage.RoomGuideStore;
import log.LogHelper;

/**
 * 手机绑定
 */

public class PhoneBindingActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initView and viewClick run; every other method reads inputs and
     * toggles views through it.
     */
    private PhoneBindingLayoutBinding binding;
    /**
     * Created in initView, started only after a send-code response with code 200, and finished in
     * onDestroy.
     */
    private SendSmsTimerUtils mCountDownTimerUtils;

    private void initView() {
        binding.getOtp.setColorArray(new int[]{Color.parseColor("#E7C01C"), Color.parseColor("#DE2598")});
        // Built before viewClick registers the OTP click, so a send-code success always finds a
        // timer to start.
        mCountDownTimerUtils = new SendSmsTimerUtils(binding.getOtp, 60000, 1000);
        // Fetched at once so the layout can switch to the bound state before the user types
        // anything.
        postUserVsId();
    }

    /**
     * 绑定手机号
     */
    private void postBindingPhone() {
        // The phone and code go in exactly as typed, with no trimming, next to zone 86 and the
        // sign value from sign.
        BindingPhoneBody body = new BindingPhoneBody();
        body.setProductId("301");
        body.setAppId("YOUR_APP_ID");
        body.setSign(sign("YOUR_APP_ID"));
        body.setZone("86");
        body.setPhone(binding.phoneEt.getText().toString());
        body.setCode(binding.codeEt.getText().toString());
        // Stored values fall back to an empty string, so a missing userId or token is still sent
        // rather than stopping the request here.
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setChannel(1);
        UserAuthBean bean = new UserAuthBean();
        bean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        bean.setAppId("YOUR_APP_ID");
        bean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<BindingPhoneBody> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(bean);
        responseBody.setBusiness(body);
        AccountDataManager.getInstance().postBindingPhone(responseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onFault(String errorMsg) {
                // Failures are logged with an empty tag and also shown to the user as a toast.
                LogHelper.error("", errorMsg);
                ToolUtils.showToast(PhoneBindingActivity.this, errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                // Only code 200 counts; any other code in a delivered response shows nothing and
                // leaves the screen open.
                if (objectBaseResponse.getCode() == 200) {
                    ToolUtils.showToast(PhoneBindingActivity.this,"Binding successful!");
                    finish();
                }
            }
        }));
    }

    /**
     * 发送验证码
     */
    private void postSendMessage() {
        SendMessageResponse response = new SendMessageResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setProductId("301");
        response.setAppId("YOUR_APP_ID");
        response.setAppKey("YOUR_APP_KEY");
        response.setZone("86");
        // The click handler has already rejected an empty phone field before this runs.
        response.setPhone(binding.phoneEt.getText().toString());
        UserAuthBean bean = new UserAuthBean();
        bean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        bean.setAppId("YOUR_APP_ID");
        bean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<SendMessageResponse> body = new ResponseBody<>();
        body.setUserAuth(bean);
        body.setBusiness(response);
        AccountDataManager.getInstance().postSendMessage(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                // The countdown starts only on code 200.
                if (stringBaseResponse.getCode() == 200) {
                    ToolUtils.showToast(PhoneBindingActivity.this, "Verification code sent successfully");
                    mCountDownTimerUtils.start();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A failed send-code request is only logged, so the user gets no toast.
                LogHelper.error("", errorMsg);
            }
        }));
    }

    /**
     * 用户信息接口
     */
    private void postUserVsId() {
        UserDetailsResponse response = new UserDetailsResponse();
        // The user is looked up by the vsId kept in storage, with an empty fallback.
        response.setVsId(RoomGuideStore.getStringApp("vsId", ""));
        UserAuthBean bean = new UserAuthBean();
        bean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        bean.setAppId("YOUR_APP_ID");
        bean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<UserDetailsResponse> body = new ResponseBody<>();
        body.setUserAuth(bean);
        body.setBusiness(response);
        AccountDataManager.getInstance().postUserVsId(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                if (response.getCode() == 200) {
                    // With null data nothing changes, so the layout stays as inflated.
                    if (response.getData() != null) {
                        // The returned user is stored through UserModel before any view is
                        // changed.
                        UserModel.insertUser(response.getData());
                        // A non-empty mobile means the account is already bound: the form and next
                        // button hide and the number is shown.
                        if (!TextUtils.isEmpty(response.getData().getMobile())){
                            binding.next.setVisibility(View.GONE);
                            binding.editLin.setVisibility(View.GONE);
                            binding.successLin.setVisibility(View.VISIBLE);
                            binding.successTv.setText(response.getData().getMobile());
                        }else {
                            // No mobile on record, so the input form and next button are shown and
                            // the bound panel hidden.
                            binding.next.setVisibility(View.VISIBLE);
                            binding.editLin.setVisibility(View.VISIBLE);
                            binding.successLin.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.error("", errorMsg);
            }
        }));
    }

    /**
     * 点击事件
     */
    private void viewClick() {
        // Back closes the screen; taps on the title and the right item are ignored.
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickTitle() {

            }

            @Override
            public void onClickRight() {

            }
        });
        binding.getOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is not validated before
                // sending.
                if (!TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
                    postSendMessage();
                } else {
                    ToolUtils.showToast(PhoneBindingActivity.this, "Enter your phone number!");
                }
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is checked before code, so with both fields empty the phone message is the
                // one shown.
                if (!TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
                    if (!TextUtils.isEmpty(binding.codeEt.getText().toString())) {
                        postBindingPhone();
                    } else {
                        ToolUtils.showToast(PhoneBindingActivity.this, "Enter your OTP!");
                    }
                } else {
                    ToolUtils.showToast(PhoneBindingActivity.this, "Enter your phone number!");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding is inflated and set as content before initView and viewClick, since both
        // dereference it.
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(PhoneBindingActivity.this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = PhoneBindingLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is ended directly here, which relies on initView having created it during
        // onCreate.
        mCountDownTimerUtils.onFinish();
    }


    /**
     * Builds the sign value: keys sorted, any key named sign dropped, each key and its value
     * joined with no separator, then the salt appended, and the text passed to AppHelpers.md5Hex. With only
     * appId set to A1, the text is appIdA1 followed by the salt.
     */
    public String sign(String APP_APPID) {
        // The map holds only appId, so sorting and the sign filter leave one key.
        Map<String, String> origParams = Maps.newHashMapWithExpectedSize(1);
        origParams.put("appId", APP_APPID);
        // Below API 24 keys is null; it is only dereferenced inside the API 26 check below, which
        // implies 24.
        List<String> keys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? origParams.keySet().stream().sorted().collect(Collectors.toList()) : null;
        String query = "";
        // Below API 26 the signed text stays empty
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // trim touches only leading and trailing whitespace of the joined pairs, before the
            // salt is appended.
            query = keys.stream().filter(key -> !Objects.equals(key, "sign")).map(key -> String.join("", key, origParams.get(key))).collect(Collectors.joining()).trim().concat("YOUR_SIGN_SALT");
        }
        // Below API 26 the hash is taken of the empty text, so the sign there does not depend on
        // appId.
        return AppHelpers.md5Hex(query);
    }
}
