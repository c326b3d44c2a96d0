/*
 * Shows the user's profile page and keeps it in step with several backend queries. On start it
 * wires the click handlers, requests the account detail and, if a vsId is stored, fetches the
 * user's info. On resume it sets the room rows' visibility from RoomService.showRoomList() and
 * refreshes the wallet balance, the gold and the task-join flag. Each reply writes both to stored
 * state (the register bean, RoomGuideStore, HomeHelper, UserModel, UserGlobals) and to the
 * binding's views. Because several callbacks change the visibility of conTop, buyCoinsLayout,
 * rlLevel and llRoom, what shows depends on which reply lands last. onCreateView must run before
 * any other method, since all of them read binding.
 */
package com.valmelor.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logproducer.AppContextHolder;
import log.LogHelper;
import apiservice.ApiServiceProvider;
import locator.ServiceLocator;
import app.storage.ClickThrottle;
import app.storage.RoomGuideStore;
import app.storage.CommonConstants;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.badge.IBadgeService;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.zalrelin.data.WalletInfoBean;
import com.tencent.mmkv.MMKV;
import com.obnotro.app.room.helper.Room_MyUserHelper;
import com.obnotro.app.room.purchase.data.Room_AccountAo;
import com.obnotro.app.room.purchase.data.Room_AccountDetail;
import com.obnotro.app.room.purchase.data.Room_PurchaseProxy;
import com.obnotro.app.room.store.Yiha_StoreActivity;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.valmelor.ActivityMgr;
import com.valmelor.UserModel;
import com.valmelor.activity.AboutActivity;
import com.valmelor.activity.EditInfoActivity;
import com.valmelor.activity.FeedBackActivity;
import com.valmelor.activity.RechargeActivity;
import com.valmelor.activity.VipDetailsActivity;
import com.valmelor.activity.VipOpenActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppCallBackAo;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.data.bean.UserAccountDetailBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.databinding.MineLayoutBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlinx.coroutines.SessionAndViewUtils;

import base.BaseFragment;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onCreateView; every lifecycle method and async callback below writes its views
     * through this field.
     */
    private MineLayoutBinding binding;
    /**
     * Cached from the account-detail reply. It stays at the default 0 until that reply arrives,
     * and the membership row compares it with 1 to choose which screen to open.
     */
    private int vipStatus;
    /**
     * Loaded from RoomGuideStore in onStart and reused by onHiddenChanged, so the user info can be
     * fetched again without another store read.
     */
    private String vsId;
    /**
     * Bound to the main looper, so any Runnable posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent container; the framework attaches the returned root view.
        binding = MineLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition back to visible triggers a refetch, and only when onStart has
        // already found a vsId; hiding the fragment does nothing.
        if (!hidden){
            if (!TextUtils.isEmpty(vsId)){
                postUserVsId(vsId);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The else branch leaves llRoom untouched, so this method can show that row but never
        // hides it; only the account-detail reply can hide it.
        if (ServiceLocator.get(RoomService.class).showRoomList()){
            binding.rlStore.setVisibility(View.VISIBLE);
            binding.rlBadge.setVisibility(View.VISIBLE);
            binding.rlHost.setVisibility(View.VISIBLE);
            binding.conTop.setVisibility(View.VISIBLE);
            binding.llRoom.setVisibility(View.VISIBLE);
        }else {
            binding.rlStore.setVisibility(View.GONE);
            binding.rlBadge.setVisibility(View.GONE);
            binding.rlHost.setVisibility(View.GONE);
            binding.conTop.setVisibility(View.GONE);
        }
        // Both requests are sent on every resume, and their replies update tvBeanNum and tvTopNum
        // asynchronously.
        queryWalletInfo();
        queryGold();

        // No request is sent if the joined flag is already true.
        telegrameState();

    }

    @Override
    public void onStart() {
        super.onStart();
        // These run on every onStart, so the account detail is requested again and each click
        // listener is replaced by a fresh one.
        initView();
        viewClick();
        // An empty default means no vsId is stored, and then no user-info request is sent.
        vsId = RoomGuideStore.getStringApp("vsId","");
        if (!TextUtils.isEmpty(vsId)){
            postUserVsId(vsId);
        }
        // The reset row is hidden on every start, after viewClick has already attached its
        // listener.
        binding.reset.setVisibility(View.GONE);
    }

    private void initView(){
        getUserAccountDetail();

    }

    /**
     * 钱包金额
     */
    private void queryWalletInfo(){
        // On success the balance is stored in three places: the register bean's walletInfobean,
        // the "userWalletInfoBalance" int in RoomGuideStore, and tvBeanNum. For example, a balance
        // of 250 shows as "250". A null bean changes nothing.
        ApiServiceProvider.queryWalletInfo(new RetrofitCallback<WalletInfoBean>() {
            @Override
            public void onSuccess(WalletInfoBean bean) {
                if (bean != null){
                    // The register bean is read again inside the callback, not captured before the
                    // request, so changes saved in between are kept when it is written back.
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
                    registerBean.userInfo.walletInfobean =bean.balance;
                    SessionAndViewUtils.saveRegisterBean(AppContextHolder.appContext,registerBean);
                    RoomGuideStore.putInt(AppContextHolder.appContext,"userWalletInfoBalance",bean.balance);
                    binding.tvBeanNum.setText(bean.balance+"");

                }

            }
        });
    }

    private void queryGold(){
        // If the register bean has no userInfo, userId keeps its default and the request is still
        // sent.
        Room_AccountAo room_accountAo = new Room_AccountAo();
        UserInfoBean userInfoBean = SessionAndViewUtils.getRegisterBean(getContext()).userInfo;
        if (userInfoBean!=null){
            room_accountAo.userId = userInfoBean.userId;
        }
        // Six fields from the reply are copied into the register bean. The bean is then persisted
        // through Room_MyUserHelper.insertUser, not saveRegisterBean, and tvTopNum shows the gold.
        Room_PurchaseProxy.getAccountDetail(room_accountAo,new RetrofitCallback<Room_AccountDetail>() {
            @Override
            public void onSuccess(Room_AccountDetail resp) {
                if(resp!=null){
                    RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
                    if (registerBean!=null){
                        registerBean.userInfo.starResource = resp.getStarResource();
                        registerBean.userInfo.level = resp.userGrade;
                        registerBean.userInfo.score = resp.score;
                        registerBean.userInfo.payStatus = resp.payStatus;
                        registerBean.userInfo.agentLimit = resp.agentLimit;
                        registerBean.userInfo.gold = resp.gold;
                        Room_MyUserHelper.insertUser(AppContextHolder.appContext,registerBean);
                        binding.tvTopNum.setText(resp.gold+"");
                    }

                }
            }
        });
    }



    /**
     * 获取用户账户信息
     */
    private void getUserAccountDetail(){
        // The business body carries the app and product identifiers plus the stored userId, and
        // the auth part carries the stored token; both userId reads use "" when nothing is stored.
        UserAccountDetailBody userAccountDetailBody = new UserAccountDetailBody();
        userAccountDetailBody.setPackageAppId("YOUR_APP_ID");
        userAccountDetailBody.setAppId("YOUR_APP_ID");
        userAccountDetailBody.setUserId(RoomGuideStore.getStringApp("userId",""));
        userAccountDetailBody.setAppKey("YOUR_APP_KEY");
        userAccountDetailBody.setProductId("301");
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody<UserAccountDetailBody> requestData = new ResponseBody<>();
        requestData.setUserAuth(userAuthBean);
        requestData.setBusiness(userAccountDetailBody);
        // The reply is used only when the code is 200 and the data is non-null. Any other code and
        // onFault are ignored, which leaves vipStatus and every view as they were.
        AccountDataManager.getInstance().postGetUserAccountDetail(requestData,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<GetUserAccountDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<GetUserAccountDetailBean> getUserAccountDetailBeanBaseResponse) {
                if (getUserAccountDetailBeanBaseResponse.getCode() == 200){
                    if (getUserAccountDetailBeanBaseResponse.getData()!=null){
                        vipStatus = getUserAccountDetailBeanBaseResponse.getData().getVipStatus();
                        setVipView(getUserAccountDetailBeanBaseResponse.getData());
                        // The VIP status, the full detail and the pay status are all stored in
                        // HomeHelper before isVipOnly is consulted below.
                        HomeHelper.setVip(getUserAccountDetailBeanBaseResponse.getData().getVipStatus());
                        HomeHelper.insertAccountDetail(getUserAccountDetailBeanBaseResponse.getData());
                        HomeHelper.setPayStatus(getUserAccountDetailBeanBaseResponse.getData().getPayStatus());
                        // When the result is VIP-only, the top area, coin purchase, level and room
                        // rows are shown. Otherwise the first three are hidden, and llRoom is
                        // hidden only when the room list is also off.
                        if (HomeHelper.isVipOnly()){
                            binding.conTop.setVisibility(View.VISIBLE);
                            binding.buyCoinsLayout.setVisibility(View.VISIBLE);
                            binding.rlLevel.setVisibility(View.VISIBLE);
                            binding.llRoom.setVisibility(View.VISIBLE);
                        }else {

                            binding.conTop.setVisibility(View.GONE);
                            binding.buyCoinsLayout.setVisibility(View.GONE);
                            binding.rlLevel.setVisibility(View.GONE);
                            if (!ServiceLocator.get(RoomService.class).showRoomList()){
                                binding.llRoom.setVisibility(View.GONE);
                            }
                        }
                        // This runs after buyCoinsLayout may have just been hidden, so a true
                        // joined flag makes it visible again. For example, not VIP-only but joined
                        // leaves it VISIBLE; not VIP-only and not joined leaves it GONE.
                        telegrameState();
                    }

                }

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    // 按 vsId 拉取用户信息并刷新页面
    private void postUserVsId(String vsId){
        // The request wraps vsId in a UserDetailsResponse body, with the same token and userId
        // auth used for the account detail.
        UserDetailsResponse userDetailsResponse = new UserDetailsResponse();
        userDetailsResponse.setVsId(vsId);
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody<UserDetailsResponse> requestData = new ResponseBody<>();
        requestData.setUserAuth(userAuthBean);
        requestData.setBusiness(userDetailsResponse);
        AccountDataManager.getInstance().postUserVsId(requestData, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> yihaUserInfoBaseResponse) {
                // With code 200 and non-null data, the level goes to the userLevel widget and the
                // user is stored before setUserInfo fills the header.
                if (yihaUserInfoBaseResponse.getCode() == 200){
                    if (yihaUserInfoBaseResponse.getData()!=null){
                        binding.userLevel.setUserLevel(yihaUserInfoBaseResponse.getData().getLevel());
                        UserModel.insertUser(yihaUserInfoBaseResponse.getData());
                        setUserInfo(yihaUserInfoBaseResponse.getData());
                    }

                }

            }

            @Override
            public void onFault(String errorMsg) {
                // Failures are only logged, with an empty tag, so the header keeps whatever it
                // last showed.
                LogHelper.error("",errorMsg);
            }
        }));
    }

    //vip类型的显示
    private void setVipView(GetUserAccountDetailBean bean){
        // The bean is not read, so every call makes the coin purchase row visible.
        binding.buyCoinsLayout.setVisibility(View.VISIBLE);
    }

    private void setUserInfo(YihaUserInfo info){
        // 用户的用户信息
        UserModel.insertUser(info);
        // The head image URL from the reply is loaded into the headImg view.
        ImageLoadUtils.loadCirceImage(binding.headImg,info.getHeadImg());
        binding.nameTv.setText(info.getNickname());

        // The id is prefixed with a full-width colon; for example, id 1024 shows as "ID：1024".
        binding.idTv.setText("ID："+info.getId());
    }

    private void telegrameState(){
        // UserGlobals holds the flag for the whole process, so once it is true every later call
        // returns here without a request.
        if (UserGlobals.tgTaskJoined){
            binding.buyCoinsLayout.setVisibility(View.VISIBLE);
            return;
        }
        AppCallBackAo appCallBackAo = new AppCallBackAo();
        ResponseBody<AppCallBackAo> requestData = new ResponseBody<>();
        // Only a fresh AppCallBackAo business body is set; unlike the other requests, no user auth
        // is attached.
        requestData.setBusiness(appCallBackAo);
        AccountDataManager.getInstance().queryTgTaskInfo(requestData,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<TagTaskInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<TagTaskInfoBean> response) {
                if(response!=null&& response.getData()!=null){
                    // The flag is stored even when false, so the next call queries again. Only a
                    // true flag changes the UI, and this method never hides buyCoinsLayout.
                    UserGlobals.tgTaskJoined = response.getData().joinFlag;
                    if (UserGlobals.tgTaskJoined){
                        binding.buyCoinsLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFault(String errorMsg) {
            }

        }));
    }

    private void viewClick(){
        // This is the level row's initial visibility; the account-detail reply may override it
        // later.
        if (UserGlobals.showLevel){
            binding.rlLevel.setVisibility(View.VISIBLE);
        }else {
            binding.rlLevel.setVisibility(View.GONE);
        }

        binding.llTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the top-up and buy-coins rows open the same RechargeActivity.
                startActivity(new Intent(getActivity(),RechargeActivity.class));

            }
        });
        binding.llCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three values come from the app config, and an empty page URL makes the tap
                // do nothing. The user values are appended as they are; for example, userId 42 and
                // level 3 give "?userId=42&level=3&packageAppId=…&token=…&appId=…&cashOut=false".
                String url = AppConfigLookup.getConfigValue("waller_page_url");
                String pageLevel = AppConfigLookup.getConfigValue("pageLevel");
                String paymethodLevel = AppConfigLookup.getConfigValue("paymethodLevel");
                if (TextUtils.isEmpty(url)){
                    return;
                }
                RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);

                String redirectUrl = new StringBuilder(url)
                        .append("?userId=").append(registerBean.userInfo.userId)
                        .append("&level=").append(registerBean.userInfo.level)
                        .append("&packageAppId=").append("YOUR_APP_ID")
                        .append("&token=").append(registerBean.token)
                        .append("&appId=").append(registerBean.userInfo.appId)
                        .append("&cashOut=").append(false)
                        .toString();

                // The two level parameters are appended only as a pair; if either is empty,
                // neither is added.
                if (!TextUtils.isEmpty(pageLevel) && !TextUtils.isEmpty(paymethodLevel)){
                    redirectUrl = redirectUrl + "&pageLevel=" + pageLevel+ "&paymethodLevel=" + paymethodLevel;
                }

                ServiceLocator.get(Yiha_Service.class).startNormalWebview(getContext(),redirectUrl,"NO_TITLE");
            }
        });

        // 清空本地数据、重置设备 id 后回到登录页
        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // device_id is read before MMKV and the "share_data" preferences are wiped, so its
                // prefix can be kept for the new id.
                String deviceId = String.valueOf(RoomGuideStore.getString(AppContextHolder.appContext, "device_id", ""));
                Context context = AppContextHolder.appContext;
                // Removes every key from the default MMKV instance.
                MMKV.defaultMMKV().clearAll();
                if (context != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    boolean applied = false;
                    try {
                        // The editor's apply is called through the Method held by CommonConstants.
                        // If that Method is null or the call throws one of the caught exceptions,
                        // applied stays false.
                        Method applyMethod = CommonConstants.ApplyMethodHolder.applyMethod;
                        if (applyMethod != null) {
                            applyMethod.invoke(editor);
                            applied = true;
                        }
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                    }
                    // 反射调用 apply 失败时退回 commit
                    if (!applied) {
                        // commit writes synchronously, and its boolean result is logged.
                        String message = "isCommit:" + editor.commit();
                        Log.d("SharePreferenceUtils".getClass().getSimpleName(), message);
                    }
                }
                // This is written after the wipe, so the env config value survives the reset as 1.
                RoomGuideStore.putIntApp("appinfo_env_config", 1);
                // The new id keeps the text before the first "_" and appends "_" plus the current
                // milliseconds. For example, "abc_123" and "abc" both become "abc_" followed by
                // the current time.
                if (deviceId.contains("_")){
                    String[] ss =  deviceId.split("_");
                     deviceId = ss[0];
                    RoomGuideStore.putString(AppContextHolder.appContext, "device_id",deviceId+ "_" + System.currentTimeMillis());
                }else {
                    RoomGuideStore.putString(AppContextHolder.appContext, "device_id", deviceId+ "_" + System.currentTimeMillis());
                }
                // Clearing the token forces a new login. finish only schedules the activity's
                // close, so getActivity still returns it for startLogin.
                RoomGuideStore.putStringApp("userToken","");
                getActivity().finish();
                ActivityMgr.startLogin(getActivity());

            }
        });
        binding.ivEdit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                startActivity(new Intent(getActivity(),EditInfoActivity.class));
            }
        });
        binding.membershipCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a vipStatus of 1 opens the details screen; any other value, including the
                // default 0 before the reply, opens the open-VIP screen.
                if (vipStatus == 1){
                    startActivity(new Intent(getActivity(),VipDetailsActivity.class));
                }else {
                    startActivity(new Intent(getActivity(),VipOpenActivity.class));
                }

            }
        });
        binding.buyCoinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),RechargeActivity.class));
            }
        });

        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),FeedBackActivity.class));
            }
        });

        binding.aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),AboutActivity.class));
            }
        });

        binding.rlLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Of all the rows, only the level row applies ClickThrottle, which drops rapid
                // repeated taps.
                if (ClickThrottle.isRapidRepeat()) {
                    return;
                }

                // An empty level page URL from the config makes the tap do nothing.
                String url = AppConfigLookup.getConfigValue("user_level_page");
                if (TextUtils.isEmpty(url)){
                    return;
                }

                RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);

                // nickname and headImg go through Uri.encode so spaces and reserved characters
                // cannot break the query. The other values are appended as they are, and a null
                // config value appends the text "null".
                String redirectUrl = new StringBuilder(url)
                        .append("?userId=").append(registerBean.userInfo.userId)
                        .append("&uid=").append(registerBean.userInfo.id)
                        .append("&nickname=").append(Uri.encode(registerBean.userInfo.nickname))
                        .append("&headImg=").append(Uri.encode(registerBean.userInfo.headImg))
                        .append("&token=").append(registerBean.token)
                        .append("&appId=").append(registerBean.userInfo.appId)
                        .append("&waka_host_apply=").append(AppConfigLookup.getConfigValue("waka_host_apply"))
                        .append("&totalRichLevel=").append(AppConfigLookup.getConfigValue("richlevel_useranchor"))
                        .toString();

                ServiceLocator.get(Yiha_Service.class).startNormalWebview(getActivity(),redirectUrl,"NO_TITLE");
            }
        });
        // 店铺
        binding.rlStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store activity with both int arguments set to 0.
                Yiha_StoreActivity.createActivity(getActivity(),0,0);
            }
        });
        //  徽章列表
        binding.rlBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge list opens for the user id from SessionAndViewUtils and the app id
                // constant.
                ServiceLocator.get(IBadgeService.class).openBadgeActivity(
                        getContext(),SessionAndViewUtils.getUserId(),"YOUR_APP_ID");
            }
        });

        // 申请主播
        binding.rlHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Host application is delegated entirely to Yiha_Service.
                ServiceLocator.get(Yiha_Service.class).goApplyHostWeb();
            }
        });
    }

}
