/*
 * Shows the current user's VIP details. On creation it sends two independent requests built from
 * stored credentials: one fetches the profile and the other fetches account detail. It fills the
 * name, avatar and due-date views from whichever succeeds. Each request wraps a business body and
 * a user-auth block in a ResponseBody and passes a listener wrapped in OnSuccessAndFaultSub to
 * AccountDataManager. Successful results are also saved, the profile through UserModel and the VIP
 * and pay state through HomeHelper.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallavan.match.common.user.UserGlobals;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAccountDetailBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.databinding.VipDetailsLayoutBinding;

import io.rong.imkit.R;

import log.LogHelper;
import app.storage.RoomGuideStore;

public class VipDetailsActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any other method runs; every later view access goes through it,
     * including the network callbacks.
     */
    private VipDetailsLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(false);
        binding = VipDetailsLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Must come after the binding is inflated and set, because the visibility toggle and the
        // request callbacks write to binding views.
        initView();
        viewClick();
    }

    private void initView(){
        // The two requests run independently and may return in either order; each updates
        // different views, so no ordering between them is needed.
        postUserVsId();
        getUserAccountDetail();
        // The free-message row is only ever made visible here; when the flag is false it keeps
        // whatever visibility the layout gives it.
        if (UserGlobals.vipPerksEnabled){
            binding.llFreeMessage.setVisibility(View.VISIBLE);
        }
    }

    private void postUserVsId() {
        UserDetailsResponse response = new UserDetailsResponse();
        // Values are read from RoomGuideStore with an empty-string default, so a missing vsId,
        // token or user id is sent as "" rather than null.
        response.setVsId(RoomGuideStore.getStringApp("vsId", ""));
        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<UserDetailsResponse> response1 = new ResponseBody<>();
        response1.setUserAuth(userAuth);
        response1.setBusiness(response);


        AccountDataManager.getInstance().postUserVsId(response1, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                // Only a 200 code with non-null data is applied; any other code, and every fault,
                // leaves the stored user and the views unchanged.
                if (response.getCode() == 200&&response.getData()!=null){
                    UserModel.insertUser(response.getData());
                    setUserInfo(response.getData());
                }
            }
            @Override
            public void onFault(String errorMsg) {
                // Failures are only logged, with an empty tag, and nothing is shown to the user.
                LogHelper.log("", errorMsg);
            }
        }));
    }

    private void setUserInfo(YihaUserInfo yihaUserInfo){
        // A null or empty nickname keeps the text nameTv already had instead of blanking it.
        if (!TextUtils.isEmpty(yihaUserInfo.getNickname()))binding.nameTv.setText(yihaUserInfo.getNickname());

        // The avatar is loaded with a circle crop, and the request is tied to the application
        // context rather than to this activity.
        Glide.with(MYApplication.getAppContext())
                .load(yihaUserInfo.getHeadImg()) // 加载地址
                .apply(new RequestOptions().circleCrop())
                .into(binding.headImg); // 加载到那个View
    }

    /**
     * Builds the same auth block as postUserVsId, but the business body also carries a package app
     * id, an app key and a fixed product id of "301".
     */
    private void getUserAccountDetail(){
        UserAccountDetailBody userAuth = new UserAccountDetailBody();
        userAuth.setPackageAppId("YOUR_APP_ID");
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        userAuth.setAppKey("YOUR_APP_KEY");
        userAuth.setProductId("301");

        UserAuthBean userAuth1 = new UserAuthBean();
        userAuth1.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth1.setAppId("YOUR_APP_ID");
        userAuth1.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<UserAccountDetailBody> response1 = new ResponseBody<>();
        response1.setUserAuth(userAuth1);
        response1.setBusiness(userAuth);
        AccountDataManager.getInstance().postGetUserAccountDetail(response1, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<GetUserAccountDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<GetUserAccountDetailBean> response) {
                // Same 200-and-data guard as the profile call; the due date is shown first, then
                // the VIP status, the whole detail and the pay status are handed to HomeHelper.
                if (response.getCode() == 200&&response.getData()!=null){
                    setVipView(response.getData());
                    HomeHelper.setVip(response.getData().getVipStatus());
                    HomeHelper.insertAccountDetail(response.getData());
                    HomeHelper.setPayStatus(response.getData().getPayStatus());
                }
            }
            // Failures are ignored silently, so timeTv keeps its layout text.
            @Override
            public void onFault(String errorMsg) {}
        }));
    }

    private void setVipView(GetUserAccountDetailBean accountDetailBean){
        // An empty expiry leaves timeTv untouched. Otherwise, if the first space is at index 10,
        // substring(0, 10) keeps the first ten characters; with no space, indexOf returns -1 and
        // the whole string is shown.
        if (!TextUtils.isEmpty(accountDetailBean.getVipExpire())){
            // show only the date part when a time follows it
            int spaceIndex = accountDetailBean.getVipExpire().indexOf(" ");
            String expireDate = spaceIndex >= 0 ? accountDetailBean.getVipExpire().substring(0, spaceIndex) : accountDetailBean.getVipExpire();
            binding.timeTv.setText(new StringBuilder("Due Date: ").append(expireDate).toString());
        }
    }

    private void viewClick(){
        // Only the back action does anything; right and title taps are no-ops.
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

        // Both buttons open VipOpenActivity without finishing this screen, so going back from the
        // purchase screen returns here.
        binding.renewButton.setOnClickListener(v -> {
            startActivity(new Intent(this, VipOpenActivity.class));
        });

        binding.next.setOnClickListener(v -> {
            startActivity(new Intent(this, VipOpenActivity.class));
        });
    }
}
