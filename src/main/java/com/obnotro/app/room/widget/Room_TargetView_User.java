/*
 * Shows a bottom dialog with up to four rows of target cards (room, anchor, CP room and fans),
 * each row in its own horizontal pager, plus a countdown to the weekly reset. The constructor only
 * stores the state flag and the four card lists. onCreate sets the layout and reads identification
 * from the current room. It then runs initView for the views, the timer and the room owner
 * details, and initData to fill or hide each row. The timer updates its label every second and
 * dismisses the dialog when it ends. show sizes the window after showing it.
 */
package com.obnotro.app.room.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CurrentRoom;

import app.image.DisplayUtils;
import app.image.ImageLoader;
import locator.ServiceLocator;

import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import okio.AppUtils;

public class Room_TargetView_User extends Dialog implements View.OnClickListener {

    public View body_view;
    public ImageView iv_rule;
    public TextView tv_countdown_time;
    public TargetViewPager_User room_target, anchor_target, cp_room_target, fans_target;
    public LinearLayout ll_anchor_target, ll_room_target, ll_cpRoom_target, ll_fans_target;
    /**
     * Card lists for the four rows. The constructor replaces them with the passed lists, and
     * initData reads their size, so they must be non-null.
     */
    private List<TargetBean.Card> roomTargetList = new ArrayList<>();
    private List<TargetBean.Card> anchorTargetList = new ArrayList<>();
    private List<TargetBean.Card> cpRoomTargetList = new ArrayList<>();
    private List<TargetBean.Card> fansTargetList;
    private Context mContext;
    /**
     * Room identification read in onCreate. Values above 1 show the rules button.
     */
    private int identification;

    private CountDownTimer startDownTimer;
    private long currentTime = 0;
    private long totalTime = 0;
    /**
     * Constructor flag: 0 shows the parent_lock view and any other value hides it.
     */
    private int state;

    /**
     * Uses the bottom_dialog style. Nothing is inflated until onCreate.
     */
    public Room_TargetView_User(int state, @NonNull Context context, List<TargetBean.Card> roomTargetList, List<TargetBean.Card> anchorTargetList, List<TargetBean.Card> cpRoomTargetList,
                                List<TargetBean.Card> fansTargetList) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.state = state;
        this.roomTargetList = roomTargetList;
        this.anchorTargetList = anchorTargetList;
        this.cpRoomTargetList = cpRoomTargetList;
        this.fansTargetList = fansTargetList;
    }

    /**
     * Each non-empty list shows its row and initializes its pager with the cards and a row index:
     * 0 room, 1 anchor, 2 CP room, 3 fans. The offscreen limit equals the card count, so 3 cards
     * keep all 3 pages built. An empty list hides its row.
     */
    private void initData() {
        if (roomTargetList.size() > 0) {
            ll_room_target.setVisibility(View.VISIBLE);
            room_target.init(roomTargetList, 0);
            room_target.setOffscreenPageLimit(roomTargetList.size());
        } else {
            ll_room_target.setVisibility(View.GONE);
        }
        if (anchorTargetList.size() > 0) {
            ll_anchor_target.setVisibility(View.VISIBLE);
            anchor_target.init(anchorTargetList, 1);
            anchor_target.setOffscreenPageLimit(anchorTargetList.size());
        } else {
            ll_anchor_target.setVisibility(View.GONE);
        }
        if (cpRoomTargetList.size() > 0) {
            ll_cpRoom_target.setVisibility(View.VISIBLE);
            cp_room_target.init(cpRoomTargetList, 2);
            cp_room_target.setOffscreenPageLimit(cpRoomTargetList.size());
        } else {
            ll_cpRoom_target.setVisibility(View.GONE);
        }
        if (fansTargetList.size() > 0) {
            ll_fans_target.setVisibility(View.VISIBLE);
            fans_target.init(fansTargetList, 3);
            fans_target.setOffscreenPageLimit(fansTargetList.size());
        } else {
            ll_fans_target.setVisibility(View.GONE);
        }

    }

    /**
     * Must run after setContentView, because every view is looked up in that layout. It also
     * creates and starts a new countdown timer.
     */
    private void initView() {
        View view = findViewById(R.id.parent_lock);
        if (state == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        body_view = findViewById(R.id.body_view);
        iv_rule = findViewById(R.id.iv_rule);
        tv_countdown_time = findViewById(R.id.tv_countdown_time);
        room_target = findViewById(R.id.room_target);
        cp_room_target = findViewById(R.id.cpRoom_target);
        fans_target = findViewById(R.id.fans_target);
        anchor_target = findViewById(R.id.anchor_target);
        ll_room_target = findViewById(R.id.ll_room_target);
        ll_anchor_target = findViewById(R.id.ll_anchor_target);
        ll_cpRoom_target = findViewById(R.id.ll_cpRoom_target);
        ll_fans_target = findViewById(R.id.ll_fans_target);
        iv_rule.setVisibility(identification > 1 ? View.VISIBLE : View.GONE);
        iv_rule.setOnClickListener(this);
        body_view.setOnClickListener(this);
        totalTime = AppUtils.secondsUntilMidnightGmt8();
        // Both counters end up holding the value from AppUtils.secondsUntilWeekReset(). The timer runs totalTime seconds,
        // e.g. 90 gives 90,000 ms with a tick every 1,000 ms.
        currentTime = totalTime = AppUtils.secondsUntilWeekReset();

        // When the timer reaches the end it calls dismiss, which also cancels and clears this
        // timer.
        startDownTimer = new CountDownTimer(totalTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label follows millisUntilFinished, rounded up to whole seconds.
                currentTime = (millisUntilFinished + 999) / 1000;
                // For example, 89,001 ms left gives (89,001 + 999) / 1000 = 90 seconds, while
                // exactly 89,000 ms gives 89.
                tv_countdown_time.setText(getContext().getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        // Sets the label from currentTime before the first tick is delivered.
        tv_countdown_time.setText(getContext().getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
        startDownTimer.start();

        room_target.setOnItemChangeListener(new TargetViewPager_User.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        // Each pager gets a 15 dp gap between its pages, converted to pixels for this context.
        room_target.setPageMargin(AppHelpers.dpToPx(mContext, 15));

        anchor_target.setOnItemChangeListener(new TargetViewPager_User.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        anchor_target.setPageMargin(AppHelpers.dpToPx(mContext, 15));

        cp_room_target.setOnItemChangeListener(new TargetViewPager_User.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        cp_room_target.setPageMargin(AppHelpers.dpToPx(mContext, 15));

        fans_target.setOnItemChangeListener(new TargetViewPager_User.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        fans_target.setPageMargin(AppHelpers.dpToPx(mContext, 15));


        ImageView iv_master_head = findViewById(R.id.iv_master_head);
        TextView tv_master_name = findViewById(R.id.tv_master_name);

        // Avatar and name come from the current room and are set only when non-empty. Otherwise
        // the layout's own image and text remain.
        if (!TextUtils.isEmpty(CurrentRoom.get().avatarUrl)) {
            ImageLoader.loadPicPlaceholder(iv_master_head, CurrentRoom.get().avatarUrl);
        }

        if (!TextUtils.isEmpty(CurrentRoom.get().userName)) {
            tv_master_name.setText(CurrentRoom.get().userName);
        }
    }

    /**
     * The timer is cancelled before super.dismiss() and nulled, so a later dismiss does not cancel
     * it again. Exceptions are swallowed.
     */
    @Override
    public void dismiss() {
        try {
            if (startDownTimer != null) {
                startDownTimer.cancel();
                startDownTimer = null;
            }
            super.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    public void onClick(View v) {
        // The rules URL carries the current time and the user's role and anchorRole, with no
        // newAnchor flag.
        if (v.getId() == R.id.iv_rule) {
            String url = AppHelpers.targetRulesUrl();
            UserInfoBean userInfoBean = SessionAndViewUtils.getCurrentUser();
            url = url + "?time=" + System.currentTimeMillis() + "&role=" + userInfoBean.role + "&anchorRole=" + userInfoBean.anchorRole;
            ServiceLocator.get(Yiha_Service.class).startWebView(mContext, url, "NO_TITLE");
        } else if (v.getId() == R.id.body_view) {
            // Closing through dismiss also stops the countdown.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_target_user);
        // initView reads identification, so it is loaded first
        identification = CurrentRoom.get().identification;
        initView();
        initData();

    }

    @Override
    public void show() {
        // Returns early when already showing, so a repeated call does not reapply the window
        // settings.
        if (isShowing()){
            return;
        }
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                // Applied after super.show(): the keyboard does not resize the window, nothing
                // behind it is dimmed, and it is full width at 80% of the screen height, pinned to
                // the bottom. For example, a 1,000 px screen gives 800 px. Errors are printed and
                // the call returns.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                layoutParams.dimAmount = 0.0f;
                layoutParams.height = (int) (DisplayUtils.getScreenHeight(mContext) * 0.8f);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
