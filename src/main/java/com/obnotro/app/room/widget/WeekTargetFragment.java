/*
 * Shows a weekly target screen: up to four pager sections of target cards, a lock panel for the
 * anchor section, and a countdown label. getLayoutId reads a JSON list of TargetBean from the
 * arguments and sorts the cards by type into four lists, setting the lock flag from the type 1
 * entry. afterInject then binds the views and starts the countdown (initView), and fills each
 * section from its list (initData). So initData relies on parsing having run first. The countdown
 * timer is held until dismiss cancels it, which onDestroyView calls.
 */
package com.obnotro.app.room.widget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.concurrent.futures.CurrentRoom;

import com.dallavan.match.common.room.RoundHorizontalProgressBar;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import base.BaseFragment;
import app.logproducer.AppContextHolder;
import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import okio.AppUtils;

public class WeekTargetFragment extends BaseFragment {
    private CountDownTimer startDownTimer;
    /**
     * Each list holds the cards of one TargetBean type, as sorted in getLayoutId: 0 room, 1
     * anchor, 2 cp room, 3 fans.
     */
    public List<TargetBean.Card> roomTargetList = new ArrayList();
    public List<TargetBean.Card> anchorTargetList = new ArrayList();
    public List<TargetBean.Card> cpRoomTargetList = new ArrayList();
    public List<TargetBean.Card> fansTargetList = new ArrayList();
    public List<TargetBean> targetBeans;
    public RelativeLayout ll_room_target;
    public RelativeLayout ll_anchor_target;
    public RelativeLayout ll_cpRoom_target;
    public RelativeLayout ll_fans_target;
    public TargetViewPager_New room_target;
    public TargetViewPager_New anchor_target;
    public TargetViewPager_New cp_room_target;
    public TargetViewPager_New fans_target;
    public TextView tv_countdown_time;

    /**
     * currentTime is the seconds left shown in the label; totalTime is the seconds until reset
     * when the timer was built.
     */
    private long currentTime = 0;
    private long totalTime = 0;
    private  boolean isOld = false;

    public View rootView;

    /**
     * True only when the type 1 bean has state 0 and the session user equals the current room's
     * user; it decides between the lock panel and the anchor pager.
     */
    public boolean lock=false;

    private String json;
    /**
     * With this constructor, json stays null until getLayoutId reads it back from the arguments.
     */
    public WeekTargetFragment() {
    }

    /**
     * json is kept in the arguments, so a page the system makes again has it.
     */
    public WeekTargetFragment(String  json) {
        this.json=json;
        Bundle args = new Bundle();
        args.putString("json", json);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        // Arguments take priority; without them the field set by the one-argument constructor is
        // parsed.
        if (getArguments() != null) {
            json = getArguments().getString("json");
        }

        // The anonymous TypeToken keeps the generic element type, so Gson builds TargetBean
        // objects rather than maps.
        List<TargetBean> parsedBeans = new Gson().fromJson(json, new TypeToken<ArrayList<TargetBean>>() {
        }.getType());
        targetBeans = parsedBeans;
        // A type 1 bean with three cards adds three cards to anchorTargetList. Types outside 0 to
        // 3 fall through the switch and are dropped. Several beans of one type append into the
        // same list, and lock keeps the value from the last type 1 bean.
        for (TargetBean b : targetBeans) {
            switch (b.type) {
                case 0:
                    roomTargetList.addAll(b.cards);
                    break;
                case 1:
                    // Locked when the anchor target is not yet unlocked and the viewer is the current user
                    lock=b.state==0&& TextUtils.equals(SessionAndViewUtils.getUserId(), CurrentRoom.get().userId);
                    anchorTargetList.addAll(b.cards);
                    break;
                case 2:
                    cpRoomTargetList.addAll(b.cards);
                    break;
                case 3:
                    fansTargetList.addAll(b.cards);
                    break;
            }
        }
        return R.layout.fragment_weektarget_new;
    }


    @Override
    public void afterInject(View rootView) {
        // initView must come first: it binds the pager and layout fields that initData
        // dereferences.
        super.afterInject(rootView);
        this.rootView = rootView;
        initView();
        initData();

    }



    private void initData(){


        // A section is visible only with at least one card. The second init argument is the type
        // code, and the offscreen limit equals the card count, so every page stays built.
        if (roomTargetList.size() > 0) {
            ll_room_target.setVisibility(View.VISIBLE);
            room_target.init(roomTargetList, 0,isOld);
            room_target.setOffscreenPageLimit(roomTargetList.size());

        }else {
            ll_room_target.setVisibility(View.GONE);
        }


        // Only the room's own user gets lock handling: the lock panel, with a click that calls
        // goApplyHostWeb, or the panel hidden when unlocked.
        if(TextUtils.equals(SessionAndViewUtils.getUserId(), CurrentRoom.get().userId)){
            if(anchorTargetList!=null&&anchorTargetList.size()>0){
                if(lock){
                    rootView.findViewById(R.id.rl_target_lock).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceLocator.get(Yiha_Service.class).goApplyHostWeb();
                        }
                    });
                    setLockData(anchorTargetList);
                    anchor_target.setVisibility(View.GONE);
                }else {
                    anchor_target.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.rl_target_lock).setVisibility(View.GONE);
                }
            }
        }



        // This check runs for every viewer. lock was set under the same user check, so other
        // viewers reach the pager branch.
        if (anchorTargetList != null && anchorTargetList.size() > 0) {
            ll_anchor_target.setVisibility(View.VISIBLE);
            // When locked, the anchor pager is hidden and never initialised; setLockData has
            // already filled the panel.
            if(lock){
                anchor_target.setVisibility(View.GONE);
            }else {
                anchor_target.setVisibility(View.VISIBLE);
                anchor_target.init(anchorTargetList, 1,isOld);
                anchor_target.setOffscreenPageLimit(anchorTargetList.size());
            }

        }else {
            ll_anchor_target.setVisibility(View.GONE);
        }

        if (cpRoomTargetList.size() > 0) {
            ll_cpRoom_target.setVisibility(View.VISIBLE);
            cp_room_target.init(cpRoomTargetList, 2,isOld);
            cp_room_target.setOffscreenPageLimit(cpRoomTargetList.size());

        }else {
            ll_cpRoom_target.setVisibility(View.GONE);
        }

        if (fansTargetList.size() > 0) {
            ll_fans_target.setVisibility(View.VISIBLE);
            fans_target.init(fansTargetList, 3,isOld);
            fans_target.setOffscreenPageLimit(fansTargetList.size());


        }else {
            ll_fans_target.setVisibility(View.GONE);
        }

    }



    private void initView(){
        room_target = rootView.findViewById(R.id.room_target);
        cp_room_target = rootView.findViewById(R.id.cpRoom_target);
        fans_target = rootView.findViewById(R.id.fans_target);
        anchor_target = rootView.findViewById(R.id.anchor_target);
        ll_room_target = rootView.findViewById(R.id.ll_room_target);
        ll_anchor_target = rootView.findViewById(R.id.ll_anchor_target);
        ll_cpRoom_target = rootView.findViewById(R.id.ll_cpRoom_target);
        ll_fans_target = rootView.findViewById(R.id.ll_fans_target);
        tv_countdown_time = rootView.findViewById(R.id.tv_countdown_time);

        // totalTime is counted in seconds. Each timer tick sets currentTime from the time left, so
        // the label counts down once per second.
        currentTime = totalTime = AppUtils.secondsUntilWeekReset();

        // Runs for totalTime seconds in milliseconds and ticks every 1000 ms.
        startDownTimer = new CountDownTimer(totalTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4500 ms gives (4500+999)/1000 = 5, and 4000 ms gives
                // 4. The label therefore reaches 0 only in onFinish.
                currentTime = (millisUntilFinished + 999L) / 1000L;
                tv_countdown_time.setText(AppContextHolder.context.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
            }

            @Override
            public void onFinish() {
                // Pins the label at zero, since the last tick may still have shown 1.
                currentTime = 0;
                tv_countdown_time.setText(AppContextHolder.context.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
            }
        };
        // Shows the full remaining time at once, before the timer reports.
        tv_countdown_time.setText(AppContextHolder.context.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
        startDownTimer.start();
        room_target.setOnItemChangeListener(new TargetViewPager_New.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        // 10 dp is converted to pixels for the current screen density; all four pagers use the
        // same gap.
        room_target.setPageMargin(AppHelpers.dpToPx(mContext,10));
        anchor_target.setOnItemChangeListener(new TargetViewPager_New.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        anchor_target.setPageMargin(AppHelpers.dpToPx(mContext,10));
        cp_room_target.setOnItemChangeListener(new TargetViewPager_New.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        cp_room_target.setPageMargin(AppHelpers.dpToPx(mContext,10));
        fans_target.setOnItemChangeListener(new TargetViewPager_New.OnItemChangeListener() {
            @Override
            public void onItemSelected(int position) {

            }
        });
        fans_target.setPageMargin(AppHelpers.dpToPx(mContext,10));
    }

    /**
     * Only the first card is used. An empty list returns before the panel is made visible, leaving
     * it as laid out.
     */
    private void setLockData(List<TargetBean.Card> cards) {
        if (cards.size() == 0) {
            return;
        }
        TargetBean.Card card = cards.get(0);
        rootView.findViewById(R.id.rl_target_lock).setVisibility(View.VISIBLE);
        ImageView iv_lock_reward = rootView.findViewById(R.id.iv_lock_reward);
        TextView tv_lock_reward = rootView.findViewById(R.id.tv_lock_reward);
        // A null reward hides both the icon and the text. Otherwise rewardType 0 picks one icon
        // and any other value picks the second.
        if (card.reward == null) {
            tv_lock_reward.setVisibility(View.GONE);
            iv_lock_reward.setVisibility(View.GONE);
        } else {
            // A reward of 50 shows "+50 ", with a trailing space before the icon.
            tv_lock_reward.setText("+" + card.reward + " ");
            tv_lock_reward.setVisibility(View.VISIBLE);
            if (card.rewardType == 0) {
                iv_lock_reward.setBackgroundResource(R.drawable.icon_target_reward);
            } else {
                iv_lock_reward.setBackgroundResource(R.drawable.icon_target_reward_2);
            }
        }

        TextView tvTime = rootView.findViewById(R.id.tv_lock_exp_3);
        TextView tvLockExp2 = rootView.findViewById(R.id.tv_lock_exp_2);
        // validDays 3 and validDaysLimit 7 show "3/7" followed by the days string.
        tvTime.setText(card.validDays + "/" + card.validDaysLimit + AppContextHolder.context.getResources().getString(R.string.str_days));
        tvLockExp2.setText(card.giftCurExp + "/" + card.giftExpLimit);
        RoundHorizontalProgressBar progressBar = rootView.findViewById(R.id.lock_progress_bar_1);
        // The maximum is set before the progress, so ProgressBar does not clamp the new progress
        // to the old maximum. For example, 40 of 100 fills 40%.
        progressBar.setMax(card.giftExpLimit);
        progressBar.setProgress(card.giftCurExp);

        TextView tvReward = rootView.findViewById(R.id.tv_lock_today_video_live_duration);
        // Integer division by 60 truncates: values 125 and 600 show "2/10" followed by the minutes
        // string.
        tvReward.setText((card.onMicWeeklyDuration / 60L) + "/" + (card.onMicWeeklyDurationLimit / 60L) + AppContextHolder.context.getResources().getString(R.string.str_mins));
    }


    /**
     * The field is nulled after cancel, so calling dismiss again does nothing.
     */
    public void dismiss(){
        if(startDownTimer!=null){
            startDownTimer.cancel();
            startDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops ticks from writing to the label once the view is destroyed.
        dismiss();
    }
}
