/*
 * Shows a centered dialog that lists users currently on the mic in a room and lets the viewer kick
 * one out. Construction runs init, which inflates the layout, sizes the window and calls
 * afterInject. afterInject wires up the list and its kick button, then calls requestData.
 * requestData fills the adapter from the on-mic query, keeping only users whose mic the room data
 * does not report as muted. Pressing a row's kick button calls kickOutUser, which sends the
 * request and removes that user from the list once the server confirms.
 */
package com.obnotro.app.room.room.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.storage.DisplayMetricsUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.member.MicroActionAdapterDecoration;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * <p>
 * 麦上用户列表，可将用户踢出
 */
public class BlockDetailView extends Dialog {

    /**
     * Used for inflation, the layout manager, the item decoration and error toasts.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private TextView giftDetailTitle;
    private LinearLayoutManager layoutManager;
    /**
     * Created in afterInject; both network callbacks check it for null before using it.
     */
    private BlockItemAdapter actionAdapter;
    /**
     * Room whose on-mic users are listed and from which users are kicked; sent in both requests.
     */
    private String roomId;

    public BlockDetailView(Context context, String roomId) {
        super(context, R.style.center_dialog);
        mContext = context;
        this.roomId = roomId;
        init();
    }

    /**
     * 踢出麦位用户
     *
     * @param position 列表中的位置
     */
    private void kickOutUser(final int position) {
        // The bean is captured at click time, so the success callback can find the same user even
        // if the list has changed in the meantime.
        final MemberBean bean = actionAdapter.getData().get(position);
        MemberAo ao = new MemberAo();
        ao.targetUserId = bean.userId;
        ao.targetAppId = bean.appId;
        // The caller's ID comes from the stored registration info here, whereas requestData uses
        // RoomManager.getMyUserId().
        ao.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext).userInfo.userId;
        ao.roomId = roomId;

        RoomModel.getInstance().kickOutUser(ao, new RetrofitCallback<Object>() {
            // On failure, the server's message is shown as a toast and the list is left unchanged.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showNotificationToast(mContext,msg);
            }

            @Override
            public void onSuccess(Object o) {
                // The reply arrives later, when the list may already have been replaced or
                // shortened, so the kicked user's current index is looked up before removing.
                if (actionAdapter != null) {
                    int index = actionAdapter.getData().indexOf(bean);
                    if (index >= 0) {
                        actionAdapter.remove(index);
                    }
                }
                ToastUtils.showResToast(R.string.str_success);
            }
        });
    }

    /**
     * 加载麦上未被禁麦的用户列表
     */
    private void requestData() {
        final MemberAo ao = new MemberAo();
        ao.userId = RoomManager.getMyUserId();
        ao.roomId = roomId;
        RoomModel.getInstance().queryOnMicUsersByChannel(ao, new RetrofitCallback<List<MemberBean>>() {
            // Only success is handled; on an error, the list keeps its previous contents.
            @Override
            public void onSuccess(List<MemberBean> data) {
                if (actionAdapter != null) {
                    // A new list is built instead of filtering data in place. If the room data is
                    // null, every user is dropped, so the list comes out empty; a null response
                    // also gives an empty list.
                    List<MemberBean> list = new ArrayList<>();
                    if (data != null) {
                        for (MemberBean bean : data) {
                            // 过滤掉已被禁麦的用户
                            if (RoomManager.getInstance().getRoomData() != null
                                    && !RoomManager.getInstance().getRoomData().isMicroMuteByUserId(bean.userId,bean.appId)) {
                                list.add(bean);
                            }

                        }
                    }
                    // setNewData replaces the whole list, so repeating the request does not
                    // duplicate rows.
                    actionAdapter.setNewData(list);
                }
            }
        });
    }

    public void afterInject(View containerView) {
        giftDetailTitle = containerView.findViewById(R.id.gift_detail_title);
        containerView.findViewById(R.id.gift_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = containerView.findViewById(R.id.recyclerView_block_list);
        //管理整个recycle
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MicroActionAdapterDecoration(mContext));
        // Starts with null data; rows appear only after requestData succeeds.
        actionAdapter = new BlockItemAdapter(R.layout.a_room_blcok_list_item, null);
        recyclerView.setAdapter(actionAdapter);
        // The position passed in is the row's index at click time, and kickOutUser uses it to pick
        // the bean.
        actionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_block) {
                    kickOutUser(position);
                }
            }
        });

        requestData();
    }

    public class BlockItemAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

        public BlockItemAdapter(int layoutResId, List<MemberBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MemberBean item) {
            // Registering tv_block as a child click target is what makes the adapter's
            // OnItemChildClickListener fire for that button.
            helper.addOnClickListener(R.id.tv_block);
            helper.setText(R.id.tv_nickname, item.userName);
            helper.setText(R.id.tv_id, "ID:" + item.getDisplayId());
            ImageLoader.loadAvatarPlaceholder((ImageView) helper.getView(R.id.iv_member_avatar), item.avatarUrl);
        }
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View containerView = inflater.inflate(getLayoutId(), null);
        setContentView(containerView);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes 80% of the screen width and 50% of its height; for example, a 1080 x
        // 2340 px screen gives 864 x 1170 px.
        params.width = (int) (DisplayMetricsUtil.getScreenWidth() * 0.8);
        params.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.5);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // afterInject runs last, after setContentView, so its findViewById calls find the inflated
        // views.
        afterInject(containerView);
    }

    public int getLayoutId() {
        return R.layout.a_popview_block_detail;
    }
}
