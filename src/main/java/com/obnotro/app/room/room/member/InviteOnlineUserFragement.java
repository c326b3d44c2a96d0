/*
 * Lists the current user's online friends and lets each one be invited to the room. afterInject
 * builds a vertical list, reads the room id from the fragment arguments and starts loadData.
 * loadData asks the room model for the user's online friends and passes a non-empty result to
 * refresh, which replaces the adapter data. Tapping an item's invite child goes through invite,
 * which sends the room id, the sender id and the receiver's app id and user id to the server.
 */
package com.obnotro.app.room.room.member;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.user.UserBaseAo;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.InviteUserAo;
import com.obnotro.app.room.room.data.InviteUserBean;
import com.obnotro.app.room.room.data.OnlineFriendBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.adapter.OnlineInviteAdapter;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.storage.ClickThrottle;
import base.BaseFragment;

import java.util.List;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlinx.coroutines.SessionAndViewUtils;

public class InviteOnlineUserFragement extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private OnlineInviteAdapter userAdpter;
    private RecyclerView recyclerView;

    /**
     * Taken from the "roomId" argument in afterInject and sent with every invite request.
     */
    private String roomId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_micro_invite;
    }


    @Override
    public void afterInject(View view) {
        super.afterInject(view);

        recyclerView = view.findViewById(R.id.recyclerView_pop_invite);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment must be given arguments holding "roomId" before its view is set up;
        // InvitePopView supplies them. With no arguments, the call on the null bundle below
        // throws.
        Bundle bundle = getArguments();
        roomId = bundle.getString("roomId");

        userAdpter = new OnlineInviteAdapter();
        recyclerView.setAdapter(userAdpter);
        userAdpter.setOnItemChildClickListener(this);
        // Binding comes before setEmptyView(int), because that overload inflates the empty layout
        // into the bound RecyclerView.
        userAdpter.bindToRecyclerView(recyclerView);
        userAdpter.setEmptyView(R.layout.tamimatch_room_micro_invite_empty_black);
        loadData();
    }


    public void loadData() {
        UserBaseAo userBaseAo = new UserBaseAo();
        userBaseAo.userId = SessionAndViewUtils.getUserId();
        RoomModel.getInstance().queryOnlineFriends(userBaseAo, new RetrofitCallback<List<OnlineFriendBean>>() {
            @Override
            public void onSuccess(List<OnlineFriendBean> onlineFriendBeans) {
                // A null or empty result returns before refresh, so whatever list or empty view is
                // already shown stays unchanged.
                if (onlineFriendBeans == null || onlineFriendBeans.size() <= 0) {
                    return;
                }
                refresh(onlineFriendBeans);
            }
        });

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the adapter's current data directly, so it refers to the friend at
        // the same row that was tapped.
        OnlineFriendBean forbiddenBean = userAdpter.getData().get(position);
        if (view.getId() == R.id.ll_invite) {
            invite(forbiddenBean, view, position);
        }
    }

    /**
     * Replaces the whole list. It does nothing if called before afterInject has created the
     * adapter.
     */
    public void refresh(List<OnlineFriendBean> beans) {
        if (userAdpter != null) {
            userAdpter.setNewData(beans);
        }
    }

    private void invite(OnlineFriendBean bean, View view, int position) {

        // A tap that comes too soon after the previous one is dropped, so repeated taps send only
        // one request.
        if (ClickThrottle.isRapidRepeat()) return;

        // An invite view that is not fully opaque counts as an invitation already under way: the
        // user gets a toast and no request is sent.
        if (view.getAlpha() != 1.0f) {
            ToastUtils.showResToast(R.string.str_invitation_in);
            return;
        }
        InviteUserAo inviteUserAo = new InviteUserAo();
        inviteUserAo.roomId = roomId;
        inviteUserAo.userId = SessionAndViewUtils.getUserId();
        inviteUserAo.receiverAppId = bean.getAppId();
        inviteUserAo.receiverUserId = bean.getUserId();
        RoomModel.getInstance().inviteUser(inviteUserAo, new RetrofitCallback<InviteUserBean>() {
            @Override
            public void onError(int code, String msg) {
                // On failure, the server's message text is shown to the user as it is.
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }

            @Override
            public void onSuccess(InviteUserBean inviteUserBean) {

                ToastUtils.showResToast(R.string.str_invitation_sent);
            }
        });

    }

    /**
     * View-model factories get empty creation extras from this fragment.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
