/*
 * Collects feedback text, an email and a category from a radio group, then posts them with the
 * stored user auth. The server must answer with code 200 before the screen closes. The category
 * lives in mType, which starts at 1 and is rewritten on each radio change. Both text fields must
 * be non-empty before anything is sent.
 */
package com.valmelor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.FeedbackCreateBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.databinding.FeedBackActivityBinding;

import io.rong.imkit.R;

import app.storage.RoomGuideStore;

import log.LogHelper;

public class FeedBackActivity extends BaseActivity {

    private FeedBackActivityBinding binding;
    /**
     * Category sent with the feedback: 1 for help, 2 for suggestion, 3 for bug, and 0 for any
     * other checked id. Until the group changes, it stays 1 and reports help.
     */
    private int mType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        binding = FeedBackActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewClick();
    }

    private void initView(){

    }

    private void viewClick(){
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickTitle() {

            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is checked first, so with both fields empty only the content prompt
                // appears. Whitespace-only text counts as non-empty, and the email format is not
                // checked.
                if(!TextUtils.isEmpty(binding.contentEt.getText().toString())){
                    if(!TextUtils.isEmpty(binding.emailEt.getText().toString())){
                        postFeedbackCreate();
                    }else{
                        ToolUtils.showToast(FeedBackActivity.this,"Please input email content!");
                    }

                }else{
                    ToolUtils.showToast(FeedBackActivity.this,"Please input feedback content!");
                }
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radio_help){
                    mType = 1;
                }else if(checkedId == R.id.radio_suggestion){
                    mType = 2;
                }else if(checkedId == R.id.radio_bug){
                    mType = 3;
                }else {
                    // Also covers -1, which RadioGroup reports when the selection is cleared.
                    mType = 0;
                }
            }
        });
    }

    private void postFeedbackCreate(){
        FeedbackCreateBody feedbackCreateBody = new FeedbackCreateBody();
        feedbackCreateBody.setAppId("YOUR_APP_ID");
        feedbackCreateBody.setUserId(RoomGuideStore.getStringApp("userId",""));
        feedbackCreateBody.setContent(binding.contentEt.getText().toString());
        feedbackCreateBody.setEmail(binding.emailEt.getText().toString());
        feedbackCreateBody.setType(mType);
        // Source is always 0 for feedback sent from this screen.
        feedbackCreateBody.setSource(0);
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(feedbackCreateBody);
        AccountDataManager.getInstance()
                .postFeedbackCreate(responseBody,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // On any other code, or on a failure, the screen stays open with the
                        // inputs intact; failures are only logged, so the user sees no message.
                        if(response.getCode() == 200){
                            ToolUtils.showToast(FeedBackActivity.this,"Feedback successful!");
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.log("",errorMsg);
                    }
                }));
    }
}
