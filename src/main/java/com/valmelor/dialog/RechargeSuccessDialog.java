/*
 * Shows a 320 dp wide confirmation with the number of coins just added, which setData sets before
 * showing. Its continue button closes the web view screen and the dialog. On its first start it
 * sends a join-activity request of type 109 for the current user and device. If the reply's extra
 * JSON holds a positive count, a FreeCardDialog with that count appears over the current activity,
 * and its done button also dismisses this dialog.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import activity.ActivityStack;

import base.DialogTags;

import com.obnotro.app.room.R;
import com.valmelor.MYApplication;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.JoinActivityBean;
import com.valmelor.data.bean.JoinActivityResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.UIUtils;
import com.qualerex.chatplay.databinding.RechargeSuccessDialogBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.RoomGuideStore;

import ui.ThemedDialog;

public class RechargeSuccessDialog extends DialogTags {
    private RechargeSuccessDialogBinding binding;
    private int mNumber;
    /**
     * Set on the first onStart, so a later start, such as returning from the background, neither
     * sends a second request nor shows a second free-card dialog.
     */
    private boolean mLinkCardRequested;
    private void getLinkCard() {
        JoinActivityResponse response = new JoinActivityResponse();
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppId("YOUR_APP_ID");
        // The user id is read from RoomGuideStore under "userId" and is empty when none is stored.
        response.setUserId(RoomGuideStore.getStringApp("userId",""));
        response.setAppKey("YOUR_APP_KEY");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setActivityType("109");
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setBusiness(response);
        AccountDataManager.getInstance().postJoinActivity(responseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<JoinActivityBean> baseResponse = (BaseResponse<JoinActivityBean>) result;
                // A null reply or null data ends here with no dialog.
                if (baseResponse == null || baseResponse.getData() == null) {
                    return;
                }
                String extra=baseResponse.getData().getExtra();
                // extra is a JSON string. A missing count key or a count of zero or less shows
                // nothing, and malformed JSON is only printed.
                if (!TextUtils.isEmpty(extra)){
                    try {
                        JSONObject jsonObject=new JSONObject(extra);
                        if (jsonObject.has("count")){
                          int count=jsonObject.getInt("count");
                          if (count>0) {
                              FreeCardDialog freeCardDialog=new FreeCardDialog(count);
                              // The free-card dialog is shown on the activity at the top of
                              // ActivityStack, cast to FragmentActivity to reach its fragment
                              // manager, not on this dialog's own host.
                              freeCardDialog.show(((FragmentActivity) ActivityStack.getInstance().currentActivity()).getSupportFragmentManager(),"FreeCardDialog");
                              freeCardDialog.setClickDoneListener(new FreeCardDialog.ClickDone() {
                                  @Override
                                  public void click() {
                                      // Any exception from dismiss, such as one thrown once this
                                      // dialog's state has been saved, is caught and ignored.
                                      try{
                                          dismiss();
                                      }catch (Exception e){}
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
    private void initView(){
        // Shows the amount from setData with a leading plus, so 500 reads "+ 500". It is 0 if
        // setData was never called.
        binding.coinsNumber.setText(new StringBuilder("+ ").append(mNumber));
    }
    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ThemedDialog(getContext(), R.style.lib_common_Dialog);
        binding = RechargeSuccessDialogBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.getWindow().setLayout(UIUtils.dp2px(getContext(),320.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The text and the click listener are set again on every start, which only rebinds the
        // same values.
        initView();
        viewClick();
        // Called from onStart, but the join request is sent only on the first start.
        if (!mLinkCardRequested) {
            mLinkCardRequested = true;
            getLinkCard();
        }
    }
    private void viewClick() {
        binding.continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue finishes WebViewActivity through ActivityStack as well as closing this
                // dialog, so the user does not return to that screen.
                ActivityStack.getInstance().finishActivity(WebViewActivity.class);
                dismiss();
            }
        });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Must be called before the dialog starts, since initView reads mNumber in onStart.
     */
    public void setData(int number){
        this.mNumber=number;
    }
}
