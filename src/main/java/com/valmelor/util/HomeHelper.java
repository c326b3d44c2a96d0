/*
 * Static helpers that keep the home screen's account state: VIP and pay status in RoomGuideStore,
 * gold in the saved register bean, the account detail as Gson JSON, and the free-card count and
 * engine choice in UserGlobals. The refresh methods each build a ResponseBody from userAuth plus a
 * business object, post it through AccountDataManager, and write results back into these stores
 * before signalling listeners or EventBus. showFreeState reads the free-card count that getCardNum
 * fills, so it reflects the last successful query.
 */
package com.valmelor.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AppCallBackAo;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.QueryRandomInfoBean;
import com.valmelor.data.bean.QueryRandomInfoResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.data.bean.UserAccountDetailBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.TelegramDialog;

import org.greenrobot.eventbus.EventBus;

import app.logproducer.AppContextHolder;
import app.storage.RoomGuideStore;
import app.util.KeyValue;
import kotlinx.coroutines.SessionAndViewUtils;
import locator.ServiceLocator;

/**
 * The home screen's shared account state: VIP and pay status, gold, free cards and the account
 * detail, kept in the stored user and RoomGuideStore, and the requests that refresh them.
 */
public class HomeHelper {

    /** VIP or any payment, as the stored user answers it. */
    public static boolean isVip() {
        return SessionAndViewUtils.isVip();
    }

    /** A VIP subscription alone (vipStatus 1). */
    public static boolean isVipOnly() {
        // Reads the key that setVip writes; it is 0 until a status has been stored.
        return RoomGuideStore.getIntApp("vipStatus", 0) == 1;
    }

    public static void setVip(int vipStatus) {
        RoomGuideStore.putIntApp("vipStatus", vipStatus);
    }

    public static void setPayStatus(int payStatus) {
        // Stored under "PayStatus" with a capital P, a different key from "vipStatus"; any reader
        // must use the exact spelling.
        RoomGuideStore.putIntApp("PayStatus", payStatus);
    }

    public static long getUserGold() {
        return SessionAndViewUtils.getCurrentUser().gold;
    }

    public static void insertGold(long gold) {
        // Read, change only gold, and save back, so the other stored user fields are kept; this
        // needs a saved register bean with a non-null userInfo.
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        registerBean.userInfo.gold = gold;
        SessionAndViewUtils.saveRegisterBean(AppContextHolder.appContext, registerBean);
    }

    public static void insertAccountDetail(GetUserAccountDetailBean bean) {
        // A null bean is stored as an empty string, which getUserAccountDetailBean turns back into
        // null.
        RoomGuideStore.putStringApp("AccountDetail", bean == null ? "" : new Gson().toJson(bean));
    }

    /** The last stored account detail, or null. */
    public static GetUserAccountDetailBean getUserAccountDetailBean() {
        String json = RoomGuideStore.getStringApp("AccountDetail", "");
        // Gson restores every field, including the public AETD flag, from the JSON that
        // insertAccountDetail wrote.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GetUserAccountDetailBean.class);
    }

    public static int getFreecardlinkPrice() {
        return ServiceLocator.get(Yiha_Service.class).getFreecardlinkPrice();
    }

    /** A call at this price is free: a free card is left and the price is within the free-card limit. */
    public static boolean showFreeState(int price) {
        // For example, with freeCardCount 2 and a limit of 60, a price of 60 is free and 61 is
        // not; with no cards left, no price is free.
        return UserGlobals.freeCardCount > 0 && price <= getFreecardlinkPrice();
    }

    /** This launch's RTC engine: ZEGO for the config's percentage "zego_user_per" of users, else Agora. */
    public static void getRTCType() {
        // A missing or non-numeric config value falls back to 0 through the empty catch.
        int percent = 0;
        try {
            percent = Integer.parseInt(ServiceLocator.get(Yiha_Service.class).getAppConfigByKey("zego_user_per"));
        } catch (Exception e) {
        }
        // With percent 30, a stored number of 25 sets isZego and 30 does not. When no number is
        // stored, the default -1 is below any percent from 0 up, so isZego is set even at 0.
        UserGlobals.isZego = RoomGuideStore.getIntApp("mySelfZegoNum", -1) < percent;
        // The two flags are always opposites, so exactly one engine is chosen.
        UserGlobals.userAgora = !UserGlobals.isZego;
    }

    /** Refreshes VIP, pay status and gold from getUserAccountDetail, then posts "RefreshVipORBean". */
    public static void refreshVip(FinishListener listener) {
        UserAccountDetailBody business = new UserAccountDetailBody();
        business.setPackageAppId("YOUR_APP_ID");
        business.setAppId("YOUR_APP_ID");
        business.setUserId(RoomGuideStore.getStringApp("userId", ""));
        business.setAppKey("YOUR_APP_KEY");
        business.setProductId("301");
        ResponseBody<UserAccountDetailBody> body = new ResponseBody<>();
        body.setUserAuth(userAuth());
        body.setBusiness(business);
        AccountDataManager.getInstance().postGetUserAccountDetail(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<GetUserAccountDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<GetUserAccountDetailBean> response) {
                // Only a 200 reply with data is stored: VIP, pay status, the whole detail, then
                // gold. The event is posted last, so its subscribers read the new values.
                if (response.getCode() == 200 && response.getData() != null) {
                    setVip(response.getData().getVipStatus());
                    setPayStatus(response.getData().getPayStatus());
                    insertAccountDetail(response.getData());
                    insertGold(response.getData().getGold());
                    EventBus.getDefault().post(new KeyValue("RefreshVipORBean"));
                }
                // The listener runs on a failed or non-200 reply as well, so a waiting screen is
                // told the request finished either way.
                if (listener != null) {
                    listener.doneFinish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                if (listener != null) {
                    listener.doneFinish();
                }
            }
        }));
    }

    /** Queries the free-card count into UserGlobals.freeCardCount, then runs onEnd (on success only). */
    public static void getCardNum(Runnable onEnd) {
        QueryRandomInfoResponse business = new QueryRandomInfoResponse();
        business.setPackageAppId("YOUR_APP_ID");
        business.setAppId("YOUR_APP_ID");
        business.setUserId(RoomGuideStore.getStringApp("userId", ""));
        business.setAppKey("YOUR_APP_KEY");
        // Unlike refreshVip, this body also carries the device id.
        business.setDeviceId(DeviceIdUtil.getDeviceId(AppContextHolder.appContext));
        ResponseBody<QueryRandomInfoResponse> body = new ResponseBody<>();
        body.setUserAuth(userAuth());
        body.setBusiness(business);
        AccountDataManager.getInstance().postQueryRandomInfo(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<QueryRandomInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<QueryRandomInfoBean> response) {
                // On a fault or any non-200 reply, the count keeps its old value and onEnd is not
                // run.
                if (response.getCode() == 200 && response.getData() != null) {
                    UserGlobals.freeCardCount = response.getData().getCardNum();
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /** Shows the Telegram task dialog while the user has not joined the task. */
    public static void showTeleGrameDialog(AppCompatActivity activity) {
        ResponseBody<AppCallBackAo> body = new ResponseBody<>();
        body.setUserAuth(userAuth());
        // The business part is an empty AppCallBackAo; only the auth identifies the user.
        body.setBusiness(new AppCallBackAo());
        AccountDataManager.getInstance().queryTgTaskInfo(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<TagTaskInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<TagTaskInfoBean> response) {
                // Without task info, nothing changes, not even the joined flag.
                if (response.getData() == null || response.getData().taskInfo == null) {
                    return;
                }
                // Stored before the activity checks, so the global is updated even when no dialog
                // is shown.
                UserGlobals.tgTaskJoined = response.getData().joinFlag;
                // Skips the dialog once the task is joined, or when the activity has gone or
                // already saved its state, since showing a dialog fragment after the state is
                // saved throws an IllegalStateException.
                if (UserGlobals.tgTaskJoined || activity == null || activity.isFinishing() || activity.isDestroyed()
                        || activity.getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                TelegramDialog dialog = new TelegramDialog();
                dialog.setData(response.getData());
                dialog.show(activity.getSupportFragmentManager(), "TelegramDialog");
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /** Opens the outgoing call to the user with this vsId once the user's info is fetched. */
    public static void startLiveActivity(Activity activity, String vsId) {
        UserDetailsResponse business = new UserDetailsResponse();
        // The user to call is named only by vsId.
        business.setVsId(vsId);
        ResponseBody<UserDetailsResponse> body = new ResponseBody<>();
        body.setUserAuth(userAuth());
        body.setBusiness(business);
        AccountDataManager.getInstance().postUserVsId(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
            @Override
            public void onSuccess(BaseResponse<YihaUserInfo> response) {
                // The activity is checked when the reply arrives, because the user may have left
                // the screen while the request was in flight.
                if (response.getCode() == 200 && response.getData() != null && activity != null && !activity.isFinishing()) {
                    ActivityHelper.startCallWaitAct(activity, response.getData());
                }
            }

            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }

    /**
     * Built fresh for every request from the stored token and userId, so a new login is used from
     * the next call on.
     */
    private static UserAuthBean userAuth() {
        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));
        return userAuth;
    }
}
