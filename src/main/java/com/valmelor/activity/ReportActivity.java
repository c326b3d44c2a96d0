/*
 * Lets the user report another user, whose profile arrives as the serializable "UserInfo" intent
 * extra. A radio group sets a numeric category, and the submit button sends that category and the
 * typed description along with the stored user id and token. On a 200 response the reported id is
 * appended to a comma-separated "Blacklist" string in RoomGuideStore, a KeyValue event keyed
 * "RERORT" is posted on EventBus, and the screen closes. onCreate inflates the binding and reads
 * the extra before viewClick wires the listeners, because the handlers read both.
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
import com.valmelor.data.bean.ReportUserBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.databinding.ReportLayoutBinding;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.R;

import app.util.KeyValue;
import logging.ErrorLogger;
import app.storage.RoomGuideStore;

public class ReportActivity extends BaseActivity {

    private ReportLayoutBinding binding;
    private YihaUserInfo mInfo;
    /**
     * Sent as the request's type. It stays 1 until the radio group picks another option, so a
     * report sent without touching the radio group goes out as category 1.
     */
    private int mType = 1;

    private void initView() {

    }

    /**
     * Builds a two-part request: a business body naming reporter and reported user, and an auth
     * part with the stored token. Its only caller is the submit handler, which calls it only when
     * mInfo is non-null and the description is non-empty.
     */
    private void postReportUser() {
        ReportUserBody body = new ReportUserBody();
        // Both the user id and the token fall back to an empty string when nothing is stored under
        // their keys.
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppId("YOUR_APP_ID");
        body.setReportUserId(mInfo.getUserId());
        body.setReportAppId(mInfo.getAppId());
        body.setType(mType);
        body.setDescription(binding.contentEt.getText().toString());

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<ReportUserBody> reportUserResponseBody = new ResponseBody<ReportUserBody>();
        reportUserResponseBody.setUserAuth(userAuthBean);
        reportUserResponseBody.setBusiness(body);
        AccountDataManager.getInstance().postReportUser(reportUserResponseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> vipInfoResponseBaseResponse) {

                // Only code 200 acts. Other codes and onFault leave the screen open with nothing
                // shown to the user; onFault just logs.
                if (vipInfoResponseBaseResponse.getCode() == 200) {
                    String blacklist = RoomGuideStore.getStringApp("Blacklist", "");
                    // The list holds ids each followed by a comma, e.g. "12,34,". Prefixing a
                    // comma makes the test match whole ids only. For id 4 it checks ",12,34," for
                    // ",4,", finds nothing, and appends to give "12,34,4,". Without the prefix,
                    // "4," would match inside "34,".
                    if (!("," + blacklist).contains("," + mInfo.getId() + ",")) {
                        RoomGuideStore.putStringApp("Blacklist", new StringBuilder(blacklist).append(mInfo.getId()).append(",").toString());
                    }
                    // Subscribers receive the reported user's id under the key "RERORT".
                    KeyValue<String> eventBus = new KeyValue<>("RERORT", mInfo.getId());
                    EventBus.getDefault().post(eventBus);
                    ToolUtils.showToast(ReportActivity.this, "Submit successfully");
                    finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ErrorLogger.log(errorMsg);
            }
        }));
    }

    private void viewClick() {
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
        binding.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four radio ids to categories 1 to 4. Any other checked id leaves mType
                // unchanged.
                if (checkedId == com.qualerex.chatplay.R.id.radio_harassment) {
                    mType = 1;
                } else if (checkedId == com.qualerex.chatplay.R.id.radio_illegal) {
                    mType = 2;
                } else if (checkedId == com.qualerex.chatplay.R.id.radio_porn) {
                    mType = 3;
                } else if (checkedId == com.qualerex.chatplay.R.id.radio_viilence) {
                    mType = 4;
                }
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info a tap does nothing, so a screen opened without the extra can
                // never submit.
                if (mInfo != null) {
                    if(TextUtils.isEmpty(binding.contentEt.getText().toString())){
                        ToolUtils.showToast(ReportActivity.this, "Please enter descriptio!");
                    }else{
                        postReportUser();
                    }

                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);
        binding = ReportLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Null when the extra is absent, which turns the submit button into a no-op.
        mInfo = (YihaUserInfo) getIntent().getSerializableExtra("UserInfo");
        initView();
        viewClick();
    }
}
