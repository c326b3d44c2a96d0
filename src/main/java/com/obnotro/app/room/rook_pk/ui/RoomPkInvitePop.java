/*
 * Bottom popup where the room owner picks a PK duration and either sends an invite, opens pending
 * invitations or asks for random matching. After the layout is inflated, afterInit wires the
 * clicks and loads the duration options from the server into a three-column grid. Tapping an
 * option stores its timeOption in pkTime, and checkConfirm enables the confirm button only while
 * pkTime is non-zero. Confirm, invitation and match results are handed to the OnSelectInvitePk set
 * by the host, which stays null until setOnSelectInvitePk is called.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.room.BottomPopupWindow;
import com.dallavan.match.common.room.details.RoomDetailsLayout;
import com.dallavan.match.message.pojo.RoomPkInviteMsg;
import com.obnotro.app.room.R;
import com.obnotro.app.room.rook_pk.api.RoomPkProxy;
import com.obnotro.app.room.rook_pk.bean.RoomPkAo;
import com.obnotro.app.room.rook_pk.bean.RoomPkMatchBean;
import com.obnotro.app.room.rook_pk.bean.RoomPkTimeBean;
import com.obnotro.app.room.room.RoomManager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.image.DisplayUtils;
import kotlinx.coroutines.SessionAndViewUtils;
import okio.AppUtils;
import app.storage.ClickThrottle;

/**
 * Description:PK选择时间邀请的弹窗
 */
public class RoomPkInvitePop extends BottomPopupWindow implements View.OnClickListener {

    /**
     * Selected duration; 0 means nothing is chosen yet, which keeps the confirm button disabled.
     */
    private long pkTime = 0;
    private PkTimeAdapter pkTimeAdapter;
    private OnSelectInvitePk onSelectInvitePk;

    private LinearLayout ll_invitation;
    private RoomDetailsLayout detailsLayout;
    private LinearLayout ll_match;

    //规则
    private ImageView iv_rule, iv_divide_why;
    private TextView tv_confirm, tv_classic;
    private TextView tv_divide;
    //邀请小红点
    private View vPoint;

    public RoomPkInvitePop(Context context) {
        super(context, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_room_pk_time_layout;
    }

    @Override
    public void afterInit(View contentView) {
        tv_classic = contentView.findViewById(R.id.room_pk_invite_classic);
        tv_divide = contentView.findViewById(R.id.room_pk_invite_divide);
        iv_divide_why = contentView.findViewById(R.id.room_pk_invite_divide_why);
        tv_confirm = contentView.findViewById(R.id.room_pk_invite_confirm);
        ll_match = contentView.findViewById(R.id.room_pk_match_layout);
        iv_rule = contentView.findViewById(R.id.room_pk_rule);
        ll_invitation = contentView.findViewById(R.id.room_pk_invitation);
        vPoint = contentView.findViewById(R.id.room_pk_tab_point);
        detailsLayout = contentView.findViewById(R.id.room_pk_invite_details);
        detailsLayout.setMode(1);

        iv_rule.setOnClickListener(this);
        tv_classic.setOnClickListener(this);
        tv_divide.setOnClickListener(this);
        iv_divide_why.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ll_invitation.setOnClickListener(this);
        ll_match.setOnClickListener(this);
        // Must run after tv_confirm.setOnClickListener, because setting a click listener makes the
        // view clickable again and would undo the disabled state.
        checkConfirm();

        RecyclerView recyclerView = contentView.findViewById(R.id.room_pk_invite_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with no data; the grid fills when queryPkTime succeeds.
        recyclerView.setAdapter(pkTimeAdapter = new PkTimeAdapter(null));
        pkTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single selection: every item is cleared, then only the tapped one is marked. For
                // example, tapping position 2 after position 0 leaves just item 2 checked and
                // pkTime set to its timeOption.
                List<RoomPkTimeBean> list = pkTimeAdapter.getData();
                for (RoomPkTimeBean bean : list) {
                    bean.isCheck = false;
                }
                RoomPkTimeBean item = list.get(position);
                item.isCheck = true;
                pkTime = item.timeOption;
                // A full refresh is used because both the old and the new checked items change
                // appearance.
                pkTimeAdapter.notifyDataSetChanged();
                checkConfirm();
            }
        });

        queryPkTime();
    }

    /**
     * Hides the invitation dot. The null check covers calls made before afterInit has found the
     * view.
     */
    public void checkRedPoint(){
        if (vPoint != null) {
            vPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Greys the button to 40% alpha and blocks clicks until a duration is picked.
     */
    private void checkConfirm() {
        boolean enable = pkTime != 0;
        tv_confirm.setAlpha(enable ? 1f : 0.4f);
        tv_confirm.setClickable(enable);
    }

    /**
     * A null or empty reply leaves the current options untouched. Errors fall to the base
     * RetrofitCallback handling, since onError is not overridden here.
     */
    private void queryPkTime() {
        RoomPkAo ao = new RoomPkAo();
        RoomPkProxy.queryRoomPkTimeOption(ao, new RetrofitCallback<List<RoomPkTimeBean>>() {
            @Override
            public void onSuccess(List<RoomPkTimeBean> value) {
                if (value != null && value.size() > 0) {
                    pkTimeAdapter.setNewData(value);
                }
            }
        });
    }

    @Override
    public int getHeight() {
        return DisplayUtils.dp(380);
    }

    @Override
    public void dismiss() {
        // Dismisses only while showing, so a second call, for example after a match success that
        // follows a manual close, does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // A throttled click is dropped entirely.
        if (ClickThrottle.throttleCheck()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.room_pk_rule) {
            // Casts mContext to Activity, so this popup must be created with an Activity context.
            RoomRulesPop pop = new RoomRulesPop((Activity) mContext);
            pop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.room_pk_invite_classic) {
            switchMode(0);
        } else if (id == R.id.room_pk_invite_divide) {
            switchMode(2);
        } else if (id == R.id.room_pk_invite_confirm) {
            // With no duration chosen, confirm reloads the options instead of inviting; otherwise
            // the host receives pkTime and type -1.
            if (pkTime == 0) {
                queryPkTime();
            } else {
                if (onSelectInvitePk != null) {
                    onSelectInvitePk.confirmInvite(pkTime, -1);
                }
            }

        } else if (id == R.id.room_pk_invitation) {
            //重置未读的Point
            RoomPkInviteMsg msg = new RoomPkInviteMsg();
            // Posting showPoint false lets other EventBus subscribers clear their unread marker
            // along with the local dot.
            msg.showPoint = false;
            EventBus.getDefault().post(msg);
            vPoint.setVisibility(View.GONE);
            if (onSelectInvitePk != null) {
                onSelectInvitePk.checkInvitation();
            }
        } else if (id == R.id.room_pk_match_layout) {
            roomMatchPk();
        }
    }

    private void switchMode(int mode) {
        //模式切换目前不做处理
    }

    /**
     * Sends the current user and their own room id. A non-null result closes the popup before the
     * host's matchRoom runs, a null result does nothing, and an error shows the server message as
     * a toast.
     */
    private void roomMatchPk() {
        RoomPkAo ao = new RoomPkAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        RoomPkProxy.initPkMatch(ao, new RetrofitCallback<RoomPkMatchBean>() {
            @Override
            public void onSuccess(RoomPkMatchBean value) {
                if (value != null) {
                    dismiss();
                    if (onSelectInvitePk != null) {
                        onSelectInvitePk.matchRoom(value);
                    }
                }
            }

            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                super.onError(errCode, errMsg);
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //ListAdapter
    public static class PkTimeAdapter extends BaseQuickAdapter<RoomPkTimeBean, BaseViewHolder> {

        /**
         * Items come from room_pk_time_item; the initial list may be null.
         */
        public PkTimeAdapter(@Nullable List<RoomPkTimeBean> data) {
            super(R.layout.room_pk_time_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, RoomPkTimeBean item) {
            TextView tvTime = baseViewHolder.getView(R.id.room_pk_time_item_tv);
            tvTime.setText(AppUtils.formatSecondsOrMinutes(item.timeOption));
            if (item.isCheck) {
                tvTime.setBackgroundResource(R.drawable.shape_5r_f00d8d1_s_1);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            } else {
                tvTime.setBackgroundResource(R.drawable.shape_5r_15_ffffff);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.white_p80));
            }

        }
    }

    /**
     * Without a listener, confirm, invitation and match taps still run their local steps but
     * notify no one.
     */
    public void setOnSelectInvitePk(OnSelectInvitePk onSelectInvitePk) {
        this.onSelectInvitePk = onSelectInvitePk;
    }

    /**
     * confirmInvite receives the selected duration, and from this popup always type -1.
     */
    public interface OnSelectInvitePk {
        //选择了PK时间
        void confirmInvite(long value, int type);

        //点击了邀请的Icon
        public void checkInvitation();

        void matchRoom(RoomPkMatchBean matchBean);
    }
}
