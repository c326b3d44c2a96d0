/*
 * Lets the user pick one of four language codes and saves the choice to the server and to the
 * locally stored user. onCreateDialog inflates the layout; initView then checks the button
 * matching the stored lang, and viewClick wires the four rows and the continue button. mLanguage
 * holds the current pick: each row checks its own button, unchecks the other three and sets the
 * field. Continue sends mLanguage in an update request. Only a 200 reply updates the local user,
 * closes the dialog and posts a KeyValue event tagged "LanguageDialog" on the default EventBus.
 */
package com.valmelor.dialog;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UpdateUserResponse;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.DeviceIdUtil;
import com.qualerex.chatplay.databinding.DialogLanguageSelectBinding;

import ui.ThemedDialog;

import base.DialogTags;

import app.util.KeyValue;

import app.storage.RoomGuideStore;

import log.LogHelper;

public class LanguageDialog extends DialogTags {
    public DialogLanguageSelectBinding binding;
    /**
     * Current pick, sent by postUpdateUser. It starts as "te", so that code is sent when initView
     * finds no match and no row is tapped.
     */
    private String mLanguage = "te";

    private void initView() {
        // If the stored lang is none of the four codes, no button is checked while mLanguage keeps
        // its default.
        String lang = UserModel.getUser().getUserInfo().lang;
        if(TextUtils.equals(lang,"hi")){
            binding.languageRb1.setChecked(true);
            binding.languageRb2.setChecked(false);
            binding.languageRb3.setChecked(false);
            binding.languageRb4.setChecked(false);
            mLanguage = "hi";
        } else if (TextUtils.equals(lang,"ta")) {
            binding.languageRb1.setChecked(false);
            binding.languageRb2.setChecked(true);
            binding.languageRb3.setChecked(false);
            binding.languageRb4.setChecked(false);
            mLanguage = "ta";
        } else if (TextUtils.equals(lang,"ma")) {
            binding.languageRb1.setChecked(false);
            binding.languageRb2.setChecked(false);
            binding.languageRb3.setChecked(true);
            binding.languageRb4.setChecked(false);
            mLanguage = "ma";
        } else if (TextUtils.equals(lang,"te")) {
            binding.languageRb1.setChecked(false);
            binding.languageRb2.setChecked(false);
            binding.languageRb3.setChecked(false);
            binding.languageRb4.setChecked(true);
            mLanguage = "te";
        }
    }

    private void postUpdateUser() {
        // The body carries the device id, the stored userId and mLanguage; the auth part carries
        // the stored token and userId.
        UpdateUserResponse requestBody = new UpdateUserResponse();
        requestBody.setPackageAppId("YOUR_APP_ID");
        requestBody.setAppKey("YOUR_APP_KEY");
        requestBody.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        requestBody.setAppId("YOUR_APP_ID");
        requestBody.setUserId(RoomGuideStore.getStringApp("userId", ""));
        requestBody.setLang(mLanguage);


        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<UpdateUserResponse> inviteResponseBody = new ResponseBody<>();
        inviteResponseBody.setUserAuth(userAuthBean);
        inviteResponseBody.setBusiness(requestBody);

        OnSuccessAndFaultSub onSuccessAndFaultSubscriber = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> result) {
                // Any other code, like a fault, leaves the dialog open and the local user
                // unchanged.
                if (result.getCode() == 200) {

                    // Writes the new lang into the cached user info and stores it through
                    // insertUser, so the next initView preselects it.
                    YihaUserInfo userInfo = UserModel.getUser().getUserInfo();
                    userInfo.lang = mLanguage;
                    UserModel.insertUser(userInfo);

                    dismiss();
                    // Event subscribers receive a KeyValue built with "LanguageDialog" once the
                    // dialog has been dismissed.
                    KeyValue<String> keyValue = new KeyValue<String>("LanguageDialog");
                    EventBus.getDefault().post(keyValue);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);

            }
        });
        AccountDataManager.getInstance().postUpdateUser(inviteResponseBody, onSuccessAndFaultSubscriber);
    }
    private void viewClick(){

        // Each row sets all four buttons explicitly, so exactly one stays checked and mLanguage
        // matches it.
        binding.languageLin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.languageRb1.setChecked(true);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(false);
                mLanguage = "hi";
            }
        });

        binding.languageLin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(true);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(false);
                mLanguage = "ta";
            }
        });

        binding.languageLin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(true);
                binding.languageRb4.setChecked(false);
                mLanguage = "ma";
            }
        });

        binding.languageLin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.languageRb1.setChecked(false);
                binding.languageRb2.setChecked(false);
                binding.languageRb3.setChecked(false);
                binding.languageRb4.setChecked(true);
                mLanguage = "te";
            }
        });

        binding.continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends mLanguage as it stands at tap time; nothing changes locally until the
                // reply arrives.
                postUpdateUser();
            }
        });
    }


    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), 2131952266);
        dialog.setContentView((binding = DialogLanguageSelectBinding.inflate(LayoutInflater.from(getContext()))).getRoot());
        // Both calls rely on the binding assigned on the line above.
        initView();
        viewClick();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Pinned to the bottom edge at full width, with a height that wraps the content.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


}
