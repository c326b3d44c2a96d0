/*
 * Bridges JavaScript running in a WebView to native app actions through @JavascriptInterface
 * methods. Exit and payment requests are wrapped in Runnable tasks (ExitGameTask, ExitPageTask,
 * PaidPageTask) and handed to ThreadUtils.runOnMain. handleLudoData sends each JSON message to a
 * branch chosen by its cmd code: it can show or remove the game views held by
 * IGameManager.instance, open the purchase screen, or look up a user and post a RoomGameEvent on
 * EventBus. Room entry, login and web page launches use services found through ServiceLocator and
 * the activity currently on top of ActivityStack. The url and title fields are read only by
 * openActivityDetail.
 */
package com.app.activitylib.game.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.app.activitylib.game.IGameManager;
import com.app.activitylib.game.RoomGameAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.Yiha_Service;
import com.dallavan.service.room.RoomService;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import activity.ActivityStack;
import app.logproducer.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import kotlinx.coroutines.CoroutineUtilsKt;
import app.image.ThreadUtils;
import api.ApiProvider;
import locator.ServiceLocator;
import app.network.BaseCallProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameWebInterface {
    /**
     * Page address and title passed to startWebView by openActivityDetail; both stay null when the
     * no-argument constructor is used.
     */
    public String url;
    public String title;

    public GameWebInterface() {
    }

    public GameWebInterface(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * 处理游戏退出 退出前端页面，返回到后台页面
     */
    @JavascriptInterface
    public void handleExitGame() {
        // The WebView calls bridge methods on its own thread rather than the UI thread, so the
        // view removal is handed to ThreadUtils.runOnMain.
        ExitGameTask task = new ExitGameTask();
        ThreadUtils.runOnMain(task);
    }


    /**
     * 唤起游戏支付页面
     */
    @JavascriptInterface
    public void handlePaidPage() {
        PaidPageTask task = new PaidPageTask();
        ThreadUtils.runOnMain(task);
    }

    /**
     * 处理Ludo游戏发来的数据
     */
    @JavascriptInterface
    public void handleLudoData(final String params) {
        // Null or empty payloads are dropped on the bridge thread, before any work is posted.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i("b", "switchMainThread: params = " + params);
                    // Any parse failure below, including a data string that is not a JSON object,
                    // ends in the JSONException catch, so a bad message is logged and otherwise
                    // ignored.
                    JSONObject jsonObject = new JSONObject(params);
                    int cmd = jsonObject.optInt("cmd");
                    String data = jsonObject.optString("data");
                    // optString returns an empty string when data is absent, and that becomes an
                    // empty object, so cmd values that need no data still parse.
                    JSONObject dataObj = new JSONObject(data.isEmpty() ? "{}" : data);
                    switch (cmd) {
                        case 50001://RoomGameView未隐藏时，显示RoomGameView，隐藏RoomGameTempView
                            IGameManager.Companion lock = IGameManager.Companion;
                            IGameManager instance = IGameManager.instance;
                            // The swap is skipped only when gameView exists and is GONE; a null
                            // gameView still lets tempGameView be hidden.
                            if (!(instance.gameView != null && instance.gameView.getVisibility() == View.GONE)) {
                                if (instance.gameView != null) {
                                    CoroutineUtilsKt.showView(instance.gameView);
                                }
                                if (instance.tempGameView != null) {
                                    CoroutineUtilsKt.hideView(instance.tempGameView);
                                }
                            }
                            break;
                        case 50003://exit
                            IGameManager.Companion lock2 = IGameManager.Companion;
                            IGameManager.instance.removeGameViews();
                            break;
                        case 50004: //唤起APP支付页
                            Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
                            yihaService.startPurchaseActivity();
                            break;
                        case 10005: //查询Vsid对应的用户信息
                            // getInt throws JSONException when uid is missing or not numeric, and
                            // the outer catch swallows it; a uid of 0 ends the runnable with no
                            // request sent.
                            int userId = dataObj.getInt("uid");
                            if (userId == 0) {
                                return;
                            }
                            // The event is created before the request and filled in inside the
                            // callback, which is why it is final; it is posted only when the
                            // result is non-null.
                            final RoomGameEvent event = new RoomGameEvent();
                            event.setType(1);
                            final RoomGameAo ao = new RoomGameAo();
                            // The numeric uid is sent as a string vsId, so uid 42 becomes "42".
                            ao.setVsId("" + userId);
                            BusinessAo<RoomGameAo> businessAo = new BusinessAo<>();
                            businessAo.business = ao;
                            BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().queryUserVsid(businessAo),
                                    new RetrofitCallback<UserInfoBean>() {
                                        @Override
                                        public void onError(int code, String msg) {
                                            super.onError(code, msg);
                                            // On failure the server message is shown as a toast
                                            // and no event is posted.
                                            ToastUtils.showNotificationToast(AppContextHolder.appContext, msg);
                                        }

                                        @Override
                                        public void onSuccess(UserInfoBean result) {
                                            if (result != null) {
                                                event.setUserId(result.userId);
                                                event.setAvatarUrl(result.headImg);
                                                event.setUserName(result.nickname);
                                                EventBus.getDefault().post(event);
                                            }
                                        }
                                    }).execute();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void handleJumpRoom(final String params) {
        Log.i("b", "handleJumpRoom: params = " + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String roomId = jsonObject.optString("roomId");
            if (TextUtils.isEmpty(roomId)){
                return;
            }
            // The room is entered from whichever activity is on top of ActivityStack; any
            // exception, including one from malformed params, is caught and logged.
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            RoomService roomService = ServiceLocator.getService(RoomService.class);
            roomService.enterRoom(activity, roomId, 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void handleLoginOut() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Login starts only from a live activity; if there is no current activity, or it is
        // finishing or destroyed, the call does nothing.
        if(activity != null && !activity.isDestroyed() && !activity.isFinishing()){
            Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
            yihaService.startLogin(activity);
        }
    }

    @JavascriptInterface
    public void openActivityDetail() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
            // Uses the url and title given at construction, not any value sent from JavaScript.
            yihaService.startWebView(activity,url,title);
        }
    }
    @JavascriptInterface
    public void handlerJumpH5(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            JSONObject jsonObject = new JSONObject(params);
            // Missing jumpH5 or title keys become empty strings through optString and are still
            // passed to startNormalWebview.
            String url = jsonObject.optString("jumpH5");
            String title = jsonObject.optString("title");
            Yiha_Service yihaService = ServiceLocator.getService(Yiha_Service.class);
            yihaService.startNormalWebview(activity, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * h5发送退出事件 退出页面
     */
    @JavascriptInterface
    public void exitPage() {
        // Same hand-off to the main thread as handleExitGame, but it runs ExitPageTask.
        ExitPageTask task = new ExitPageTask();
        ThreadUtils.runOnMain(task);
    }
}
