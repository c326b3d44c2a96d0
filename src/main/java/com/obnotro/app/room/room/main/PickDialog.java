/*
 * Shows a bottom sheet where the user picks one occupied seat and sends a pick request for it. The
 * dialog takes the room data's seat beans that have status 1, a user and role 3, and lays them out
 * in a four-column grid. The chosen seat is marked by the isPickSelect flag on each bean, and
 * setData and refreshData clear and reset that flag whenever they rebuild the list. A countdown on
 * a main-looper Handler starts from the pick info's tick time. When it runs out, the dialog closes
 * itself and asks the view to query the pick info again.
 */
package com.obnotro.app.room.room.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.data.PickAo;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.PickBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.DisplayUtils;
import app.image.ImageLoader;

public class PickDialog extends Dialog {
    /**
     * Uses the main looper so the countdown runnable runs on the UI thread and can update the time
     * text directly.
     */
    public Handler handlerBossTimeDown = new Handler(Looper.getMainLooper());
    public TextView tv_boss_pickgirl_timedown;
    public ClickListener clickListener;
    public RoomContract.IView iView;
    /**
     * Whole seconds left in the countdown. initView sets it, and each tick of the runnable lowers
     * it by one.
     */
    public int intBossChoiceTime;
    public Activity activity;

    public PickDialog(RoomContract.IView iView, Activity activity, ClickListener clickListener) {
        // The window is pinned to the bottom, spans the full width and is 340 dp tall.
        super(activity, R.style.ActionSheetDialogStyle);

        this.clickListener = clickListener;
        this.activity = activity;
        this.iView = iView;

        View view = View.inflate(getContext(), R.layout.dialog_pick, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Decor padding is cleared so the content really reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtils.dpToPx(AppContextHolder.context, 340);
        dialogWindow.setAttributes(lp);
        // Back press cannot cancel the dialog, so it only closes when the countdown ends or when
        // dismiss is called.
        setCancelable(false);

        // Must run after setContentView, because initView looks up views in the inflated layout.
        initView();
    }

    /**
     * Sends the pick for the given seat. Only success is handled: the room's pick info is updated
     * first and the listener is called after that. If the request fails, nothing here reacts and
     * the dialog stays open.
     */
    private void clickPickView(MicroBean microBean) {
        PickAo ao = new PickAo();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.userId = SessionAndViewUtils.getUserId();
        // The raw orderNo is sent, while the grid shows orderNo + 1. For example, orderNo 2 is
        // sent as "2" but labelled "3".
        ao.seatNo = "" + microBean.orderNo;
        ao.targetAppId = "" + microBean.userInfo.appId;
        ao.targetUserId = microBean.userInfo.userId;
        ao.pickId = "" + RoomManager.getInstance().getRoomData().getPickId();
        RoomModel.getInstance().pick(ao, new RetrofitCallback<PickBean>() {
            @Override
            public void onSuccess(PickBean data) {
                // The server's pick and padding times are stored before the listener runs, so code
                // triggered by the listener already reads the new values.
                RoomManager.getInstance().getRoomData().getQueryPickInfoBean().setPickTime(data.getPickTime());
                RoomManager.getInstance().getRoomData().getQueryPickInfoBean().setPaddingTime(data.getPaddingTime());

                // The dialog does not dismiss itself here; closing it after a pick is left to the
                // listener or to the countdown.
                clickListener.choiceAnchor(microBean.userInfo.userId, microBean.userInfo.appId);
            }
        });
    }

    public interface ClickListener {

        void choiceAnchor(String userId, String appId);
    }

    /**
     * Binds one grid cell per seat bean. A cell's click changes only the selection flags, and the
     * request itself is sent by the pick button set up in initView.
     */
    public BaseQuickAdapter<MicroBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<MicroBean, BaseViewHolder>(R.layout.dialog_item_pick) {
        @Override
        public void convert(BaseViewHolder helper, MicroBean item) {

            View bgBottomView = helper.getView(R.id.view_bg_bottom);
            View bgTopView = helper.getView(R.id.view_bg_top);

            TextView tvSeatNum = (TextView) helper.getView(R.id.tv_seat_num);
            ImageView iv_room_owner = helper.getView(R.id.iv_room_owner);

            // Addition runs left to right, so orderNo + 1 is computed as a number before it
            // becomes text. For example, orderNo 0 shows "1".
            tvSeatNum.setText(item.orderNo + 1 + "");

            if (item.role == 3) {
                tvSeatNum.setBackgroundResource(R.drawable.shape_4r_fe00dc);
            } else {
                tvSeatNum.setBackgroundResource(R.drawable.shape_4r_034ef9);
            }

            // The owner seat shows the owner icon in place of its number. The null checks keep
            // binding working if the item layout has no such view.
            if (item.isOwnerSeat()) {
                tvSeatNum.setVisibility(View.GONE);
                if (iv_room_owner != null) {
                    iv_room_owner.setVisibility(View.VISIBLE);
                }
            } else {
                tvSeatNum.setVisibility(View.VISIBLE);
                if (iv_room_owner != null) {
                    iv_room_owner.setVisibility(View.GONE);
                }
            }

            if (item.isPickSelect) {
                bgBottomView.setVisibility(View.VISIBLE);
                bgTopView.setVisibility(View.VISIBLE);
            } else {
                bgBottomView.setVisibility(View.GONE);
                bgTopView.setVisibility(View.GONE);
            }

            ImageLoader.loadPicPlaceholder((ImageView) helper.getView(R.id.iv), item.userInfo.avatarUrl);
            helper.setText(R.id.tv_name, item.userInfo.userName);
            // Keeps exactly one cell selected: every flag is cleared, this item is set, and a full
            // rebind redraws the previously selected cell, whose position is not tracked.
            helper.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (MicroBean microBean : getData()) {
                        microBean.isPickSelect = false;
                    }
                    item.isPickSelect = true;
                    notifyDataSetChanged();

                }
            });
        }
    };

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tv_boss_pickgirl_timedown = findViewById(R.id.tv_time);

        // The adapter gets a new list filled from the room's seat list, so later changes to the
        // room list do not reach the grid until refreshData runs.
        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();

        CopyOnWriteArrayList<MicroBean> list = new CopyOnWriteArrayList<>();


        setData(microBeans, list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(list);

        // Integer division turns the millisecond tick time into whole seconds. For example, 15500
        // becomes 15.
        intBossChoiceTime = RoomManager.getInstance().getRoomData().getQueryPickInfoBean().getTickTime() / 1000;
        tv_boss_pickgirl_timedown.setText(AppContextHolder.context.getString(R.string.str_picktime, intBossChoiceTime + ""));

        // Each tick counts down and shows the new value, reposts itself while the value is still
        // above zero, and at zero dismisses and calls queryPickInfo. Starting from 3, it shows 2,
        // then 1, then 0 and closes after about three seconds. A tick time under 1000 gives 0, so
        // the first tick goes to -1, leaves the text unchanged and closes.
        handlerBossTimeDown.postDelayed(new Runnable() {
            @Override
            public void run() {

                if ((--intBossChoiceTime) >= 0) {
                    tv_boss_pickgirl_timedown.setText(AppContextHolder.context.getString(R.string.str_picktime, intBossChoiceTime + ""));
                }
                if (intBossChoiceTime > 0)
                    handlerBossTimeDown.postDelayed(this::run, 1000);
                else {
                    dismiss();
                    iView.queryPickInfo();

                }
            }
        }, 1000);


        // Sends the first selected bean. With an empty grid nothing is selected, so the tap does
        // nothing.
        findViewById(R.id.parent_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MicroBean microBean = null;
                for (MicroBean item : baseQuickAdapter.getData()) {
                    if (item.isPickSelect) {
                        microBean = item;
                        break;
                    }
                }
                if (microBean != null) {
                    clickPickView(microBean);
                }
            }
        });
    }

    /**
     * Keeps seats with status 1, a non-null user and role 3, in the source order. It preselects
     * the owner seat if that seat qualifies, otherwise the first entry; an empty result has no
     * selection. Flags left on qualifying items from earlier use are cleared here.
     */
    private void setData(CopyOnWriteArrayList<MicroBean> microBeans, CopyOnWriteArrayList<MicroBean> list) {
        for (MicroBean microBean : microBeans) {
            if (microBean.status == 1 && microBean.userInfo != null && microBean.role == 3) {
                microBean.isPickSelect = false;
                list.add(microBean);
            }
        }
        boolean hasSelect = false;
        for (MicroBean item : list) {
            if (item.isOwnerSeat()) {
                item.isPickSelect = true;
                hasSelect = true;
                break;
            }
        }
        if (!hasSelect && list.size() > 0) {
            list.get(0).isPickSelect = true;
        }
    }

    /**
     * Rebuilds the grid from the current seat list and keeps the selection by seat orderNo. If
     * nothing was selected (-1), setData's default choice applies. If the remembered seat no
     * longer qualifies, nothing is selected; for example, when seat 4 was chosen and has emptied,
     * the new list has no selection.
     */
    public void refreshData() {
        int orderNo = -1;
        List<MicroBean> datas = baseQuickAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isPickSelect) {
                orderNo = datas.get(i).orderNo;
                break;
            }
        }

        CopyOnWriteArrayList<MicroBean> microBeans = RoomManager.getInstance().getRoomData().getMicroBeans();

        CopyOnWriteArrayList<MicroBean> list = new CopyOnWriteArrayList<>();

        if (orderNo == -1) {
            setData(microBeans, list);
        } else {
            for (MicroBean microBean : microBeans) {
                if (microBean.status == 1 && microBean.userInfo != null && microBean.role == 3) {
                    microBean.isPickSelect = false;
                    list.add(microBean);
                }
            }
            // There is no break, so every qualifying bean with the remembered orderNo is marked.
            for (MicroBean item : list) {
                if (item.orderNo == orderNo) {
                    item.isPickSelect = true;
                }
            }
        }

        // setNewData replaces the adapter's list rather than merging into it.
        baseQuickAdapter.setNewData(list);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void show() {
        // The base show is wrapped the same way, so a failed show is silently ignored.
        try {
            super.show();
        } catch (Exception e) {

        }
    }
}
