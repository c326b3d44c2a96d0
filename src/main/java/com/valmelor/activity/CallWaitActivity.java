/*
 * Runs one call attempt in one of two directions, chosen in onCreate: callBean (incoming) takes
 * priority over userInfo (outgoing), and with neither the screen closes at once. requestLinkBean
 * is null until the outgoing request succeeds. It is both the gate for the "Call_Start" event and
 * the source of the channel that refuseLink cancels. linkBody builds the common request body for
 * the request, the accept and the refusal. toVideoChat is set once the video screen is started, so
 * late bus events do nothing afterwards. The EventBus registration made in onCreate is released in
 * onDestroy.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.dallavan.match.common.user.UserGlobals;
import com.qualerex.chatplay.databinding.CallWaitLayoutBinding;
import com.valmelor.MYApplication;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AcceptLinkBean;
import com.valmelor.data.bean.RequestLinkBean;
import com.valmelor.data.bean.RequestLinkResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.Socket2007Bean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.RechargeDialog;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.ImageLoadUtils;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.wellanix.framework.architecture.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.RoomGuideStore;
import app.util.KeyValue;
import base.DialogTags;
import io.rong.imkit.R;

/**
 * The call-wait screen. With extra "UserInfo" (from a profile, a list or a match) the user calls
 * that anchor: the link is requested (requestLink) and the video call opens when the anchor
 * accepts (socket 2008, "Call_Start"). With extra "callBean" (socket 2007, from = "CallFromSocket")
 * an anchor calls the user, who answers (acceptLink, then the video call) or refuses (refuseLink).
 * The other side's cancel or refusal ("Call_CancelOrRefuse") closes it. A call the user can't pay
 * (3002009, 30090019 to 30090022, on requestLink or acceptLink) is not placed: the recharge dialog
 * opens over this screen, which closes with it.
 */
public class CallWaitActivity extends BaseActivity {
    private CallWaitLayoutBinding binding;
    private YihaUserInfo userInfo;
    /**
     * Non-null means an incoming call; refuseLink and onCreate both check it before userInfo.
     */
    private Socket2007Bean callBean;
    /**
     * Null until requestLink gets a 200 with data; it holds the outgoing call's channel name, live
     * id and token.
     */
    private RequestLinkBean requestLinkBean;
    /**
     * True from the moment the video screen is started; it blocks any further start or close
     * triggered by events.
     */
    private boolean toVideoChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);
        statusBar.setTextColor(false);
        binding = CallWaitLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Registered before the extras are checked; even the early finish below reaches onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this);
        userInfo = (YihaUserInfo) getIntent().getSerializableExtra("UserInfo");
        callBean = (Socket2007Bean) getIntent().getSerializableExtra("callBean");
        if (callBean != null) {
            binding.invitesContext.setText(callBean.getName());
            ImageLoadUtils.loadCirceImage(binding.selfImg, callBean.getPortraitUri());
            binding.answerButtonLin.setVisibility(View.VISIBLE);
            // Only an incoming call shows the answer button; an outgoing call is requested at once
            // below.
            binding.answerButton.setOnClickListener(v -> acceptLink());
        } else if (userInfo != null) {
            binding.invitesContext.setText(userInfo.getNickname());
            ImageLoadUtils.loadCirceImage(binding.selfImg, userInfo.getHeadImg());
            binding.answerButtonLin.setVisibility(View.GONE);
            requestLink();
        } else {
            // Neither extra means there is no one to show or call, so the screen closes before any
            // listener is set.
            finish();
            return;
        }
        binding.cancelButton.setOnClickListener(v -> {
            // refuseLink sends nothing while no channel name is known, and the screen closes
            // either way.
            refuseLink();
            finish();
        });
    }

    /**
     * Every link call sends the app fields, the stored user id, this device's id and local IP, and
     * the current linkCardUsable flag. The outgoing request passes null cname and liveId because
     * no channel exists yet; the accept and the refusal name the channel and the other side.
     */
    private ResponseBody<RequestLinkResponse> linkBody(String cname, String liveId, String linkAppId, String linkUserId) {
        RequestLinkResponse link = new RequestLinkResponse();
        link.setAppId("YOUR_APP_ID");
        link.setAppKey("YOUR_APP_KEY");
        link.setPackageAppId("YOUR_APP_ID");
        link.setUserId(RoomGuideStore.getStringApp("userId", ""));
        link.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        link.setIp(DeviceIdUtil.getLocalIPAddress());
        link.setCname(cname);
        link.setLiveId(liveId);
        link.setLinkAppId(linkAppId);
        link.setLinkUserId(linkUserId);
        link.setLinkCardUsable(UserGlobals.linkCardUsable);
        ResponseBody<RequestLinkResponse> body = new ResponseBody<>();
        body.setBusiness(link);
        return body;
    }

    private void requestLink() {
        // The target is the anchor from userInfo; this runs only when userInfo was given.
        AccountDataManager.getInstance().postRequestLink(linkBody(null, null, userInfo.getAppId(), userInfo.getUserId()),
                new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<RequestLinkBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestLinkBean> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            requestLinkBean = response.getData();
                            // If the screen closed while the request was pending, the refusal sent
                            // then found no channel, so the channel created by this reply is
                            // cancelled here.
                            if (isFinishing() || isDestroyed()) {
                                refuseLink();
                            }
                        } else if (!recharge(response.getCode())) {
                            ToolUtils.showToast(CallWaitActivity.this, response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToolUtils.showToast(CallWaitActivity.this, errorMsg);
                        finish();
                    }
                }));
    }

    private void acceptLink() {
        // Disabled so a second tap cannot send a second accept; nothing here enables it again,
        // since each outcome leads to the screen closing.
        binding.answerButton.setEnabled(false);
        AccountDataManager.getInstance().postAcceptLink(linkBody(callBean.getCname(), callBean.getLiveId(), callBean.getAppId(), callBean.getUserId()),
                new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<AcceptLinkBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AcceptLinkBean> response) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            Bundle bundle = new Bundle();
                            // The incoming call's data goes to the video screen under
                            // "Socket2007Bean"; an outgoing call passes "RequestLinkBean" instead.
                            bundle.putSerializable("Socket2007Bean", callBean);
                            startVideoChat(response.getData().getCname(), response.getData().getToken(), bundle);
                        } else if (recharge(response.getCode())) {
                            refuseLink(); // the caller's ringing ends: this call can't be paid
                        } else {
                            ToolUtils.showToast(CallWaitActivity.this, response.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToolUtils.showToast(CallWaitActivity.this, errorMsg);
                        finish();
                    }
                }));
    }

    /**
     * For the codes of a call the user can't pay (as the match screens answer them): the recharge
     * dialog, whose close closes this screen, so the user is back where the call was made.
     */
    private boolean recharge(int code) {
        // Example: 30090020 lies inside 30090019 to 30090022 and 3002009 matches exactly, so both
        // count; 3002010 and 30090023 return false.
        if (code != 3002009 && (code < 30090019 || code > 30090022)) {
            return false;
        }
        // A screen that is already closing cannot host the dialog, but the code is still reported
        // as handled, so the caller shows no toast.
        if (!isFinishing() && !isDestroyed()) {
            RechargeDialog dialog = new RechargeDialog();
            dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // ON_DESTROY also fires when the dialog is rebuilt during a configuration change
                // of this screen; that case is skipped so the screen survives the rotation.
                if (event == Lifecycle.Event.ON_DESTROY && !isChangingConfigurations()) {
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), DialogTags.TAG);
        }
        return true;
    }

    /** Refuses the incoming call, or cancels the outgoing one once it has a channel. */
    private void refuseLink() {
        // Incoming calls use the channel from the socket event; outgoing ones use
        // requestLinkBean's channel, which is null before the request returned, so nothing is sent
        // then.
        String cname = callBean != null ? callBean.getCname() : requestLinkBean != null ? requestLinkBean.getCname() : null;
        if (!TextUtils.isEmpty(cname)) {
            // For an outgoing call a non-empty cname means requestLinkBean is set, and userInfo is
            // set because requestLink runs only with it.
            String liveId = callBean != null ? callBean.getLiveId() : requestLinkBean.getLiveId();
            String appId = callBean != null ? callBean.getAppId() : userInfo.getAppId();
            String userId = callBean != null ? callBean.getUserId() : userInfo.getUserId();
            AccountDataManager.getInstance().postRefuseLink(linkBody(cname, liveId, appId, userId),
                    new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                        }

                        @Override
                        public void onFault(String errorMsg) {
                        }
                    }));
        }
    }

    private void startVideoChat(String cname, String token, Bundle extras) {
        // Set before the start and the finish, so a bus event arriving in between neither starts a
        // second video screen nor treats the call as ended.
        toVideoChat = true;
        startActivity(new Intent(this, VideoChatViewActivity.class)
                .putExtra("agora_channelName", cname)
                .putExtra("agora_token", token)
                .putExtra("userAgora", UserGlobals.userAgora)
                .putExtras(extras));
        // The call screen closes so that leaving the video call does not return here.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        // Only an outgoing call that already has its channel reacts; an incoming screen has no
        // requestLinkBean and ignores the event.
        if ("Call_Start".equals(event.key) && requestLinkBean != null && !toVideoChat) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("RequestLinkBean", requestLinkBean);
            startVideoChat(requestLinkBean.getCname(), requestLinkBean.getToken(), bundle);
        } else if ("Call_CancelOrRefuse".equals(event.key) && !toVideoChat) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels the call the same way the cancel button does.
        refuseLink();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so this screen gets no events after it is gone.
        EventBus.getDefault().unregister(this);
    }
}
