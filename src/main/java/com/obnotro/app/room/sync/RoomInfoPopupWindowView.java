/*
 * Shows a room's profile in a dialog: cover, title, type tag, member count, announcement, ID, the
 * first four members and a join button. onCreate sets the profile layout and initProfile wires the
 * views, then loadRoomInfo paints from the RoomBean given to the constructor, refreshes it from
 * the server and loads the member preview. Tapping the member count lays a full member list over
 * the profile; it pages 200 members at a time through the shared memberAo. The more icon opens a
 * popup for un-join, report and block. Join changes go through RoomModel.manageJoinRoom, update
 * the shared RoomData and post EventBus events.
 */
package com.obnotro.app.room.sync;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.main.MemberAdapter;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineUtilsKt;

import locator.ServiceLocator;

import app.storage.RoomGuideStore;

import app.image.DisplayUtils;
import app.image.ImageLoader;

public class RoomInfoPopupWindowView extends Dialog {

    private TextView tv_profile_name;
    private TextView tv_profile_id;
    private ImageView iv_more_member;
    private TextView tv_member_num;
    private RecyclerView rv_member;
    private TextView tv_profile_tag;
    private TextView tv_join_room;
    private TextView tv_announcement;
    private ImageView iv_identify;
    private LinearLayout lin_identify;
    private ImageView iv_profile_head;
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Bean passed in at construction; painted first by loadRoomInfo, and its userId is what the
     * more menu and block action use.
     */
    private RoomBean mRoomBean;
    private RoomAo mRoomAo;
    private MemberAdapter memberAdapter;
    private RoomMemberAdapter mRoomMemberAdapter;
    /**
     * One request object shared by the preview load, the full-list load and load-more; its pageNo
     * tracks the last page fetched for the full list.
     */
    private MemberAo memberAo = new MemberAo();
    private String roomId;
    /**
     * Room id kept for the clipboard; stays null until setRoomInfo runs, so a copy tap before that
     * does nothing.
     */
    private String displayId;
    /**
     * Count shown in the full-list header. setRoomInfo sets it from the room's own count.
     */
    private int roomMembers = 0 ;

    /**
     * Only stores the arguments; no views exist until onCreate inflates the layout.
     */
    public RoomInfoPopupWindowView(Context context, String roomId, RoomAo roomAo, RoomBean roomBean) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.roomId = roomId;
        this.mRoomBean = roomBean;
        this.mRoomAo = roomAo;
    }


    /**
     * Sets up the full member list on a view that the member-count tap has already added over the
     * dialog content. The header count comes from roomMembers as set by the latest setRoomInfo.
     */
    private void initMember(View view){
        RecyclerView rv_room_member = view.findViewById(R.id.rv_room_member);
        ImageView iv_room_member_back = view.findViewById(R.id.iv_room_member_back);
        TextView tv_room_member_num = view.findViewById(R.id.tv_room_member_num);
        rv_room_member.setLayoutManager(new LinearLayoutManager(mContext));

        tv_room_member_num.setText(String.format( mContext.getResources().getString(R.string.str_member_data), roomMembers));
        // Starts with no data; loadRoomMemberListData(1) at the end of this method fills it.
        memberAdapter = new MemberAdapter(R.layout.a_room_online_list_member_item, null);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped MemberBean and its position to the listener from
                // setOnItemClickListener; taps do nothing if none was set.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(adapter.getData().get(position), position);
                }
            }
        });
        // Bound to rv_room_member so the adapter asks for the next page when that list nears its
        // end.
        memberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, rv_room_member);
        rv_room_member.setAdapter(memberAdapter);
        iv_room_member_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the overlay shows the profile underneath again while the dialog stays
                // open.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        // Replaces any earlier dismiss listener, so the overlay is also removed when the dialog
        // closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                dismiss();
            }
        });
        // Flag 1 sends the result to memberAdapter instead of the preview grid, and resets pageNo
        // to 1 so load-more starts again at page 2.
        loadRoomMemberListData(1);

    }

    /**
     * Needs setContentView to have run first, since every lookup here searches the dialog's
     * content.
     */
    private void initProfile() {
        ImageView iv_profile_id = findViewById(R.id.iv_profile_id);
        iv_profile_head = findViewById(R.id.iv_profile_head);
        tv_profile_name = findViewById(R.id.tv_profile_name);
        tv_profile_id = findViewById(R.id.tv_profile_id);
        iv_more_member = findViewById(R.id.iv_more_member);
        tv_member_num = findViewById(R.id.tv_member_num);
        rv_member = findViewById(R.id.rv_member);
        tv_profile_tag = findViewById(R.id.tv_profile_tag);
        tv_join_room = findViewById(R.id.tv_join_room);
        tv_announcement = findViewById(R.id.tv_announcement);
        iv_identify = findViewById(R.id.iv_identify);
        lin_identify = findViewById(R.id.lin_identify);

        // Four columns match the four-member cap in initProfileMember, so the preview fills one
        // row.
        rv_member.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRoomMemberAdapter = new RoomMemberAdapter();
        rv_member.setAdapter(mRoomMemberAdapter);

        tv_profile_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(displayId)) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", displayId));
                ToastUtils.showResToast(R.string.str_copy_success);
            }
        });
        iv_profile_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_profile_id.performClick();
            }
        });
        // Passes roomId as the vsid and the room bean's userId to the report/block menu.
        iv_more_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportPopWindow(iv_more_member, roomId, mRoomBean.userId);
            }
        });
        tv_join_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinRoom();
            }
        });

        tv_member_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated without a parent and added on top of the current content at full size;
                // each tap adds and initialises a new overlay.
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_room_info_member, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addContentView(view, layoutParams);
                initMember(view);
            }
        });

        // Paints and fetches room data only after every view field above has been assigned, since
        // setRoomInfo writes to them.
        loadRoomInfo();

        // Only the room owner sees the join-fans entry; tapping it just posts an EventBus event
        // with the roomOwnershowJoinFans key and does nothing else here.
        if (RoomManager.getInstance().getRoomData().isRoomOwner()) {
            View view = findViewById(R.id.ll_join_fans);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusBaseData eventBusBaseData = new EventBusBaseData();
                    eventBusBaseData.KEY = EventBusBaseData.roomOwnershowJoinFans;
                    EventBus.getDefault().post(eventBusBaseData);
                }
            });
        }
    }


    /**
     * The caller passes only non-empty lists. For 200 members, subList(0, 4) gives a view of the
     * first four; four or fewer are passed unchanged.
     */
    private void initProfileMember(List<MemberBean> data) {

        if (data.size() > 4) {
            List<MemberBean> strings = data.subList(0, 4);
            mRoomMemberAdapter.setNewData(strings);
        } else {
            mRoomMemberAdapter.setNewData(data);
        }
    }

    /**
     * Acts only when identification is 0, the state in which setRoomJoinStatus shows the button;
     * status 1 in the request asks to join.
     */
    private void joinRoom() {
        RoomData data = RoomManager.getInstance().getRoomData();
        if (data.getIdentification() == 0) {
            RoomJoinManageAo ao = new RoomJoinManageAo();
            ao.roomId = mRoomBean.roomId;
            ao.userId = getMyUserId();
            ao.status = 1;
            RoomModel.getInstance().manageJoinRoom(ao, new RetrofitCallback<Map>() {
                @Override
                public void onSuccess(Map s) {
                    // changeJoin updates the shared RoomData, and the identification is read back
                    // so the button and the posted RoomInfoUpdateBean match it.
                    data.changeJoin();
                    ToastUtils.showResToast(R.string.str_join_room_successfully);
                    setRoomJoinStatus(data.getIdentification());
                    RoomInfoUpdateBean updateBean = new RoomInfoUpdateBean();
                    updateBean.identification = data.getIdentification();
                    updateBean.type = 1;
                    EventBus.getDefault().post(updateBean);
                    EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
                }
            });
        }
    }


    /**
     * pageNo is raised before the request so the callback gets the next page; the anonymous
     * callback remembers in succeeded whether onSuccess got a non-null list.
     */
    private void loadMoreData() {
        this.memberAo.pageNo = this.memberAo.pageNo + 1;
        RoomModel.getInstance().queryRoomMemberList(this.memberAo, new RetrofitCallback<List<MemberBean>>() {
            private boolean succeeded;

            @Override
            public void onSuccess(List<MemberBean> s) {
                succeeded = s != null;
                if (memberAdapter != null && s != null) {
                    memberAdapter.addData(s);
                    // A page shorter than the 200 page size is treated as the last one, so
                    // load-more is switched off; a full page keeps it on for another request.
                    if (s.size() < 200) {
                        memberAdapter.setEnableLoadMore(false);
                    } else {
                        memberAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // If succeeded is still false when onFinish runs, pageNo goes back down so a retry
                // asks for the same page. Example: page 2 fails, pageNo returns to 1, loadMoreFail
                // shows the retry state, and the next attempt raises it to 2 again.
                if (!succeeded) {
                    memberAo.pageNo = memberAo.pageNo - 1;
                    if (memberAdapter != null) {
                        memberAdapter.loadMoreFail();
                    }
                }
            }
        });
    }


    /**
     * Paints the constructor bean first so the dialog isn't blank while the request runs. A
     * non-null server result then overwrites it; a null result leaves the first paint in place.
     */
    private void loadRoomInfo() {
        setRoomInfo(mRoomBean);
        RoomModel.getInstance().queryRoomInfo(mRoomAo, new RetrofitCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean s) {
                if (s != null) {
                    setRoomInfo(s);
                }
            }
        });
        // Flag 0 sends the first page to the four-member preview grid.
        loadRoomMemberListData(0);
    }

    /**
     * Always reloads from page 1 with 200 per page for this room. A null or empty result changes
     * nothing, in both the preview and the full list.
     */
    private void loadRoomMemberListData(int flag){
        this.memberAo.roomId = roomId;
        this.memberAo.pageNo = 1;
        this.memberAo.pageSize = 200;
        RoomModel.getInstance().queryRoomMemberList(this.memberAo, new RetrofitCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> s) {
                if (s != null && s.size() != 0) {
                    if (flag == 0){
                        initProfileMember(s);
                    }else {
                        // memberAdapter exists only after the full list has been opened; before
                        // then a flag 1 result is dropped.
                        if (memberAdapter != null) {
                            memberAdapter.setNewData(s);
                            if (s.size() < 200) {
                                memberAdapter.setEnableLoadMore(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends vsid and userId to JSON string arrays stored under reportVsIdList and
     * reportUserIdList. Example: stored ["a"] and vsid "b" gives ["a","b"]. Existing entries are
     * not checked, so the same id can be stored more than once.
     */
    private void saveBlockInfo(String vsid, String userId){
        if (!TextUtils.isEmpty(vsid)) {
            String reportVsIdList = RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", "");
            List<String> VsIdList = new ArrayList<>();
            // An empty stored string, or text that Gson parses to null, starts a new one-element
            // list.
            if (TextUtils.isEmpty(reportVsIdList)) {
                VsIdList.add(vsid);
                RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(VsIdList));
            } else {
                List<String> vsIdList1 = new Gson().fromJson(reportVsIdList, new TypeToken<List<String>>() {
                }.getType());
                if (vsIdList1 == null) {
                    VsIdList.add(vsid);
                    RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(VsIdList));
                } else {
                    vsIdList1.add(vsid);
                    RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(vsIdList1));
                }
            }
        }
        if (!TextUtils.isEmpty(userId)) {
            String reportUserIdList = RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", "");
            List<String> userIdList = new ArrayList<>();
            if (TextUtils.isEmpty(reportUserIdList)) {
                userIdList.add(userId);
                RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userIdList));
            } else {
                List<String> userIdList1 = new Gson().fromJson(reportUserIdList, new TypeToken<List<String>>() {
                }.getType());
                if (userIdList1 == null) {
                    userIdList.add(userId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userIdList));
                } else {
                    userIdList1.add(userId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(userIdList1));
                }
            }
        }
        // The report event is posted even when both ids were empty and nothing was stored.
        EventBusBaseData eventBusBaseData = new EventBusBaseData();
        eventBusBaseData.KEY = EventBusBaseData.ReprotEvent;
        EventBus.getDefault().post(eventBusBaseData);
    }

    /**
     * Ignores null. Empty cover, title and announcement leave whatever the views already show, so
     * the server refresh can't blank out the first paint.
     */
    private void setRoomInfo(RoomBean s) {
        if (s == null) {
            return;
        }
        if (!TextUtils.isEmpty(s.cover)) {
            ImageLoader.loadRounded(iv_profile_head, s.cover, 16);
        }
        if (!TextUtils.isEmpty(s.title)) {
            tv_profile_name.setText(s.title);
        }
        // Types 0 to 3 each set a tag text, an icon and a background; any other type leaves the
        // previous tag as it was.
        switch (s.type) {
            case 0:
                tv_profile_tag.setText(mContext.getResources().getText(R.string.str_chat));
                iv_identify.setImageResource(R.drawable.icon_chat);
                lin_identify.setBackground(mContext.getResources().getDrawable(R.drawable.shape_10r_ffcd54));
                break;
            case 1:
                tv_profile_tag.setText(mContext.getResources().getText(R.string.str_dating));
                iv_identify.setImageResource(R.drawable.icon_dating);
                lin_identify.setBackground(mContext.getResources().getDrawable(R.drawable.shape_10r_ff438b_ff45bf));
                break;
            case 2:
                tv_profile_tag.setText(mContext.getResources().getText(R.string.str_cp));
                iv_identify.setImageResource(R.drawable.icon_cp);
                lin_identify.setBackground(mContext.getResources().getDrawable(R.drawable.shape_10r_9f40ff_7c40ff));
                break;
            case 3:
                tv_profile_tag.setText(mContext.getResources().getText(R.string.str_live));
                iv_identify.setImageResource(R.drawable.icon_live_small_white);
                lin_identify.setBackground(mContext.getResources().getDrawable(R.drawable.shape_10r_ff438b_ff45bf));
                break;
        }
        // Cached for the full-list header, which reads it when initMember builds that header.
        roomMembers = s.roomMembers;
        tv_member_num.setText(String.valueOf(s.roomMembers));
        // Join state comes from the shared RoomData, not from the bean, so it follows joins made
        // anywhere in the app.
        setRoomJoinStatus(RoomManager.getInstance().getRoomData().getIdentification());
        if (!TextUtils.isEmpty(s.announcement)) {
            tv_announcement.setText(s.announcement);
        }
        // displayId feeds the copy action; the label reads, for example, "ID:12345" for room id
        // 12345.
        displayId = s.roomId;
        tv_profile_id.setText("ID:" + s.roomId);
    }

    private void setRoomJoinStatus(int identify) {
        if (identify == 0) {
            tv_join_room.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the layout doesn't shift when the user joins.
            tv_join_room.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * measure(0, 0) measures the content with no size limits before the popup is created. The
     * popup is created focusable and has a background drawable set.
     */
    private void showReportPopWindow(ImageView view, String vsid, String userId) {
        View contentView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.dialog_pop_report_popwindow, null);
        contentView.measure(0, 0);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Un-join is hidden when identification is 0, the same not-joined state in which the join
        // button shows.
        if (RoomManager.getInstance().getRoomData().getIdentification() == 0) {
            contentView.findViewById(R.id.lin_un_join_room).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.lin_un_join_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unJoinRoom();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.lin_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLocator.get(Yiha_Service.class).goReportActivity(vsid, userId);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.lin_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, then the room bean's userId is stored, not the userId
                // argument.
                popupWindow.dismiss();
                saveBlockInfo(vsid,mRoomBean.userId);
            }
        });

        // The width value only positions the popup. Owners and admins lose the un-join row and get
        // the narrower 100 dp.
        int popupWindowWidth = 150;
        if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
            contentView.findViewById(R.id.lin_un_join_room).setVisibility(View.GONE);
            popupWindowWidth = 100;
        }
        // The x offset puts the popup's left edge that many dp left of the anchor's right edge.
        // Example: 150 dp at density 2 is -300 px; with a 48 px anchor, x is -252. The popup sits
        // 15 dp below the anchor.
        int xoffInPixels = -DisplayUtils.dpToPx(AppContextHolder.context, popupWindowWidth);
        popupWindow.showAsDropDown(view, xoffInPixels + view.getWidth(), DisplayUtils.dpToPx(AppContextHolder.context, 15));
    }

    /**
     * The request status follows the current state: identification 0 sends 1, anything else sends
     * 0. From the menu this is reached only when identification isn't 0, so it sends 0.
     */
    private void unJoinRoom() {
        RoomData data = RoomManager.getInstance().getRoomData();
        RoomJoinManageAo ao = new RoomJoinManageAo();
        ao.roomId = mRoomBean.roomId;
        ao.userId = getMyUserId();
        ao.status = data.getIdentification() == 0 ? 1 : 0;
        RoomModel.getInstance().manageJoinRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map s) {
                data.changeJoin();
                ToastUtils.showResToast(R.string.str_success);
                setRoomJoinStatus(data.getIdentification());
                RoomInfoUpdateBean updateBean = new RoomInfoUpdateBean();
                updateBean.identification = data.getIdentification();
                updateBean.type = 1;
                EventBus.getDefault().post(updateBean);
                EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
            }

            // Unlike joinRoom, a failure here shows the server message as a notification toast.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.showNotificationToast(mContext, message);
            }
        });
    }

    /**
     * Returns an empty string when there is no user info, so requests still go out with an empty
     * user id.
     */
    public String getMyUserId() {
        UserInfoBean infoBean = CoroutineUtilsKt.getUserInfo(mContext).userInfo;
        return infoBean == null ? "" : infoBean.userId;
    }


    /**
     * The layout has to be set before initProfile, which looks up every view in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_info_profile);
        initProfile();

    }

    @Override
    public void show() {
        //判断当前是否已显示
        if (isShowing()) {
            return;
        }
        // Window attributes are changed after super.show so they apply to the window being shown;
        // any exception is printed and the dialog stays as shown.
        try {
            super.show();
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams layout = window.getAttributes();
                layout.dimAmount = 0f; // 背景透明

                // Width is the screen width less 60 dp, height a fixed 396 dp, centred vertically.
                layout.width = DisplayUtils.getScreenWidth(AppContextHolder.context) - DisplayUtils.dp(60);
                layout.height = DisplayUtils.dp(396);
                window.setAttributes(layout);
                window.setGravity(Gravity.CENTER_VERTICAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is read at tap time, so it can be set before or after the full member list is
     * opened.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
