/*
 * Presents a VIP benefits screen whose button posts a "BecomeVip" event on the EventBus and closes
 * the dialog. Alongside that, the first onStart builds a join-activity request from the stored
 * user id and the device id and posts it through AccountDataManager. The reply's extra field is
 * parsed as JSON for a card count, which is handed to FreeCardDialog shown on the top activity.
 * The linkCardRequested flag is the only state tying these steps together.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.JoinActivityBean;
import com.valmelor.data.bean.JoinActivityResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.VipEquityDialogBinding;

import ui.ThemedDialog;

import activity.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

import base.DialogTags;

import app.util.KeyValue;

import app.storage.RoomGuideStore;

import org.greenrobot.eventbus.EventBus;

/**
 * On its first start this dialog posts a join-activity request. If the reply carries a positive
 * "count", it opens FreeCardDialog and closes itself once that dialog reports done.
 */
public class VipEquityDialog extends DialogTags {
    private VipEquityDialogBinding binding;
    /**
     * Kept only in memory, so a fragment the system recreates starts at false and sends the
     * request again.
     */
    private boolean linkCardRequested;

    private void initView(){

    }

    private void viewClick(){
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers listening for "BecomeVip" receive this before the dialog closes.
                KeyValue<String> keyValue = new KeyValue<>("BecomeVip");
                EventBus.getDefault().post(keyValue);

                dismiss();
            }
        });
    }

    private void getLinkCard(){
        JoinActivityResponse business = new JoinActivityResponse();
        business.setPackageAppId("YOUR_APP_ID");
        business.setAppId("YOUR_APP_ID");
        // An absent user id is sent as an empty string; the request is not skipped.
        business.setUserId(RoomGuideStore.getStringApp("userId", ""));
        business.setAppKey("YOUR_APP_KEY");
        business.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        business.setActivityType("109");
        ResponseBody<JoinActivityResponse> responseBody = new ResponseBody();
        responseBody.setBusiness(business);
        AccountDataManager.getInstance().postJoinActivity(responseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<JoinActivityBean>>() {
            @Override
            public void onSuccess(BaseResponse<JoinActivityBean> response) {
                // A missing response or missing data ends the handler quietly, with no dialog
                // shown.
                if (response == null || response.getData() == null){
                    return;
                }
                JoinActivityBean data = response.getData();
                final String extra = data.getExtra();
                // The extra is JSON text such as {"count":3}, which would open FreeCardDialog with
                // 3; a count of 0, a negative count or a missing key opens nothing.
                if (!TextUtils.isEmpty(extra)){
                    JSONObject json = null;
                    try {
                        json = new JSONObject(extra);
                        if (json.has("count")){
                            int count = json.getInt("count");
                            if (count > 0){
                                FreeCardDialog freeCardDialog = new FreeCardDialog(count);
                                // Uses the current top activity rather than this dialog's host,
                                // and the cast requires that activity to be a FragmentActivity.
                                FragmentManager manager = ((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager();
                                freeCardDialog.show(manager,"FreeCardDialog");
                                // Attached right after show; a click in FreeCardDialog then closes
                                // this dialog as well.
                                freeCardDialog.setClickDoneListener(new FreeCardDialog.ClickDone() {
                                    @Override
                                    public void click() {
                                        try {
                                            dismiss();
                                        }catch (Exception e){

                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.Theme_None_Dialog);
        binding = VipEquityDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog ) {
            // 320 dp wide, height wrapping the content.
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initView();
        viewClick();

        // Called from onStart, but only on the first start, so returning to the foreground sends
        // no new request and opens no further FreeCardDialog.
        if (!linkCardRequested) {
            linkCardRequested = true;
            getLinkCard();
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Empty extras: a view model from the default factory gets no application, saved-state or
        // argument entries from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }
}
