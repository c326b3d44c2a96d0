/*
 * Shows the IM conversation list and removes chats whose partner the server reports with state
 * "3", which the code comment marks as a robot. Each time the list LiveData changes,
 * requestIMDetail sends the partner ids in one batch request. For VIP users robot conversations
 * are removed at once; for others the ids wait in robotList until a RECHARGE EventBus event
 * removes them. RERORT and BLOCK events remove a single conversation, and onResume reconnects the
 * IM client when it is disconnected.
 */
package com.valmelor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.IMRoleAndStateInfoBean;
import com.valmelor.data.bean.IMStateResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.im.IMHelper;
import com.valmelor.util.HomeHelper;

import app.storage.RoomGuideStore;
import app.util.KeyValue;
import log.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 融云会话列表，不是推荐页面的会话推荐
 * 需要过滤掉Robot机器人
 */
public class YihaConversationListFragment extends ConversationListFragment {


    /**
     * Robot partner ids recorded while the user is not VIP; requestIMDetail fills it and RECHARGE
     * empties it. Every list update can add the same id again, so it may hold duplicates.
     */
    private List<String> robotList = new ArrayList<>();


    /**
     * 处理会话列表，去除系统通知
     * @param list
     */
    private void requestIMDetail(List<BaseUiConversation> list) {
        // Skips empty ids, the literal text "null" and 999999999, so those never reach the
        // request.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BaseUiConversation baseUiConversation = list.get(i);
            String targetId = baseUiConversation.mCore.getTargetId();
            if (!TextUtils.isEmpty(targetId) && !"null".equals(targetId)) {
                //系统通知单独处理
                if (!TextUtils.equals(targetId, "999999999")){
                    ids.add(targetId);
                }
            }
        }
        /**
         * 过滤会话列表中的机器人
         */
        if(ids.size()>0){
            //处理机器人形象类型
            StringBuilder builder = new StringBuilder();
            // Comma-joins the ids, so [a, b, c] becomes "a,b,c" with no trailing comma.
            for (Iterator<String> iterator = ids.iterator();
                 iterator.hasNext(); ) {
                builder.append(iterator.next());
                if (iterator.hasNext()) {
                    builder.append(",");
                }
            }
            IMStateResponse requestBean = new IMStateResponse();
            requestBean.ids = builder.toString();
            // time is always sent as "0".
            requestBean.time = "0";
            requestBean.userId = RoomGuideStore.getStringApp("userId","");
            ResponseBody<IMStateResponse> requestBody = new ResponseBody<>();
            requestBody.setBusiness(requestBean);

            AccountDataManager.getInstance().batchQueryRoleAndStateInfo(requestBody, new  OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<IMRoleAndStateInfoBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<IMRoleAndStateInfoBean>> response) {
                    // Only code 200 with data is handled; failures are logged in onFault and
                    // nothing is removed.
                    if (response.getCode() == 200 && response.getData() != null){
                        List<IMRoleAndStateInfoBean> list = response.getData();
                        for (int j = 0; j < list.size(); j++) {
                            if (TextUtils.equals(list.get(j).state,"3")){ //3是机器人
                                // VIP status is read when the response arrives, not when the list
                                // changed.
                                if (HomeHelper.isVip()){//是VIP
                                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, list.get(j).id, null);
                                }else {//非VIP，先记录机器人会话
                                    robotList.add(list.get(j).id);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFault(String errorMsg) {
                    LogHelper.log("", errorMsg);
                }
            }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue valueObject) {
        // RERORT and BLOCK carry the partner id as a String; other payload types are ignored.
        if (TextUtils.equals(valueObject.key, "RERORT") || TextUtils.equals(valueObject.key, "BLOCK")) {
        Object value = valueObject.value;
            if (value instanceof String) {
            String targetId = (String) value;
            //删除当前的会话
            IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, null);
        }
        }else if (TextUtils.equals(valueObject.key,"RECHARGE")){
            // Removes every recorded robot conversation except empty ids, then clears the list, so
            // a repeated RECHARGE removes nothing until new ids are recorded.
            for (int i = 0; i < robotList.size(); i++) {
                if (!TextUtils.isEmpty(robotList.get(i))){
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, robotList.get(i), null);
                }
            }
            robotList.clear();
        }
    }
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.ConnectionStatusListener.ConnectionStatus
                currentState = RongIMClient.getInstance().getCurrentConnectionStatus();
        // Reconnects only from UNCONNECTED or NETWORK_UNAVAILABLE; any other status is left alone.
        if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)
                || currentState.equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE)) {
            IMHelper.connect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus rejects a second registration of the same subscriber; onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //监听数据源
        mConversationListViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), new Observer<List<BaseUiConversation>>() {
            @Override
            public void onChanged(List<BaseUiConversation> list) {
                try {
                    requestIMDetail(list);
                }catch (Exception e){}
            }
        });
    }
}
