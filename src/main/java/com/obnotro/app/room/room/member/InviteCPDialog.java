/*
 * Bottom dialog listing the user's online friends and sending a room invite to one of them.
 * onCreateView inflates the layout, restores roomId from the arguments and falls back to the host
 * activity. It then calls afterInject, which wires the list and calls loadData. Tapping a row's
 * ll_invite child sends inviteUser with this room's id and the friend's app and user ids. Failed
 * or empty loads show the no-data view when no rows are present. onStart sizes the window to full
 * width and 350dp at the bottom.
 */
package com.obnotro.app.room.room.member;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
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

import app.logproducer.AppContextHolder;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.storage.ClickThrottle;

import app.image.DisplayUtils;

public class InviteCPDialog extends DialogFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView recyclerView;
    private OnlineInviteAdapter userAdpter;
    private String roomId;
    private View view;

    public View notData;//空界面
    /**
     * Used only to build the layout manager. When the system recreates the dialog it is null until
     * onCreateView sets it.
     */
    private Activity activity;

    /**
     * Used when the system recreates the dialog. roomId then comes from the arguments.
     */
    public InviteCPDialog() {
    }

    /**
     * The activity is used for the layout manager. roomId is copied into every invite request, and
     * is kept in the arguments so a dialog the system makes again still has it.
     */
    public InviteCPDialog(Activity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        setArguments(args);
    }

    private void invite(OnlineFriendBean userBean, View anim_invite, int position) {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        // The tapped child's alpha acts as the gate. Any value other than exactly 1.0f stops the
        // request and shows the str_invitation_in toast.
        if (anim_invite.getAlpha() != 1.0f) {
            ToastUtils.showResToast(R.string.str_invitation_in);
            return;
        }
        InviteUserAo inviteUserAo = new InviteUserAo();
        inviteUserAo.roomId = roomId;
        inviteUserAo.userId = SessionAndViewUtils.getUserId();
        inviteUserAo.receiverAppId = userBean.getAppId();
        inviteUserAo.receiverUserId = userBean.getUserId();
        RoomModel.getInstance().inviteUser(inviteUserAo, new RetrofitCallback<InviteUserBean>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Shows the server's message as given.
                ToastUtils.showAppNotificationToast(message);
            }

            @Override
            public void onSuccess(InviteUserBean bean) {
                ToastUtils.showResToast(R.string.str_invitation_sent);
            }
        });

    }

    public void afterInject(View rootView) {
        // Reads the view field rather than rootView. onCreateView assigns that field first, so
        // this must not run before onCreateView.
        recyclerView = view.findViewById(R.id.recyclerView_pop_invite);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        userAdpter = new OnlineInviteAdapter();
        userAdpter.setOnItemChildClickListener(this);
        notData = view.findViewById(R.id.parent_nodata);
        recyclerView.setAdapter(userAdpter);
        userAdpter.bindToRecyclerView(recyclerView);
        loadData();
    }


    public void loadData() {
        UserBaseAo userBaseAo = new UserBaseAo();
        userBaseAo.userId = SessionAndViewUtils.getUserId();
        RoomModel.getInstance().queryOnlineFriends(userBaseAo, new RetrofitCallback<List<OnlineFriendBean>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Keeps rows already shown. The no-data view only replaces an empty list.
                if (userAdpter.getData() == null || userAdpter.getData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    notData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(List<OnlineFriendBean> userBeans) {
                // A non-empty reply replaces the data. An empty or null reply only shows the
                // no-data view when nothing was loaded before.
                if (userBeans != null && userBeans.size() > 0) {
                    refresh(userBeans);
                } else if (userAdpter.getData() == null || userAdpter.getData().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    notData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tamimatch_room_micro_invite_dialog, container, false);
        // Fills roomId from the arguments, which are the only source when the no-arg constructor
        // was used.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        if (activity == null) {
            activity = getActivity();
        }
        afterInject(view);
        return view;
    }

    // 不保存状态
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the row before checking the id. Only taps on ll_invite send an invite.
        OnlineFriendBean userBean = userAdpter.getData().get(position);
        if (view.getId() == R.id.ll_invite) {
            invite(userBean, view, position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here because the dialog's window exists by onStart.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = DisplayUtils.dpToPx(AppContextHolder.appContext, 350);
        wlp.dimAmount = 0f;
        window.setAttributes(wlp);
    }

    public void refresh(List<OnlineFriendBean> membersInviteBeanList) {
        if (userAdpter != null) {
            // setNewData replaces the whole list rather than appending.
            userAdpter.setNewData(membersInviteBeanList);
        }
        if (userAdpter.getData() == null || userAdpter.getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            notData.setVisibility(View.VISIBLE);
        }
    }

}
