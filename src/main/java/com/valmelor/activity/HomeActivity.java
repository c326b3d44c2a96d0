/*
 * Main screen shown after login. onCreate sends the user to login if the stored "gotoLogin" flag
 * is not set. Otherwise it starts the socket, IM, token, pay and config requests. It also runs a
 * decision chain (postAuditSwitch, then checkBlackInfo) that sets the UserGlobals flags
 * showThirdPay, showHomeList and showRobotMsg and ends in initView, which picks the fragment set
 * and the first tab. Local broadcasts about rooms drive a floating room window, and EventBus
 * KeyValue events switch tabs or open calls. Delayed and repeating work all runs on one
 * main-looper handler that is cleared in finish and onDestroy.
 */
package com.valmelor.activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.Analytics;

import app.logproducer.AppContextHolder;

import base.DialogTags;

import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.service.activity.IActivityService;
import com.dallavan.service.badge.IBadgeService;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.google.gson.Gson;
import com.ralneria.SocketConfig;
import com.wellanix.framework.architecture.BaseActivity;
import com.obnotro.app.room.home.Room_RoomSquareFragment;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.floatroom.FloatingManage;
import com.valmelor.JsonUtil;
import com.valmelor.LocationTask;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseAo;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AuditSwitchBean;
import com.valmelor.data.bean.ConfigBean;
import com.valmelor.data.bean.GetUserAccountDetailResponse;
import com.valmelor.data.bean.QueryGameInfoListBody;
import com.valmelor.data.bean.RenewTokenBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserCheckBean;
import com.valmelor.data.bean.UserCheckBody;
import com.valmelor.dialog.AdvertisingIdClient;
import com.valmelor.dialog.PayHttpHelper;
import com.valmelor.dialog.PayUtils;
import com.valmelor.dialog.PermissionsDialog;
import com.valmelor.dialog.RecListDialog;
import com.valmelor.dialog.UpdateDialog;
import com.valmelor.fragment.BlackGameFargment;
import com.valmelor.fragment.GameFargment;
import com.valmelor.fragment.HomeFragment;
import com.valmelor.fragment.MatchRecommedFragment;
import com.valmelor.fragment.MineFragment;
import com.valmelor.fragment.MsgFragment;
import com.valmelor.fragment.RecommendFragment;
import com.valmelor.helper.HomeActivityHelper;
import com.valmelor.im.IMHelper;
import com.valmelor.service.LavSocketClient;
import com.valmelor.service.RTCManager;
import com.valmelor.util.DateUtils;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.BottomTabView;
import com.qualerex.chatplay.databinding.ActivityHomeBinding;

import constants.PermissionNames;

import app.util.KeyValue;

import io.rong.imkit.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

import log.LogHelper;

import okio.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;

import prefix.PrefixHelper;

import activity.ActivityStack;

import app.storage.MmkvStore;
import app.storage.RoomGuideStore;

public class HomeActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last "Call_Invite" event acted on, used to drop invites that
     * arrive within 1000 ms of it.
     */
    public long time;

    private ActivityHomeBinding binding;
    /**
     * Index into fragmentList of the fragment on screen, not the raw tab index. It starts at -1 so
     * the first selection is never skipped as a repeat. showTGImage also reads it.
     */
    private int mBottomTabIndex = -1;
    /**
     * Holds the "Fragment_Index" intent extra, read in initView.
     */
    private String tabIndex;

    private PermissionsDialog dialog;
    private UpdateDialog updateDialog;

    /**
     * Bound to the main looper so posted runnables can touch views. The pay polling, the
     * pay-channel retry, the daily tip and the badge tasks all share it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The fragment instances are created once with the activity and reused each time
     * initFragmentList rebuilds the list, so the identity check against fragmentsHadAdd still
     * matches after a rebuild.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private GameFargment gameFargment = new GameFargment();
    private RecommendFragment recommendFragment = new RecommendFragment();
    private MsgFragment msgFragment = new MsgFragment();
    private MineFragment mineFragment = new MineFragment();

    private BlackGameFargment mBlackGameFargment = new BlackGameFargment();
    private MatchRecommedFragment mMatchRecommedFragment = new MatchRecommedFragment();
    private Room_RoomSquareFragment mRoomRoomSquareFragment = new Room_RoomSquareFragment();//房间广场
    /**
     * Holds three entries when showRobotMsg is false and six when it is true.
     * selectBottomTabIndexToFragment remaps tab indices only for the three-entry case.
     */
    private List<Fragment> fragmentList;
    private Fragment mCurrentFragment;
    /**
     * Fragments already added to frame_container; a fragment in here is shown again instead of
     * being added a second time.
     */
    private List<Fragment> fragmentsHadAdd;
    private FloatingManage floatingManage;
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mLbm;

    public HomeActivity() {
        fragmentsHadAdd = new ArrayList();
    }

    /**
     * Runs the advertising-id lookup on a new thread so onCreate does not wait for it. On success
     * the id is stored app-wide under "googleAdId"; on any exception the stack trace is printed
     * and nothing is stored.
     */
    private void getAaid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    RoomGuideStore.putStringApp("googleAdId", AdvertisingIdClient.getGoogleAdId(MYApplication.getAppContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Called on every onResume. Sends the stored token and userId (an empty string when absent)
     * with the fixed app ids. On a 200 reply with data, the list is saved as JSON under
     * "AppConfig" before showAppVersionDialog reads "updateVersion" through AppConfigLookup.
     */
    private void getConfig() {
        QueryGameInfoListBody queryGameInfoListBody = new QueryGameInfoListBody();
        queryGameInfoListBody.setAppId("YOUR_APP_ID");
        queryGameInfoListBody.setPackageAppId("YOUR_APP_ID");
        queryGameInfoListBody.setBiz(0);

        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<QueryGameInfoListBody> requestBody = new ResponseBody();
        requestBody.setUserAuth(userAuth);
        requestBody.setBusiness(queryGameInfoListBody);

        AccountDataManager.getInstance().postConfig(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<ConfigBean>>>() {
                    @Override
                    public void onSuccess(final BaseResponse<List<ConfigBean>> baseResponse) {
                        if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                            // The static configList is cleared before the fresh JSON is written,
                            // and both happen before the version check below reads the config.
                            AppConfigLookup.configList = null;
                            RoomGuideStore.putStringApp("AppConfig", new Gson().toJson(baseResponse.getData()));
                            List<ConfigBean> configBeans = baseResponse.getData();
                            for (ConfigBean configBean : configBeans) {
                                if (configBean.getKey().equals("user_level_page")) {
                                    configBean.getValue();
                                    break;
                                }
                            }

                            AppConfigLookup.getConfigValue("user_level_page");
                            //初始化版本更新
                            showAppVersionDialog();
                        }

                    }

                    @Override
                    public void onFault(String error) {
                        // On failure only the error is logged; the previously stored config stays
                        // and no update dialog is shown.
                        LogHelper.error("", error);
                    }
                })
        );
    }

    //申请位置
    @SuppressLint("MissingPermission")
    private void getLocationInfo() {
        // Without location permission nothing happens. The "getLocation" event calls this again,
        // so it can run once permission is granted.
        if (hasLocationPermission()) {
            new LocationTask().getLocation(MYApplication.getAppContext());
        }
    }

    /**
     * Rebuilds the fragment list from showRobotMsg and selects the starting tab. A VIP user with
     * the full layout starts on tab 1 (recommendFragment). Anyone else starts on tab 0, which is
     * homeFragment in the full layout and mMatchRecommedFragment in the reduced one. Game and
     * badge data are initialised only for the full layout.
     */
    private void initFragmentList() {
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Clearing matters because initView can run twice in one launch. checkBlackInfo calls it
        // once from the cached result and again from the network reply, and without the clear the
        // list would grow past three or six entries.
        fragmentList.clear();

        if (!UserGlobals.showRobotMsg) {
            fragmentList.add(mMatchRecommedFragment);
            fragmentList.add(mBlackGameFargment);
            fragmentList.add(mineFragment);//我的

        } else {
            fragmentList.add(homeFragment);
            fragmentList.add(recommendFragment);//推荐
            fragmentList.add(msgFragment);//消息
            fragmentList.add(gameFargment);//游戏
            fragmentList.add(mineFragment);//我的
            fragmentList.add(mRoomRoomSquareFragment);//房间广场
        }

        if (HomeHelper.isVip() && UserGlobals.showRobotMsg) {//vip，则显示推荐
            binding.bottomTabView.selectTab(1);
            selectBottomTabIndexToFragment(1);
        } else {
            binding.bottomTabView.selectTab(0);
            selectBottomTabIndexToFragment(0);
        }
        //初始化游戏功能列表
        if (UserGlobals.showRobotMsg) {
            //初始化游戏内容
            ServiceLocator.get(IActivityService.class).initGameInfo();
            ServiceLocator.get(IBadgeService.class).initUserBadgeInfo();
        }
    }

    //socket连接
    private void initSocket() {
        // The cast relies on MYApplication.getAppContext() returning the Application object.
        Application app = (Application) MYApplication.getAppContext();
        String host = MmkvStore.getString("Firebase_remote_config_url", "");
        if (!TextUtils.isEmpty(host)) {
            AppUtils.configHost = host;
        }
        // The host is "s." + the middle part + ".com", on port 8888. A non-empty stored value
        // replaces AppUtils.configHost first, so the override also affects any later reader of AppUtils.configHost.
        host = "s." + AppUtils.configHost + ".com";
        SocketConfig conf = new SocketConfig(app, host, 8888);
        conf.setMAppId("YOUR_APP_ID");
        conf.setMAppKey("YOUR_APP_KEY");
        // Token and userId come from the app store and are an empty string when nothing was saved.
        conf.setMToken(RoomGuideStore.getStringApp("userToken", ""));
        conf.setMUserId(RoomGuideStore.getStringApp("userId", ""));

        // The activity itself is handed to the socket client along with the config.
        LavSocketClient.getSingle().initSocket(this, conf);
    }

    /**
     * Can run more than once: the audit fault, the non-200 reply, pay switch 0, the cached user
     * check and the network user check each call it. Every call resets the message tab, the tab
     * listener and the fragment list. The permission dialog is guarded so it is added at most once
     * per activity instance.
     */
    private void initView() {
        Log.e("HomeActivity", "initView==");
        if (UserGlobals.showRobotMsg) {
            binding.bottomTabView.showMsgTab();
        } else {
            binding.bottomTabView.hideMsgTab();
        }

        // The room tab appears only after postUserVsId runs its callback and RoomService reports
        // that the room list should be shown; otherwise the tab bar is left as set above.
        HomeActivityHelper.postUserVsId(UserModel.getUId(), new Runnable() {
            @Override
            public void run() {
                if (ServiceLocator.get(RoomService.class).showRoomList()) {
                    binding.bottomTabView.showRoom();
                }

            }
        });
        tabIndex = getIntent().getStringExtra("Fragment_Index");


        // The value the tab view passes is treated as a tab index and goes straight into
        // selectBottomTabIndexToFragment, which remaps it in the three-fragment layout.
        binding.bottomTabView.setListener(new BottomTabView.OnSelectTabListener() {
            @Override
            public void onClickTab(int resId) {

                selectBottomTabIndexToFragment(resId);

                if (resId == 4) {
                    test();
                }

            }
        });

        // commitAllowingStateLoss lets the dialog be added even when initView runs from a network
        // callback after the activity state has been saved, where a plain commit would throw.
        if (!hasStoragePermission()) {
            if (dialog == null) {
                dialog = new PermissionsDialog();
                getSupportFragmentManager().beginTransaction().add(dialog, DialogTags.TAG).commitAllowingStateLoss();
            }
        }

        initFragmentList();
        getLocationInfo();

        // An attached click listener makes the overlay clickable, so while the
        // "guideviewback_show" event keeps it visible, taps land on it and do not reach the views
        // beneath.
        binding.homeBottomBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }

    private void test() {
    }


    /**
     * Calls addSignBuy at once and then every 30 s (at 0, 30, 60 s and so on). The runnable
     * reposts itself through this, so it keeps running until the handler's callbacks are removed
     * in finish or onDestroy.
     */
    private void payHandler() {
        PayUtils.addSignBuy();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PayUtils.addSignBuy();
                handler.postDelayed(this, 30000);
            }
        }, 30000);

    }


    /**
     * First step of the flag chain. An outRole of 1 forces the restricted layout at once. A stored
     * pay switch of "1" skips the audit request and goes straight to checkBlackInfo; an empty or
     * "0" value asks the server. The key is the app prefix followed by "_pay_switch".
     */
    private void postAuditSwitch() {
        if (UserModel.getUser().getOutRole() == 1) {//不展示支付功能
            UserGlobals.showThirdPay = false;
            UserGlobals.showHomeList = false;
            UserGlobals.showRobotMsg = false;
            initView();
            return;
        }
        String payStr = RoomGuideStore.getStringApp(PrefixHelper.getPrefix(MYApplication.getAppContext()) + "_pay_switch", "");
        if (TextUtils.isEmpty(payStr) || TextUtils.equals(payStr, "0")) {//1-显示 0-不显示
            BaseAo baseAo = new BaseAo();
            ResponseBody<BaseAo> requestBody = new ResponseBody();
            requestBody.setBusiness(baseAo);
            AccountDataManager.getInstance().postAuditSwitch(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<AuditSwitchBean>>() {
                @Override
                public void onFault(String error) {
                    LogHelper.error("", error);

                    UserGlobals.showThirdPay = false;
                    UserGlobals.showHomeList = false;
                    UserGlobals.showRobotMsg = false;
                    initView();

                }

                @Override
                public void onSuccess(final BaseResponse<AuditSwitchBean> loginBeanBaseResponse) {
                    // A non-200 reply or missing data falls back to the restricted layout, the
                    // same as a fault.
                    if (loginBeanBaseResponse.getCode() == 200 && loginBeanBaseResponse.getData() != null) {
                        // A server value of 1 is saved as "1", so later launches skip this request
                        // and go straight to checkBlackInfo. Any other value leaves the stored
                        // switch unchanged, so the next launch asks again.
                        int paySwitch = loginBeanBaseResponse.getData().getPaySwitch();
                        if (paySwitch == 1) {//1-显示 0-不显示
                            RoomGuideStore.putStringApp(PrefixHelper.getPrefix(MYApplication.getAppContext()) + "_pay_switch", "1");
                            checkBlackInfo();
                        } else {
                            UserGlobals.showThirdPay = false;
                            UserGlobals.showHomeList = false;
                            UserGlobals.showRobotMsg = false;
                            initView();
                        }

                    } else {
                        UserGlobals.showThirdPay = false;
                        UserGlobals.showHomeList = false;
                        UserGlobals.showRobotMsg = false;
                        initView();
                    }

                }
            }));
        } else {
            checkBlackInfo();
        }

    }

    /**
     * Reports the user to the update-version endpoint with productId "301" and the stored
     * credentials. A reply is only checked for code 200, and a failure is only logged.
     */
    private void postUpdateVersion() {
        GetUserAccountDetailResponse body = new GetUserAccountDetailResponse();
        body.setPackageAppId("YOUR_APP_ID");
        body.setAppId("YOUR_APP_ID");
        body.setUserId(RoomGuideStore.getStringApp("userId", ""));
        body.setAppKey("YOUR_APP_KEY");
        body.setProductId("301");

        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("YOUR_APP_ID");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<GetUserAccountDetailResponse> requestBody = new ResponseBody();
        requestBody.setUserAuth(userAuth);
        requestBody.setBusiness(body);

        AccountDataManager.getInstance().postUpdateVersion(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(final BaseResponse<Object> baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            Object data = baseResponse.getData();
                        }
                    }

                    @Override
                    public void onFault(String error) {
                        LogHelper.error("", error);
                    }
                })
        );
    }

    /**
     * Creates the floating room window once, added and then hidden with GONE so it already exists
     * when the first broadcast arrives. The receiver is registered with the app-context
     * LocalBroadcastManager and unregistered in finish and onDestroy.
     */
    private void registerBroadCast() {

        floatingManage = new FloatingManage(this);
        floatingManage.toast("enter room").add();
        floatingManage.getView().setVisibility(View.GONE);
        mLbm = LocalBroadcastManager.getInstance(AppContextHolder.context);

        IntentFilter ift = new IntentFilter();
        ift.addAction("ACTION_HAYA_ROOM_BACK");
        ift.addAction("ACTION_HAYA_ROOM_CLOSE");
        ift.addAction("ACTION_HAYA_ROOM_CLOSE_SECRET");
        ift.addAction("ACTION_HAYA_ROOM_CLOSE_SECRET_SUCCESS");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // After a secret room closes successfully, the last room is re-entered, but only
                // when SessionAndViewUtils.isNotRestrictedAccess() is true.
                if (intent.getAction()!=null && intent.getAction().equals("ACTION_HAYA_ROOM_CLOSE_SECRET_SUCCESS")) {
                    RoomAo roomAo = RoomManager.getInstance().getRoomData().getLastRoomAo();
                    if (roomAo != null && SessionAndViewUtils.isNotRestrictedAccess()) {
                        RoomManager.getInstance().enterRoom(HomeActivity.this, roomAo.roomId, 1);
                    }

                }
                // CLOSE and CLOSE_SECRET dismiss the window and clear floatingRoomShowing. BACK
                // fills the window with the current room data, shows it and sets the flag.
                // CLOSE_SECRET_SUCCESS is handled only above, so it leaves the window as it is.
                // onResume reads the flag to decide whether to leave the RTC channel.
                if (floatingManage != null) {

                    if (intent.getAction().equals("ACTION_HAYA_ROOM_CLOSE") ||
                            intent.getAction().equals("ACTION_HAYA_ROOM_CLOSE_SECRET")) {
                        floatingManage.dismiss();
                        UserGlobals.floatingRoomShowing = false;
                    } else if (intent.getAction().equals("ACTION_HAYA_ROOM_BACK")) {
                        RoomAo roomAo = RoomManager.getInstance().getRoomData().getRoomAo();
                        floatingManage.setArguments(roomAo);
                        floatingManage.show();
                        UserGlobals.floatingRoomShowing = true;
                    }
                }
            }
        };
        mLbm.registerReceiver(mReceiver, ift);
    }

    /**
     * 显示版本更新
     */
    private void showAppVersionDialog() {
        // The "updateVersion" config value has the form number_force. An empty value, or one that
        // does not split into exactly two parts, does nothing.
        String updateConfig = AppConfigLookup.getConfigValue("updateVersion");
        if (TextUtils.isEmpty(updateConfig)) {
            return;
        }

        String[] versions = updateConfig.split("_");
        if (versions != null && versions.length == 2) {
            //配置格式：版本号_是否强制更新(1-强制)
            try {
                // The number is wrapped as "1" + number + "01". For "23_1" the version becomes
                // 12301 and the update is forced; an app versionCode of 12300 shows the dialog,
                // while 12301 or higher returns. A non-numeric part, or a wrap above
                // Integer.MAX_VALUE such as "99999999" giving 19999999901, throws and is swallowed
                // by the empty catch, so no dialog appears.
                int version = Integer.parseInt("1" + versions[0] + "01");
                int isForce = Integer.parseInt(versions[1]);
                int currVersion = DeviceIdUtil.getVersionCode(MYApplication.getAppContext());
                if ((version <= currVersion)) {//不需要量更新
                    return;
                }
                boolean bForceUpdate = isForce == 1;
                // Dismissing any earlier dialog first keeps a single update dialog from this
                // activity, since getConfig reruns the check on every resume.
                if (updateDialog != null) {
                    updateDialog.dismiss();
                }
                updateDialog = new UpdateDialog(bForceUpdate);
                // Shown on whatever activity is on top of ActivityStack. If that activity is not a
                // FragmentActivity the cast throws, the empty catch swallows it, and nothing is
                // shown.
                updateDialog.show(((FragmentActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), "UpdateDialog");

            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the "gotoLogin" flag, login starts and onCreate returns before the layout,
        // receiver and requests are set up, leaving binding and mLbm null. onDestroy checks mLbm
        // for null before using it.
        if (!RoomGuideStore.getBooleanApp("gotoLogin")) {
            ServiceLocator.get(Yiha_Service.class).startLogin(HomeActivity.this);
            return;
        }

        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(true);

        binding = ActivityHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        //注册广播
        registerBroadCast();
        // Registration comes before the network calls below, so events posted from their callbacks
        // reach onMessageEvent.
        EventBus.getDefault().register(this);

        //拉取审核开关
        postAuditSwitch();
        //初始化socket
        initSocket();
        //初始化融云单聊数据源
        IMHelper.initRongIM();
        // The IM client is initialised, then connected, then given its listener, in that order.
        IMHelper.connect();
        IMHelper.IMListener();
        //上报更新版本
        postUpdateVersion();
        getAaid();
        //获取token-zego
        requestZegoToken();
        //获取rtc type
        HomeHelper.getRTCType();

        // Only VIP users fetch their card count; the recommendation list dialog opens when
        // freeCardCount ends up above zero.
        if (HomeHelper.isVip()) {//判断用户卡片数量
            getCardNum();
        }

        // SKU and VIP item lists are requested at start with callbacks that do nothing more.
        ServiceLocator.get(Yiha_Service.class).requestGetSkuItems(HomeActivity.this, new Runnable() {
            @Override
            public void run() {

            }
        });
        ServiceLocator.get(Yiha_Service.class).requestGetVipItems(HomeActivity.this, new Runnable() {
            @Override
            public void run() {

            }
        });
        // The daily tip dialog runs 3 s after creation. It shows at most once per day, since the
        // stored day is compared with today's date string, and not at all on the day the account
        // was created or when gmtCreate is null. After showing, today's string is stored so later
        // launches that day return early.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String showTipTime = RoomGuideStore.getStringApp("matchCrad_Day_out", "");
                //1 缓存中存的数据为空  2 大于一天
                if (!(TextUtils.isEmpty(showTipTime) || !DateUtils.nowTimeToStringToday().contains(showTipTime))) {
                    return;
                }
                //大于新用户一天不展示
                String newUserCreateTimeDay = DateUtils.nowTimeToStringToday();
                if (UserModel.getUser().getUserInfo().gmtCreate == null) {
                    return;
                }
                if (UserModel.getUser().getUserInfo().gmtCreate.contains(newUserCreateTimeDay)) {
                    return;
                }
                HomeHelper.showTeleGrameDialog(HomeActivity.this);

                RoomGuideStore.putStringApp("matchCrad_Day_out", DateUtils.nowTimeToStringToday());
            }
        }, 3000);

        // The floating iv_tg button opens the same dialog whenever it is tapped; showTGImage
        // decides whether it is visible.
        findViewById(com.qualerex.chatplay.R.id.iv_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeHelper.showTeleGrameDialog(HomeActivity.this);
            }
        });

    }

    /**
     * Uses the fragment index, not the tab index. The button is hidden at fragment index 0 or 3,
     * and elsewhere is visible only once "TG_HadClick" is stored as true. In the three-fragment
     * layout, index 2 (mineFragment) can show it.
     */
    private void showTGImage() {
        if (mBottomTabIndex == 0 || mBottomTabIndex == 3) {
            findViewById(com.qualerex.chatplay.R.id.iv_tg).setVisibility(View.GONE);
        } else {
            if (RoomGuideStore.getBooleanApp("TG_HadClick")) {
                findViewById(com.qualerex.chatplay.R.id.iv_tg).setVisibility(View.VISIBLE);
            } else {
                findViewById(com.qualerex.chatplay.R.id.iv_tg).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (null != mLbm) {
            mLbm.unregisterReceiver(mReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Delivered on the main thread. Each key expects its own value type: a Serializable call bean
     * for "Call_Invite", a boxed Integer for "refreshImUnread", and a String for
     * "guideviewback_show".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        if (TextUtils.equals(event.key, "HadClick_TG")){
            showTGImage();
        } else if (event.key.equals("Call_Invite")) {
            // Debounce: with time at 5000 ms, an invite at 5600 ms gives 600 < 1000 and is
            // dropped, while one at 6100 ms opens CallWaitActivity and moves time to 6100.
            if((System.currentTimeMillis() - time) < 1000){
                return;
            }

            time = System.currentTimeMillis();
            Bundle bundle = new Bundle();
            bundle.putSerializable("callBean", (Serializable) event.value);
            Intent intent = new Intent(this, CallWaitActivity.class).putExtras(bundle);
            intent.putExtra("from", "CallFromSocket");
            startActivity(intent);
        } else if (TextUtils.equals(event.key, "BecomeVip")) {
            // The activity is removed from ActivityStack, then the first tab is forced.
            // selectBottomTabIndexToFragment always reprocesses index 0, even when that tab is
            // already showing.
            ActivityStack.getInstance().removeActivity(HomeActivity.this);
            binding.bottomTabView.selectTab(0);
            selectBottomTabIndexToFragment(0);
        } else if (TextUtils.equals(event.key, "HomeActivity_Popular")) {
            // Uses the same VIP rule as initFragmentList to choose between tab 1 and tab 0.
            if (HomeHelper.isVip() && UserGlobals.showRobotMsg) {//vip，则显示推荐
                binding.bottomTabView.selectTab(1);
                selectBottomTabIndexToFragment(1);
            } else {
                binding.bottomTabView.selectTab(0);
                selectBottomTabIndexToFragment(0);
            }
        } else if (TextUtils.equals(event.key, "refreshImUnread")) {
            int newUnReadNum = (int) event.value;
            binding.bottomTabView.refreshUnreadNum(newUnReadNum);
        } else if (event.key.equals("RERORT") || event.key.equals("BLOCK")) {
            ActivityStack.getInstance().removeActivity(HomeActivity.this);
        } else if (event.key.equals("getCameraPermission")) {
            Analytics.tracker.track("getCameraPermission");
            HomeActivityHelper.appeventOpenAppProcess();
        } else if (event.key.equals("getLocation")) {
            getLocationInfo();
        } else if (TextUtils.equals(event.key, "goRecommend")) {
            ActivityStack.getInstance().removeActivity(HomeActivity.this);
            setChoice(1);
        }
        //guideviewback_show
        else if (TextUtils.equals(event.key, "guideviewback_show")) {
            if (TextUtils.equals((String) event.value, "VISIBLE")) {
                binding.homeBottomBlack.setVisibility(View.VISIBLE);
            } else {
                binding.homeBottomBlack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Final step of the flag chain. A cached check result under "robot_black_payInfo" is applied
     * and initView runs right away. A network check follows only while showRobotMsg or
     * showHomeList is false, so a cache with both true sends no request. With no cache, the flags
     * keep their current values and decide whether the request is sent.
     */
    public void checkBlackInfo() {
        String payStr = RoomGuideStore.getStringApp("robot_black_payInfo", "");
        if (!TextUtils.isEmpty(payStr)) {
            UserCheckBean entity = JsonUtil.parseDataC(payStr, UserCheckBean.class);
            if (entity != null) {
                UserGlobals.showThirdPay = entity.showThirdPay;
                UserGlobals.showHomeList = entity.showHomeList;
                UserGlobals.showRobotMsg = entity.showRobotMsg;
                UserModel.updateLogInfo(UserModel.getUser().getUserInfo());
            }
            // initView runs here even when parsing returns null, in which case the flags are left
            // untouched.
            initView();
            HomeActivityHelper.appeventOpenAppProcess();

        }
        if (!UserGlobals.showRobotMsg || !UserGlobals.showHomeList) {
            UserCheckBody body = new UserCheckBody();
            body.setAppId("YOUR_APP_ID");
            body.setUserId(RoomGuideStore.getStringApp("userId", ""));
            body.setDevice(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
            body.setIp(DeviceIdUtil.getLocalIPAddress());
            ResponseBody<UserCheckBody> requestBody = new ResponseBody();
            requestBody.setBusiness(body);
            // A 200 reply with data is saved as JSON for the next launch and applied. A fault or
            // any other reply forces the restricted layout. Either way initView runs again.
            AccountDataManager.getInstance().postUserCheck(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<UserCheckBean>>() {
                        @Override
                        public void onFault(final String error) {
                            UserGlobals.showThirdPay = false;
                            UserGlobals.showHomeList = false;
                            UserGlobals.showRobotMsg = false;
                            initView();
                        }

                        @Override
                        public void onSuccess(final BaseResponse<UserCheckBean> loginBeanBaseResponse) {
                            if (loginBeanBaseResponse.getCode() == 200 && loginBeanBaseResponse.getData() != null) {
                                final UserCheckBean entity = loginBeanBaseResponse.getData();
                                if (entity != null) {
                                    RoomGuideStore.putStringApp("robot_black_payInfo", new Gson().toJson(entity));
                                    UserGlobals.showThirdPay = entity.showThirdPay;
                                    UserGlobals.showHomeList = entity.showHomeList;
                                    UserGlobals.showRobotMsg = entity.showRobotMsg;
                                    UserModel.updateLogInfo(UserModel.getUser().getUserInfo());
                                }
                                initView();
                                HomeActivityHelper.appeventOpenAppProcess();
                            } else {
                                UserGlobals.showThirdPay = false;
                                UserGlobals.showHomeList = false;
                                UserGlobals.showRobotMsg = false;
                                initView();
                            }
                        }
                    })
            );


        }

    }

    /**
     * Refreshing config here means the version check repeats on each resume. The RTC channel is
     * left unless a floating room window is showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getConfig();

        if (!UserGlobals.floatingRoomShowing) {
            RTCManager.getInstance().leaveChannel();
        }
        HomeHelper.getRTCType();
    }

    /**
     * Cleanup runs in finish() and again in onDestroy(). It unregisters the receiver and stops every
     * repeating handler task: the pay polling, the pay-channel retry and the daily tip.
     */
    @Override
    public void finish() {
        super.finish();
        if (null != mLbm) {
            mLbm.unregisterReceiver(mReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Renews the token, saves it as "zegoToken" and posts "zegoTokenRefresh". It also queries pay
     * channels and starts payHandler. The pay-channel query is retried every 10 s while
     * PayHttpHelper.getBeans() is empty: if the list is still empty at 10 s and 20 s but filled by
     * 30 s, queries go out at 0, 10 and 20 s and the 30 s check stops the retries.
     */
    public void requestZegoToken() {
        BaseAo baseAo = new BaseAo();
        ResponseBody<BaseAo> requestBody = new ResponseBody();
        requestBody.setBusiness(baseAo);

        AccountDataManager.getInstance().renewToken(requestBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<RenewTokenBean>>() {
            @Override
            public void onFault(final String error) {
            }

            @Override
            public void onSuccess(final BaseResponse<RenewTokenBean> baseResponse) {
                if (baseResponse.getCode() == 200 && baseResponse.getData() != null) {
                    RoomGuideStore.putStringApp("zegoToken", baseResponse.getData().token);
                    KeyValue keyValue = new KeyValue("zegoTokenRefresh");
                    EventBus.getDefault().post(keyValue);
                }
            }
        }));
        PayHttpHelper.postQueryAppPayChannel();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PayHttpHelper.getBeans().size() == 0) {
                    PayHttpHelper.postQueryAppPayChannel();
                    handler.postDelayed(this, 10000);
                }
            }
        }, 10000);

        payHandler();
    }


    /**
     * 根据当前的index 选择fragment
     *
     * @param index
     */
    public void selectBottomTabIndexToFragment(int index) {
        int fragmentIndex = index;
        if (fragmentList.size() == 3) {
            if (index == 1) {
                fragmentIndex = 0;
            } else if (index == 3) {
                fragmentIndex = 1;
            } else if (index == 4) {
                fragmentIndex = 2;
            } else {
                fragmentIndex = 0;
            }
        }
        // Any nonzero tab whose fragment is already shown returns early. Tab 0 always passes, so
        // it re-hides and re-shows the same fragment, which the "BecomeVip" and initial selections
        // rely on.
        if (index != 0) {
            if (fragmentIndex == mBottomTabIndex)
                return;
        }

        mBottomTabIndex = fragmentIndex;

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // hide current fragment
        if (null != mCurrentFragment) {
            // Fragments are hidden rather than removed, so their views and state survive tab
            // switches.
            transaction.hide(mCurrentFragment);
        }
        // add and show new fragment
        mCurrentFragment = fragmentList.get(fragmentIndex);
        // The list lookup matches the same instance, because the fragments are reused.
        if (fragmentsHadAdd.contains(mCurrentFragment)) {
            transaction.show(mCurrentFragment);

        } else {
            fragmentsHadAdd.add(mCurrentFragment);
            transaction.add(com.qualerex.chatplay.R.id.frame_container, mCurrentFragment);
        }
        // commitAllowingStateLoss does not throw if this runs after the state is saved, but such a
        // switch can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        showTGImage();
    }

    /**
     * 选择首页Tab、消息Tab、我的Tab
     * fragment
     *
     * @param index
     */
    public void setChoice(int index) {
        binding.bottomTabView.selectTab(index);
        selectBottomTabIndexToFragment(index);

    }

    /**
     * After HomeHelper updates freeCardCount, a positive count opens the recommendation list
     * dialog.
     */
    private void getCardNum() {
        HomeHelper.getCardNum(new Runnable() {
            @Override
            public void run() {
                if (UserGlobals.freeCardCount > 0) {
                    RecListDialog dialog = new RecListDialog();
                    dialog.show(getSupportFragmentManager(), "RecListDialog");
                }
            }
        });
    }

    private boolean hasLocationPermission() {
        return PermissionHelper.hasPermission(this, PermissionNames.LOCATION);
    }

    private boolean hasStoragePermission() {
        return PermissionHelper.hasPermission(this, PermissionNames.STORAGE);
    }
}
