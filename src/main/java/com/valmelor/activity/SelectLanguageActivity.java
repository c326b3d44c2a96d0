/*
 * Lets a user pick one of four language codes and saves the choice to the server before entering
 * the home screen. Four rows act as a hand-made single-choice group: each tap checks its own radio
 * button, unchecks the other three and sets mLanguage. The start button disables itself and sends
 * an update-user request carrying the device id, stored user id, token and chosen code. On code
 * 200 it sets the MMKV flag "isFirstRun" to true, opens HomeActivity and finishes. On any other
 * code or a fault it re-enables the button and shows a toast.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UpdateUserResponse;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.StatusBar;
import com.qualerex.chatplay.databinding.SelectLanguageLayoutBinding;

import io.rong.imkit.R;

import log.LogHelper;
import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

public class SelectLanguageActivity extends BaseActivity {

    private SelectLanguageLayoutBinding binding;
    /**
     * Sent unchanged if the user taps start without tapping any row.
     */
    private String mLanguage = "hi";

    private void initView() {

    }

    /**
     * The business part carries the device id from DeviceIdUtil and the chosen language. The auth
     * part carries the stored token and user id, each defaulting to an empty string.
     */
    private void postUpdateUser() {
        UpdateUserResponse updateUserResponse = new UpdateUserResponse();
        updateUserResponse.setPackageAppId("YOUR_APP_ID");
        updateUserResponse.setAppKey("YOUR_APP_KEY");
        updateUserResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        updateUserResponse.setAppId("YOUR_APP_ID");
        updateUserResponse.setUserId(RoomGuideStore.getStringApp("userId", ""));
        updateUserResponse.setLang(mLanguage);


        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<UpdateUserResponse> reportUserResponseBody = new ResponseBody<UpdateUserResponse>();
        reportUserResponseBody.setUserAuth(userAuthBean);
        reportUserResponseBody.setBusiness(updateUserResponse);
        AccountDataManager.getInstance().postUpdateUser(reportUserResponseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> vipInfoResponseBaseResponse) {

                // Only code 200 moves on. Otherwise the screen stays open and the user is told
                // to try again.
                if (vipInfoResponseBaseResponse.getCode() == 200) {
                    MmkvStore.putBoolean("isFirstRun", true);
                    // HomeActivity starts in a new task and this screen finishes, so Back does not
                    // return here.
                    startActivity(new Intent(SelectLanguageActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else {
                    binding.start.setEnabled(true);
                    Toast.makeText(SelectLanguageActivity.this, "Failed to save language, please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // A transport fault shows the raw error text in the toast and re-enables start so
                // the user can retry.
                LogHelper.logError("", errorMsg);
                binding.start.setEnabled(true);
                Toast.makeText(SelectLanguageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void viewClick() {
        // The four handlers differ only in which button they check and which code they set: rows 1
        // to 4 map to "hi", "ta", "ma" and "te". Each handler clears the other three explicitly,
        // so exactly one button is checked after any row tap.
        binding.languageLin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.languageRb1.setChecked(true);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(false);
                mLanguage = "hi";
            }
        });

        binding.languageLin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(true);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(false);
                mLanguage = "ta";
            }
        });

        binding.languageLin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(true);
                binding.languageRb4.setChecked(false);
                mLanguage = "ma";
            }
        });

        binding.languageLin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(true);
                mLanguage = "te";
            }
        });

        // The button stays disabled while a request is in flight, so repeated taps are blocked.
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the request is sent. Only the response callbacks re-enable it,
                // and they do so only on failure.
                binding.start.setEnabled(false);
                postUpdateUser();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = SelectLanguageLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();
        viewClick();
    }
}
