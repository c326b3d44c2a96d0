/*
 * Shows two paged lists of target cards and a countdown, all built from a JSON array kept in the
 * fragment arguments. afterInject parses the array into TargetBean objects, copies the cards of
 * type-4 beans into the anchor list and those of type-5 beans into the fans list, then binds the
 * two pagers, hiding either one whose list is empty. The countdown length comes from the rest time
 * of the last type-4 bean, and a one-second CountDownTimer rewrites the label until it reaches
 * zero. dismiss, called by the owner or by onDestroyView, cancels that timer.
 */
package com.obnotro.app.room.widget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import base.BaseFragment;
import app.logproducer.AppContextHolder;

import okio.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

public class NewAnchorTargetFragment extends BaseFragment {

    public View rootView;
    public List<TargetBean> targetBeans;
    public TargetViewPager_New liveTarget, fansTarget;
    public List<TargetBean.Card> anchorTargetList = new ArrayList<>();
    public List<TargetBean.Card> fansTargetList = new ArrayList<>();
    public TargetBean.Card targetAnchorTargetCard = null;
    public TargetBean.Card fansCard = null;
    private TextView tv_target_countDownTime;
    private CountDownTimer startDownTimer;
    private long currentTime = 0, totalTime = 0;
    private String json;

    /**
     * Public no-argument constructor for the system to re-create the fragment; the JSON then comes
     * back from the arguments in afterInject.
     */
    public NewAnchorTargetFragment() {
    }

    /**
     * json is kept in the arguments, so a page the system makes again has it.
     */
    public NewAnchorTargetFragment(String json) {
        this.json = json;
        Bundle args = new Bundle();
        args.putString("json", json);
        setArguments(args);
    }


    /**
     * Needs initView to have bound liveTarget and fansTarget first. The offscreen limit equals the
     * list size, so every page stays built.
     */
    private void initData() {
        if (anchorTargetList.size() > 0) {
            liveTarget.setVisibility(View.VISIBLE);
            liveTarget.init(anchorTargetList, 4, false);
            liveTarget.setOffscreenPageLimit(anchorTargetList.size());
        } else {
            liveTarget.setVisibility(View.GONE);
        }
        if (fansTargetList.size() > 0) {
            fansTarget.setVisibility(View.VISIBLE);
            fansTarget.init(fansTargetList, 5, false);
            fansTarget.setOffscreenPageLimit(fansTargetList.size());
        } else {
            fansTarget.setVisibility(View.GONE);
        }
    }


    private void initView() {
        liveTarget = rootView.findViewById(R.id.live_target);
        fansTarget = rootView.findViewById(R.id.fans_target);

        liveTarget.setPageMargin(AppHelpers.dpToPx(mContext, 10));
        fansTarget.setPageMargin(AppHelpers.dpToPx(mContext, 10));
    }

    @Override
    public void afterInject(View rootView) {
        super.afterInject(rootView);
        this.rootView = rootView;
        // Arguments take precedence over the field, so both constructor paths read the same JSON.
        if (getArguments() != null) {
            json = getArguments().getString("json");
        }
        TargetBean currentTargetBean = null;
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<TargetBean>>() {
        }.getType();
        targetBeans = gson.fromJson(json, type);
        for (TargetBean targetBean : targetBeans) {
            if (targetBean.type == 4) {
                // Each later type-4 bean replaces this one, so the countdown follows the last such
                // bean in the array.
                currentTargetBean = targetBean;
                anchorTargetList.addAll(targetBean.cards);
            } else if (targetBean.type == 5) {
                fansTargetList.addAll(targetBean.cards);
            }
        }

        initView();
        initData();

        tv_target_countDownTime = this.rootView.findViewById(R.id.tv_countdown_time);
        if (currentTargetBean != null) {
            // Whole seconds, truncated: a rest time of 90500 ms gives 90 s, and the timer then
            // runs 90000 ms. With no type-4 bean the total stays 0.
            totalTime = currentTargetBean.restTimeMills / 1000;
        }
        currentTime = totalTime;
        startDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label follows millisUntilFinished, rounded up to whole seconds.
                currentTime = (millisUntilFinished + 999) / 1000;
                // For example, with 89400 ms left, (89400 + 999) / 1000 gives 90, so the first
                // tick still shows the starting value.
                tv_target_countDownTime.setText(AppContextHolder.appContext.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
            }

            @Override
            public void onFinish() {
                currentTime = 0;
                tv_target_countDownTime.setText(AppContextHolder.appContext.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
            }
        };
        // Writes the full time before start, so the label is filled before the first tick arrives.
        tv_target_countDownTime.setText(AppContextHolder.appContext.getString(R.string.str_countdown_s, AppUtils.formatDurationWithDays(currentTime)));
        startDownTimer.start();

    }

    /**
     * Stops the timer; the owner calls it, and so does onDestroyView. Because the field is nulled,
     * repeat calls do nothing.
     */
    public void dismiss() {
        if (startDownTimer != null) {
            startDownTimer.cancel();
            startDownTimer = null;
        }
    }

    /**
     * Cancelling here stops ticks from writing into the label after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newanchor_target;
    }
}
