package com.valmelor.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.valmelor.ActivityManager;
import com.valmelor.JsonUtil;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppCallBackAo;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.QueryMatchCardNumBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.data.bean.UserAccountDetailBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.TelegramDialog;

import app.storage.RoomGuideStore;

/**
 * The signed-in user's VIP state, gold, account detail and cards as the home screens read them
 * (stored under the keys UserInfoBean.isVip reads), and the requests that refresh them.
 */
public class HomeHelper {

    public static boolean isVip() {
        return isVipOnly() || RoomGuideStore.getIntApp("PayStatus", 0) > 0;
    }

    public static boolean isVipOnly() {
        return RoomGuideStore.getIntApp("vipStatus", 0) == 1;
    }

    public static void setVip(int vipStatus) {
        RoomGuideStore.putIntApp("vipStatus", vipStatus);
    }

    public static void setPayStatus(int payStatus) {
        RoomGuideStore.putIntApp("PayStatus", payStatus);
    }

    public static long getUserGold() {
        try {
            return Long.parseLong(RoomGuideStore.getStringApp("userGold", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void insertGold(long gold) {
        RoomGuideStore.putStringApp("userGold", String.valueOf(gold));
    }

    public static GetUserAccountDetailBean getUserAccountDetailBean() {
        return JsonUtil.parseDataC(RoomGuideStore.getStringApp("userAccountDetail", ""), GetUserAccountDetailBean.class);
    }

    public static void insertAccountDetail(GetUserAccountDetailBean bean) {
        RoomGuideStore.putStringApp("userAccountDetail", new Gson().toJson(bean));
    }

    /** The free-card link price from the config (300 when unset). */
    public static int getFreecardlinkPrice() {
        try {
            return Integer.parseInt(AppConfigLookup.getConfigValue("freecardlinkPrice"));
        } catch (Exception e) {
            return 300;
        }
    }

    /** Whether a call at this price is free: the user holds a card and the price is within the free-card limit. */
    public static boolean showFreeState(int price) {
        return UserGlobals.countH > 0 && price <= getFreecardlinkPrice();
    }

    /** The stream type the match requests ask for, from the config key "rtc_type" ("1": type 1). */
    public static void getRTCType() {
        UserGlobals.useStreamTypeOne = "1".equals(AppConfigLookup.getConfigValue("rtc_type"));
    }

    /** Asks for the account detail and stores the VIP and pay state, then calls the listener. */
    public static void refreshVip(FinishListener listener) {
        UserAccountDetailBody body = new UserAccountDetailBody();
        body.setPackageAppId("YOUR_APP_ID");
        body.setAppId("YOUR_APP_ID");
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppKey("YOUR_APP_KEY");
        body.setProductId("301");
        ResponseBody<UserAccountDetailBody> requestData = new ResponseBody<>();
        requestData.setUserAuth(userAuth());
        requestData.setBusiness(body);
        AccountDataManager.getInstance().postGetUserAccountDetail(requestData, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<GetUserAccountDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<GetUserAccountDetailBean> response) {
                if (response.getCode() == 200 && response.getData() != null) {
                    setVip(response.getData().getVipStatus());
                    insertAccountDetail(response.getData());
                    setPayStatus(response.getData().getPayStatus());
                }
                if (listener != null) {
                    listener.doneFinish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /** Asks for the user's match cards, keeps their count and runs the task. */
    public static void getCardNum(Runnable onCount) {
        AppCallBackAo ao = new AppCallBackAo();
        ResponseBody<AppCallBackAo> requestData = new ResponseBody<>();
        requestData.setBusiness(ao);
        AccountDataManager.getInstance().postQueryMatchCardNum(requestData, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<QueryMatchCardNumBean>>() {
            @Override
            public void onSuccess(BaseResponse<QueryMatchCardNumBean> response) {
                if (response.getCode() == 200 && response.getData() != null) {
                    UserGlobals.countH = response.getData().getMatchCardNum();
                    onCount.run();
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /** Looks the anchor up by vsId and calls them (the call-wait screen). */
    public static void startLiveActivity(Activity activity, String vsId) {
        UserDetailsResponse business = new UserDetailsResponse();
        business.setVsId(vsId);
        ResponseBody<UserDetailsResponse> requestData = new ResponseBody<>();
        requestData.setUserAuth(userAuth());
        requestData.setBusiness(business);
        AccountDataManager.getInstance().postUserVsId(requestData, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                if (response.getCode() == 200 && response.getData() != null && !activity.isFinishing()) {
                    ActivityManager.startCallWaitActivityFromSelf(activity, response.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToolUtils.showToast(activity, errorMsg);
            }
        }));
    }

    /** Asks for the Telegram task and shows its dialog. */
    public static void showTeleGrameDialog(AppCompatActivity activity) {
        ResponseBody<AppCallBackAo> requestData = new ResponseBody<>();
        requestData.setBusiness(new AppCallBackAo());
        AccountDataManager.getInstance().queryTgTaskInfo(requestData, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<TagTaskInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<TagTaskInfoBean> response) {
                if (response.getData() == null || response.getData().taskInfo == null || activity.isFinishing()) {
                    return;
                }
                UserGlobals.tgTaskJoined = response.getData().joinFlag;
                TelegramDialog dialog = new TelegramDialog();
                dialog.setData(response.getData());
                dialog.show(activity.getSupportFragmentManager(), "TelegramDialog");
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    private static UserAuthBean userAuth() {
        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        return userAuth;
    }
}
