/*
 * Shows the current room level. After the layout is inflated, it binds its views, then queries the
 * room level detail for the current user's id. From the reply it fills in the grades, an exp
 * count, the cover image, a progress bar and the mic and gift exp counters. A reply that arrives
 * while the host activity is finishing or destroyed is dropped.
 */
package com.obnotro.app.room.level;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.image.ImageLoader;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

public class Room_RoomLevelFragment extends BaseFragment {
    public static final String TAG = Room_RoomLevelFragment.class.getSimpleName();
    /**
     * refreshData gives this bar whole percentages.
     */
    private ProgressBar progressBar;
    private TextView tv_cur_grade;
    private TextView tv_next_grade;
    private TextView tv_cur_exp;
    private TextView tv_mic_cur_exp;
    private TextView tv_mic_next_exp;
    private ImageView iv_cover;
    private ImageView iv_bonus;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_level;
    }

    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        initView(view);
        // initView must run first, because the callback's refreshData writes into the views that
        // it binds.
        initData();
    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.progressView);
        tv_cur_grade = view.findViewById(R.id.room_level_cur_grade);
        tv_next_grade = view.findViewById(R.id.room_level_next_grade);
        tv_cur_exp = view.findViewById(R.id.room_level_cur_exp);
        iv_cover = view.findViewById(R.id.room_level_cover);
        tv_mic_cur_exp = view.findViewById(R.id.room_level_mic_cur_exp);
        // Bound to the gift exp view; refreshData fills it from channel 1.
        tv_mic_next_exp = view.findViewById(R.id.room_level_gift_cur_exp);
        iv_bonus = view.findViewById(R.id.room_level_bonus_icon);
        iv_bonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Fetches the level for the id from SessionAndViewUtils.getUserId(). A null response leaves the views as laid out.
     */
    private void initData() {
        Room_RoomLevelAo ao = new Room_RoomLevelAo();
        ao.userId = SessionAndViewUtils.getUserId();
        RoomServiceProxy.queryRoomLevelDetail(ao, new RetrofitCallback<Room_RoomLevelBean>() {
            @Override
            public void onSuccess(Room_RoomLevelBean info) {
                if (info != null) {
                    refreshData(info);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    public static Fragment newInstance() {
        return new Room_RoomLevelFragment();
    }


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives no creation extras to view-model factories used through this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    private void refreshData(Room_RoomLevelBean bean) {
        // The reply can arrive after the host has gone. Returning here keeps the text, image and
        // string lookups away from a dead activity.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        tv_cur_grade.setText("Lv." + bean.getGrade());
        tv_next_grade.setText("Lv." + bean.getNextGrade());
        // With totalExp 1000 and upgradeExp 250, the text shown is 750/1000, inserted into
        // str_exp_s.
        tv_cur_exp.setText(getActivity().getString(R.string.str_exp_s, (bean.getTotalExp() - bean.getUpgradeExp()) + "/" + bean.getTotalExp()));
        ImageLoader.loadPicPlaceholder(iv_cover, bean.getCover());
        // Casting to float before dividing avoids integer division. 750/1000 gives 0.75, which is
        // set as progress 75.
        float process = (float) (bean.getTotalExp() - bean.getUpgradeExp()) / bean.getTotalExp();
        progressBar.setProgress((int) (100 * process));
        List<Room_RoomLevelBean.ChannelBean> channels = bean.getChannels();
        if (channels != null) {
            for (Room_RoomLevelBean.ChannelBean channel : channels) {
                // Channel 0 fills the mic counter and channel 1 fills the gift counter. Other
                // channel values are ignored. When a channel repeats, the last entry with a
                // non-zero limit wins.
                if (channel.getChannel() == 0) {//麦位
                    if (channel.getExpLimit() != 0) {
                        String content = channel.getCurExp() + "/" + channel.getExpLimit();
                        SpannableString spanString = new SpannableString(content);
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_25d4d0));
                        // Only the current-exp digits are coloured. For 120/500 the span covers
                        // the first three characters.
                        spanString.setSpan(span, 0, String.valueOf(channel.getCurExp()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_mic_cur_exp.setText(spanString);
                    }
                } else if (channel.getChannel() == 1) {//礼物
                    // Uses the same formatting as the mic branch, but writes to tv_mic_next_exp.
                    if (channel.getExpLimit() != 0) {
                        String content = channel.getCurExp() + "/" + channel.getExpLimit();
                        SpannableString spanString = new SpannableString(content);
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_25d4d0));
                        spanString.setSpan(span, 0, String.valueOf(channel.getCurExp()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_mic_next_exp.setText(spanString);
                    }
                }
            }
        }
    }
}
