/*
 * Drives the lucky wheel overlay for a room. It fetches game state on room entry, builds or
 * refreshes the wheel layout inside a full-screen FrameLayout, and sends game updates to the
 * server. showLuckyWheel does nothing until updateGameInfo holds state, and hideLucky clears that
 * field again. The container, rootView and wheelView fields survive between calls, so a later show
 * only pushes new data into the existing wheel. The visibility of the floating entry goes through
 * the LuckyFloatController callback as codes 1, 2 and 5.
 */
package com.app.activitylib.luckybox.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.app.activitylib.luckybox.bean.GetGameAo;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.app.activitylib.luckybox.weight.LotteryView;
import com.app.activitylib.luckybox.weight.LuckyStartView;
import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;
import com.dallavan.match.common.room.TipsDialog;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import api.ApiProvider;
import app.logproducer.AppContextHolder;
import listener.LuckyFloatController;
import listener.LuckyViewCallback;
import luckygame.LuckyGameUtils;
import app.network.BaseCallProxy;
import room.RoomInfo;
import app.image.ThreadUtils;

import java.util.List;

/**
 * Description: 抽奖游戏逻辑管理
 */
public final class LuckyViewHelper {

    /**
     * Full-screen FrameLayout tagged "lucky_wheel". showLuckyWheel creates it lazily and reuses it
     * afterwards, and it is the view passed to controlFloatLucky.
     */
    public FrameLayout container;
    /**
     * May be null. Every use in this package checks it first, so without it visibility changes and
     * the recharge request do nothing.
     */
    public LuckyFloatController callback;
    /**
     * showLuckyWheel overwrites this once its early checks pass. Error dialogs and the close
     * prompt use whichever context was stored last.
     */
    public Context context;
    public ImageView closeButton;
    /** The wheel layout in the container while it is shown. */
    public View rootView;
    /**
     * Set when the layout is inflated. The refresh branch and the delayed task in showLuckyWheel
     * read it.
     */
    public LuckyWheelViewGroup wheelView;

    /**
     * Current game state. While it is null, showLuckyWheel returns at once.
     */
    public UpdateGameInfoBean updateGameInfo;

    public LuckyViewHelper(Context context) {
        this.context = context;
    }

    /**
     * Visible maps to code 1 and hidden to code 2; hideLucky sends code 5 on its own.
     */
    public final void setFloatLuckyVisible(boolean visible) {
        if (callback != null) {
            callback.controlFloatLucky(container, visible ? 1 : 2);
        }
    }

    /**
     * 进入房间，获取game信息
     */
    public final void requestLuckyInfo(Context context) {
        // Room info comes from the AppActivityManager singleton. Nothing is sent unless the room,
        // its roomId and its userId are all non-null.
        RoomInfo roomInfo = AppActivityManager.Holder.INSTANCE.roomInfo;
        if (roomInfo != null && null != roomInfo.roomId && roomInfo.userId != null) {
            GetGameAo ao = new GetGameAo();
            ao.roomId = roomInfo.roomId;
            ao.userId = roomInfo.userId;
            // The result goes to the context parameter of this method, not to the context field.
            RetrofitCallback<UpdateGameInfoBean> callback = new RetrofitCallback<UpdateGameInfoBean>() {
                @Override
                public void onSuccess(UpdateGameInfoBean t) {
                    if (t != null) {
                        // A null reply is ignored. Otherwise the bean is marked in-game before
                        // AppActivityManager handles it.
                        t.isShowLuckyWheel = true;
                        AppActivityManager.Holder.INSTANCE.handleGameStatus(context, t);
                    }
                }
            };
            // The request goes inside BusinessAo.business, the same envelope that updateGame uses.
            BusinessAo<GetGameAo> businessAo = new BusinessAo<>();
            businessAo.business = ao;
            BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().getGameInfo(businessAo), callback).execute();
        }
    }

    public final void showLuckyWheel(Context context) {
        // Both a context and game state are needed before anything is built.
        if (null == context || null == updateGameInfo) {
            return;
        }
        int currentOutPosition = updateGameInfo.getCurrentOutPosition();
        // getPlayerInfo() is null while no player list has come yet.
        List<UpdateGameInfoBean.PlayerInfoBean> playerInfo = updateGameInfo.getPlayerInfo();
        // The wheel is skipped once the out position passes the second-last player. With 5
        // players, 5 - 2 = 3, so a position of 4 or more returns here. With 2 players or fewer, or
        // with no list, this check never blocks.
        if (playerInfo != null && playerInfo.size() > 2 && currentOutPosition > playerInfo.size() - 2) {
            return;
        }
        // The context is stored only after the checks pass, so a rejected call keeps the previous
        // context.
        this.context = context;
        // The layout is inflated only when there is no container or it lacks the child tagged
        // "lucky_wheel_lottery". Otherwise the existing wheel just gets the new data.
        if (container == null || !hasLotteryView()) {
            if (container == null) {
                container = new FrameLayout(this.context);
                container.setTag("lucky_wheel");
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Removes any leftover children so the container holds exactly one wheel layout.
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View view = inflater.inflate(R.layout.lucky_wheel_layout, null);
            // hasLotteryView looks for this tag. If it changes, reuse fails and the layout is
            // rebuilt on every call.
            view.setTag("lucky_wheel_lottery");
            rootView = view;
            container.addView(view);

            RelativeLayout parentLayout = view.findViewById(R.id.lucky_wheel_layout);
            RelativeLayout box = view.findViewById(R.id.lucky_wheel_layout_in);
            wheelView = view.findViewById(R.id.lucky_wheel_view);
            TextView titleView = view.findViewById(R.id.lucky_dialog_title);

            closeButton = view.findViewById(R.id.im_lucky_close);

            // The listener keeps this helper, so the close request later uses the helper's current
            // context and callback.
            closeButton.setOnClickListener(new CloseClickListener(this));

            wheelView.setLuckyEventListener(new LuckyEventHandler(this,titleView,view));


            // Setting empty handlers on the outer and inner layouts makes them clickable, so taps
            // inside the overlay are consumed there.
            parentLayout.setOnClickListener(new EmptyClickListener());
            box.setOnClickListener(new NoOpClickListener());
            // roomInfo must be non-null on this path. The close button shows only for role type 2
            // or 3.
            int gameType = AppActivityManager.Holder.INSTANCE.roomInfo.roleType;
            closeButton.setVisibility(gameType == 2 || gameType == 3 ? View.VISIBLE : View.GONE);

        } else {
            // Refresh path, where the wheel already exists: only message data is pushed. The
            // delayed task below runs on both paths.
            wheelView.setMessageViewData(updateGameInfo);
        }
        //isShowLuckyWheel=true表示在游戏中, false 表示已退出
        if (updateGameInfo.isShowLuckyWheel) {
            // In game the floating entry is hidden (code 2); after leaving it is shown (code 1).
            setFloatLuckyVisible(false);
        } else {
            setFloatLuckyVisible(true);
        }
        // After 500 ms on the main thread, wheelView is read again, so a wheel inflated later is
        // picked up. Each nested view is null-checked because a view may be missing by then.
        ThreadUtils.runOnMainDelayed(() -> {
            LuckyWheelViewGroup wheel = LuckyViewHelper.this.wheelView;
            if (wheel != null) {
                LuckyStartView startView = wheel.startView;
                if (startView != null) {
                    startView.setStartValue();
                }
                LotteryView lotteryView = wheel.lotteryView;
                if (lotteryView != null) {
                    lotteryView.setLotteryData();
                }
            }
        }, 500);
    }

    /**
     * 隐藏自己的幸运礼物视图
     */
    public final void hideLucky() {
        if (callback != null) {
            // The container may still be null if the wheel was never shown.
            callback.controlFloatLucky(container, 5);
        }
        // Once this is null, later showLuckyWheel calls return at once until new state is stored.
        updateGameInfo = null;
    }

    public final boolean hasLotteryView() {
        // Only direct children are scanned. A missing tag or a tag that is not a String counts as
        // no match.
        if (container == null) return false;
        for (int i = 0; i < container.getChildCount(); i++) {
            Object tag = container.getChildAt(i).getTag();
            if (tag instanceof String && TextUtils.equals((String) tag, "lucky_wheel_lottery")) {
                return true;
            }
        }
        return false;
    }


    @SuppressLint("CheckResult")
    public final void updateGame(UpdateGameAo request, LuckyViewCallback listener) {
        RetrofitCallback<UpdateGameInfoBean> callback = new RetrofitCallback<UpdateGameInfoBean>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // This code hides the wheel the same way a status 3 success does.
                if (errCode == 3015003) {
                    hideLucky();
                } else if (errCode == 3015038) {
                    // 创建主动关闭服务侧的提示框
                    Context context = LuckyViewHelper.this.context;
                    if (context == null) {
                        Log.e("LuckyViewHelper", "createCloseLuckyTips: context = null");
                    } else {
                        // Recharge prompt: confirm dismisses the dialog and asks the controller to
                        // show recharge, while cancel only dismisses.
                        TipsDialog.Builder builder = new TipsDialog.Builder(context);
                        builder.content = context.getString(R.string.lucky_wheel_tips_rechage_desc);
                        builder.confirmText = context.getString(R.string.lucky_wheel_tips_rechage);
                        builder.confirmListener = new RechargeClickListener(LuckyViewHelper.this);
                        builder.cancelText = context.getString(R.string.lucky_wheel_tips_close_cancel);
                        builder.cancelListener = new DismissClickListener();
                        builder.create().show();
                    }
                } else if (errCode == 3015035){
                    // A fixed local string replaces the server message for this code.
                    Toast.makeText(AppContextHolder.context, AppContextHolder.context.getString(R.string.lucky_wheel_running),Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code shows the server's errMsg as a toast, but only when an app
                    // context is held.
                    if (AppContextHolder.context != null) {
                        Toast.makeText(AppContextHolder.context, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onSuccess(UpdateGameInfoBean t) {
                // Status 3 hides the wheel and skips the listener. Any other status applies the
                // info first and then lets the listener continue.
                if (t.getStatus() == 3) {
                    hideLucky();
                } else {
                    LuckyGameUtils.applyGameInfo(LuckyViewHelper.this, t);
                    if (listener != null) {
                        listener.onContinue();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        // The request is wrapped in the same BusinessAo envelope that requestLuckyInfo uses.
        BusinessAo<UpdateGameAo> businessAo = new BusinessAo<>();
        businessAo.business = request;
        BaseCallProxy.RequestBuilder.of(ApiProvider.getInstance().updateGame(businessAo), callback).execute();
    }

}
