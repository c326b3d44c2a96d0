/*
 * Customizes the IM kit's conversation screen for one chat partner, whose id (mTargetId) comes
 * from the host activity's "targetId" intent extra. onViewCreated registers for EventBus events,
 * installs a process-wide send interceptor and wires the gift and video-call buttons. One second
 * later it reports the partner's newest message as read to the server, if that message's extra
 * JSON carries a robot type. The host activity passes state in through setInfo, setBlock and
 * setBlockMe, and the interceptor reads the two block flags when deciding whether to refuse a
 * send. onDestroy clears the interceptor and unregisters from EventBus.
 */
package com.valmelor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.match.common.user.UserGlobals;
import com.dallavan.match.common.user.UserInfoBean;
import com.google.gson.Gson;
import com.obnotro.app.room.home.data.VsUserAo;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.valmelor.ActivityManager;
import com.valmelor.R;
import com.valmelor.activity.ChatActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.IMExtraBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.Socket2012Bean;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserReadAngleMessageBody;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.GiftDialog;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ToolUtils;

import app.storage.RoomGuideStore;
import app.util.KeyValue;
import logging.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.greenrobot.eventbus.ThreadMode;

public class YihaConversationFragment extends ConversationFragment {
    /**
     * Gift button; setInfo decides its visibility, and onViewCreated hides it for the id
     * 999999999.
     */
    private ImageView giftImg;
    /**
     * Video-call button, made visible only when the partner lookup in initClick reports an anchor
     * or a robot.
     */
    private ImageView chat_call_img;
    private GiftDialog giftDialog;
    /**
     * Partner profile set by setInfo; while it is null, the VIP gift tap and the call tap do
     * nothing.
     */
    private YihaUserInfo mInfo;
    /**
     * Partner id read from the activity intent in onViewCreated; it is compared against message
     * sender ids, EventBus payloads and the special id 999999999.
     */
    public String mTargetId;
    /**
     * True only when setBlock received 0; the send interceptor then refuses messages with a toast.
     */
    private boolean block;
    /**
     * Set by setBlockMe; the interceptor checks it after block and refuses sends with a different
     * toast.
     */
    private boolean blockMe;


    /**
     * Finds the newest adapter item sent by mTargetId and returns null if the list is empty or
     * nothing matches. It scans backwards from the end: for senders [T, me, me] with mTargetId T
     * it moves from index 2 to 1 to 0, stops on the match and returns item 0.
     */
    private UiMessage getRobotLastUiMessage() {
        int mCount = mAdapter.getItemCount();
        if (mCount == 0) return null;
        UiMessage targetMessage = null;
        int index = mCount - 1;
        // The scan stops at the first item whose sender id equals mTargetId. At index 0
        // the else branch stops it instead.
        while (!TextUtils.equals(mAdapter.getItem(index).getMessage().getSenderUserId(), mTargetId)) {
            if (index > 0) {
                --index;
                targetMessage = mAdapter.getItem(index);
            } else {// 最后一个ui消息都不是机器人消息
                break;
            }
        }
        // targetMessage is still null only when the loop never decremented: either the newest item
        // already matches, or the list holds one non-matching item. This block re-checks that
        // single item.
        if (targetMessage == null) {
            String senderId = mAdapter.getItem(index).getMessage().getSenderUserId();
            if (senderId == null) {
                return null;
            }
            if (senderId.equals(mTargetId)) {
                targetMessage = mAdapter.getItem(index);
            }
        }

        // When nothing matches, the loop ends at index 0 holding a non-matching item, so this
        // final sender check turns that case into null.
        if (targetMessage == null || targetMessage.getMessage().getSenderUserId() == null
                || !targetMessage.getMessage().getSenderUserId().equals(mTargetId)) return null;

        return targetMessage;
    }


    /**
     * Attaches both click handlers and starts the partner lookup; mTargetId must already be read
     * from the intent, because the lookup sends it.
     */
    private void initClick(){
        /**
         * 礼物点击
         */
        giftImg.setOnClickListener(view -> {
            //判断是否是VIP
            if (HomeHelper.isVipOnly()){
                // Reached only when isVipOnly is true; without a profile from setInfo the tap does
                // nothing. Every other user is sent to the VIP page instead.
                if (mInfo != null){
                    //显示礼物弹窗
                    giftDialog.setData(0,mInfo.getId());
                    giftDialog.show(getChildFragmentManager(),"GiftDialog");
                }
            }else {
                //跳转到VIP页面
                ActivityManager.startVipActivity((AppCompatActivity) getActivity());
            }
        });


        chat_call_img.setOnClickListener(view -> {
                // Camera and microphone permission are both required; if either is missing, the
                // tap only triggers the permission request and the user must tap again after
                // granting.
                if (!(PermissionChecks.hasCameraPermission() && PermissionChecks.hasAudioPermission())) {
                    checkChatPermission();
                    return;
                }

                if (mInfo != null){
                    //跳转到视频聊天页面
                    ActivityManager.startCallWaitActivityFromSelf(getActivity(),mInfo);
                }
        });

        // Looks up the partner by mTargetId; this callback acts only in onSuccess and shows the
        // call button for anchors and robots.
        VsUserAo userAo=new VsUserAo();
        userAo.vsId = mTargetId;
        Room_HomeModel.queryUserVsid(userAo, new RetrofitCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean.isAnchor() || userInfoBean.isRobot()){
                    chat_call_img.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Reports the partner's latest message as read, at most once per message id. The last reported
     * id per angle user is kept under angleUserId + "UserReadAngleMessageId", defaulting to "0".
     * With "5" stored, msgId "7" is posted and "7" is stored on success; a later "7" or lower
     * returns early.
     */
    private void postUserReadAngleMessage(final IMExtraBean imExtraBean){
        if (TextUtils.isEmpty(imExtraBean.getRobotType())) {
            //robotType 为空时不需要请求接口
            return;
        }

        // Integer.parseInt throws on a non-numeric stored value or msgId; setImReadStatus catches
        // and drops that exception.
        int messageId = Integer.parseInt(RoomGuideStore.getStringApp(imExtraBean.getAngleUserId()+"UserReadAngleMessageId","0"));

        //消息id
        if (messageId >= Integer.parseInt(imExtraBean.getMsgId())){
            return;
        }

        UserReadAngleMessageBody mUserReadAngleMessageBody = new UserReadAngleMessageBody();
        mUserReadAngleMessageBody.setPackageAppId("YOUR_APP_ID");
        mUserReadAngleMessageBody.setAppId("YOUR_APP_ID");// appId
        // User id and token are read from the app store on each call, so they reflect the current
        // login.
        String userId = RoomGuideStore.getStringApp("userId", "");
        mUserReadAngleMessageBody.setUserId(userId);

        mUserReadAngleMessageBody.setAppKey("YOUR_APP_KEY");
        mUserReadAngleMessageBody.setAngleAppId(imExtraBean.getAngleAppId());
        mUserReadAngleMessageBody.setAngleUserId(imExtraBean.getAngleUserId());

        //消息id
        mUserReadAngleMessageBody.setMsgId(imExtraBean.getMsgId());
        //robotType 传递给服务器
        mUserReadAngleMessageBody.setRobotType(imExtraBean.getRobotType());

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));

        // Request envelope: the auth section plus the business payload built above.
        ResponseBody<UserReadAngleMessageBody> body = new ResponseBody<>();
        body.setUserAuth(userAuthBean);
        body.setBusiness(mUserReadAngleMessageBody);

        AccountDataManager.getInstance().postUserReadAngleMessage(body, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> balanceBeanBaseResponse) {
                // The stored id advances only on code 200, so a failed or rejected report is sent
                // again on the next setImReadStatus call.
                if (balanceBeanBaseResponse.getCode() == 200){
                    //设置成功
                    RoomGuideStore.putStringApp(imExtraBean.getAngleUserId()+"UserReadAngleMessageId",imExtraBean.getMsgId());
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ErrorLogger.log(errorMsg);
            }
        }));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the interceptor installed in onViewCreated so that this fragment's block flags no
        // longer filter sends.
        IMCenter.getInstance().setMessageInterceptor(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue valueObject) {
        // RERORT with this chat's partner id closes the host activity; any other id or a
        // non-String value is ignored.
        if (TextUtils.equals(valueObject.key, "RERORT")) {
            Object value = valueObject.value;
            if (value instanceof String) {
                String targetId = (String) value;
                if (TextUtils.equals(mTargetId, targetId) && getActivity() != null) {
                    //关闭当前的聊天页面
                    getActivity().finish();
                }
            }
        }else if (valueObject.key.equals("AnchorStateChange")){
            // The casts to Socket2012Bean and ChatActivity, or a detached fragment, can throw; any
            // exception is swallowed and the state update is skipped.
            try {
                Socket2012Bean bean = (Socket2012Bean) valueObject.value;
                if(TextUtils.equals(mTargetId,bean.id)){
                    ((ChatActivity) getActivity()).refreshState(bean.status);
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // EventBus throws when the same subscriber registers twice, and the view can be recreated
        // without onDestroy, which is the only place this fragment unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMessageInterceptor();
        giftImg = view.findViewById(R.id.gift_img);
        chat_call_img = view.findViewById(R.id.chat_call_img);
        giftDialog = new GiftDialog();

        if (getActivity() != null) {
            // This must run before initClick, which sends mTargetId in the partner lookup.
            mTargetId = (String) getActivity().getIntent().getStringExtra("targetId");
        }

        initClick();
        // Runs setImReadStatus on the main thread 1000 ms later; if the adapter is still empty by
        // then, nothing is reported.
        giftImg.postDelayed(new Runnable() {
            @Override
            public void run() {
                setImReadStatus();
            }
        }, 1000);

        //监听礼物  发送礼物按钮的点击监听
        giftDialog.setListener(new GiftDialog.DialogListener() {
            @Override
            public void confirm(QueryGoodsBean bean) {
            }
        });
        // Hides gifts for the id 999999999; a later setInfo call recomputes visibility without
        // this check.
        if (TextUtils.equals(mTargetId, "999999999")){
            giftImg.setVisibility(View.GONE);
        }
    }
    /**
     * Takes the newest partner message, parses its content extra as IMExtraBean JSON and passes it
     * to postUserReadAngleMessage. Empty extras are skipped, and parse or number errors are
     * swallowed.
     */
    public void setImReadStatus() {
        UiMessage uiMessage = getRobotLastUiMessage();

        if (uiMessage == null) return;

        Message message = uiMessage.getMessage();
        if(!TextUtils.isEmpty(message.getContent().getExtra())){
            try {
                IMExtraBean imExtraBean = new Gson().fromJson(message.getContent().getExtra(),IMExtraBean.class);
                postUserReadAngleMessage(imExtraBean);
            }catch (Exception e){
            }
        }
    }

    /**
     * 设置信息
     *
     * @param info
     */
    public void setInfo(YihaUserInfo info) {
        this.mInfo = info;
        if (giftImg != null){
            giftImg.setVisibility(View.VISIBLE);
        }
        // Call only after onViewCreated with non-null info: the branches below use giftImg and
        // mInfo directly. Non-VIP users always see the gift button; for VIP users it shows only
        // when the partner's app id equals the fixed gift app id.
        if (HomeHelper.isVip()) {
            if (TextUtils.equals(mInfo.getAppId(), "YOUR_GIFT_APP_ID")) {
                //显示礼物按钮
                giftImg.setVisibility(View.VISIBLE);
            } else {
                //不显示礼物按钮
                giftImg.setVisibility(View.GONE);
            }
        }else {
            giftImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models are created with no extras, so factories receive no fragment arguments or
        // saved-state keys through them.
        return CreationExtras.Empty.INSTANCE;
    }

    //请求相机和录音权限
    private void checkChatPermission(){
        // This only requests the permissions; the result is not handled here, so the call button
        // must be tapped again.
        PermissionRequester.requestCameraAndAudio(getActivity());
    }

    /**
     * 拦截发送的消息
     */
    private void setMessageInterceptor() {
        // Returning false lets a message through; only interceptOnSendMessage can return true,
        // which stops the send.
        IMCenter.getInstance().setMessageInterceptor(new MessageInterceptor(){
            @Override
            public boolean interceptReceivedMessage(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean isShow) {
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(io.rong.imlib.model.Message message) {
                //非系统通知时才进行拦截
                if (TextUtils.equals(mTargetId, "999999999") || !UserGlobals.chatRestricted){
                    return false;
                }
                if (message == null) {
                    return true;
                }
                if (!HomeHelper.isVip()) {
                    ActivityManager.startVipActivity((AppCompatActivity) getActivity());
                    return true;
                }
                // 判断对方是否存在于block列表中
                if (block) {
                    ToolUtils.showToast(getActivity(), getString(R.string.msg_senderror_str));

                    return true;
                }
                if (blockMe) {
                    ToolUtils.showToast(getActivity(), getString(R.string.msg_senderror_str1));
                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                return false;
            }

            @Override
            public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime) {
                return false;
            }

            @Override
            public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, long sentTime) {
                return false;
            }
        });
    }

    public void setBlock(int block) {
        // 0 maps to true and every other value to false.
        this.block = block == 0 ? true : false;
    }


    public void setBlockMe(boolean block) {
        this.blockMe = block;
    }
}
