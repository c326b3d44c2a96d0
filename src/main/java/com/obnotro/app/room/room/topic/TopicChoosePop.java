/*
 * Shows a bottom popup where the user picks topics for the current room and submits them. On
 * construction it inflates the layout, starts a spinning loader and requests the room's topic
 * list. The reply becomes one grid page per topic group, paged by a ViewPager with matching tabs.
 * Taps in every grid toggle entries in the one shared selectedTopics list, which also decides
 * whether confirm is enabled. Confirm sends the selected ids as one comma-joined string, while
 * showing and dismissing dim and restore the host window.
 */
package com.obnotro.app.room.room.topic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.concurrent.futures.CurrentRoom;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.match.message.pojo.TopicDetailData;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.helper.TopicItemDecoration;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.TopicBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicChoosePop extends PopupWindow implements View.OnClickListener {

    public static final String TAG = "TopicChoosePop";

    /**
     * Cast to Activity in showAtLocation and dismiss, so it must be an Activity; also used to
     * inflate pages and show toasts.
     */
    private Context mContext;

    private TabLayout tl_topic;
    private ViewPager vp_topic;
    private TopicPagerAdapter topicPagerAdapter;

    private TextView tv_confirm;
    private ImageView tv_close;

    /**
     * Selections from every page collect here. Each item appears once, and the list order is the
     * order of the ids sent on confirm.
     */
    private List<TopicDetailData> selectedTopics = new ArrayList<>();
    private RelativeLayout rl_loading;
    private ImageView iv_loading;

    public TopicChoosePop(Context context) {
        super(context);
        mContext = context;
        initUI(mContext);
    }

    /**
     * Runs once from the constructor. The popup spans the full width, is as tall as its content,
     * takes focus and ignores touches outside it.
     */
    private void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_choose_layout, null);
        setContentView(view);
        view.measure(0, 0);
        setOutsideTouchable(false);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.tamipro_bottom_ver_pop);

        //loading
        rl_loading = view.findViewById(R.id.topic_loading_layout);
        iv_loading = view.findViewById(R.id.topic_ivLoading);

        //title
        tv_close = view.findViewById(R.id.tv_topic_close);
        tv_confirm = view.findViewById(R.id.tv_topic_confirm);

        //tablayout
        vp_topic = view.findViewById(R.id.vp_topic);
        tl_topic = view.findViewById(R.id.tl_topic);
        // Bolds the title of the newly selected tab and returns the previous one to normal, so
        // only the current tab's title is bold.
        tl_topic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //bind the viewPager with the TabLayout.
        tl_topic.setupWithViewPager(vp_topic);
        topicPagerAdapter = new TopicPagerAdapter();
        vp_topic.setAdapter(topicPagerAdapter);
        
        // Listeners are attached before setConfirmState because setOnClickListener makes a view
        // clickable again. Swapping these calls would leave confirm clickable with nothing
        // selected.
        initListener();

        loadAnimation();
        setConfirmState(new ArrayList<>());
        // The request starts while the loader spins. The pager reports 0 pages until a reply fills
        // it.
        queryTopic();
    }

    /**
     * Spins the loading icon about its centre once every 1500 ms, repeating without end at a
     * constant rate. Only queryTopic's onFinish stops it.
     */
    private void loadAnimation() {
        AnimationSet set = new AnimationSet(true);
        // 参数1：从哪个角度开始旋转
        // 参数2：转到哪个角度
        // 参数3：x轴的类型
        // 参数4：x轴的值
        // 参数5：y轴的类型
        // 参数6：y轴的值
        Animation rotateAnimation = new RotateAnimation(0f, 359f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        //设置是否重复
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //执行的时间间隔
        rotateAnimation.setStartOffset(0);
        //执行一次动画的时间
        rotateAnimation.setDuration(1500);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(rotateAnimation);

        iv_loading.startAnimation(set);
    }

    private void queryTopic() {
        TopicProxy.queryTopic(CurrentRoom.get().roomId, new RetrofitCallback<List<TopicBean>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                iv_loading.clearAnimation();
                rl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<TopicBean> topicBeans) {
                // A null list leaves the pager with no pages. Otherwise the groups and their built
                // pages are passed together, so the adapter can check that their sizes match.
                if (topicBeans != null) {
                    topicPagerAdapter.updateTopicInfo(topicBeans, generateTopics(topicBeans));
                }
            }
        });
    }

    /**
     * Replaces the tab title with a trimmed copy spanned bold or normal across its full length.
     * Tabs with null text are left alone.
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean bold) {
        if (tab != null && tab.getText() != null) {
            String text = tab.getText().toString().trim();
            SpannableString spanString = new SpannableString(text);
            StyleSpan span = bold ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
            spanString.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tab.setText(spanString);
        }
    }

    /**
     * Builds one page per topic group, in group order, so page i and tab title i describe the same
     * group.
     */
    private List<View> generateTopics(List<TopicBean> topicBeanList) {
        List<View> contentList = new ArrayList<>();
        for (TopicBean topicBean : topicBeanList) {
            contentList.add(createTopicView(topicBean.topics));
        }

        return contentList;
    }

    /**
     * Each page is a two-column grid backed by its own TopicDetailsAdapter over the group's list.
     * Its selection callback updates the item's isSelected flag and the shared selectedTopics.
     */
    private View createTopicView(List<TopicDetailData> topicDetailDataList) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.topic_choose_fm, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_topic);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new TopicItemDecoration(mContext));

        TopicDetailsAdapter adapter = new TopicDetailsAdapter(mContext, topicDetailDataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnTopicSelectListener(new TopicDetailsAdapter.OnTopicSelectListener() {
            @Override
            public void selectTopic(TopicDetailData detailData) {
                // The cap applies only to selecting: the room's existing topics plus the pending
                // selections must stay below 100. With 97 room topics and 3 selected, 97 + 3 = 100
                // hits the limit, so the toast shows and the item stays unselected. Deselecting
                // never checks the cap.
                if (!detailData.isSelected){
                    List<TopicDetailData> roomTopicList = RoomManager.getInstance().getRoomData().topicDetailDataList;

                    if ((roomTopicList.size() + selectedTopics.size()) >= 100){
                        Toast.makeText(mContext, mContext.getString(R.string.str_topic_limited), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Flips the flag first, then brings the shared list in line with it. The contains
                // checks keep one entry per item.
                detailData.isSelected = !detailData.isSelected;
                if (detailData.isSelected) {
                    if (!selectedTopics.contains(detailData)) {
                        selectedTopics.add(detailData);
                    }
                } else {
                    if (selectedTopics.contains(detailData)) {
                        selectedTopics.remove(detailData);
                    }
                }
                // Redraws the whole page so the check mark matches the new flag, then updates
                // confirm from the shared list.
                adapter.notifyDataSetChanged();
                setConfirmState(selectedTopics);
            }
        });

        return view;
    }

    /**
     * Confirm is opaque and clickable only while at least one topic is selected; otherwise it is
     * at 0.4 alpha and not clickable. This keeps confirmTopic from running with an empty list.
     */
    private void setConfirmState(List<TopicDetailData> selectedTopics){
        tv_confirm.setAlpha(selectedTopics.size() > 0 ? 1 : 0.4f);
        tv_confirm.setClickable(selectedTopics.size() > 0);
    }

    private void initListener() {
        tv_confirm.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 0.5f;
            window.setAttributes(params);
        }

        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.alpha = 1.0f;
            window.setAttributes(params);
        }

        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_topic_confirm) {
            confirmTopic();
        } else if (id == R.id.tv_topic_close) {
            dismiss();
        }
    }

    /**
     * Appends each id followed by a comma, then drops the last character: ids 5 and 9 give "5,9,"
     * and then "5,9". The request uses operation type 1.
     */
    private void confirmTopic() {
        StringBuilder idStr = new StringBuilder();
        for (TopicDetailData topic : selectedTopics) {
            idStr.append(topic.topicId).append(",");
        }
        TopicProxy.updateRoomTopic(1, idStr.toString().substring(0, idStr.toString().length() - 1), new RetrofitCallback<Integer>() {

            @Override
            public void onError(int status, String error) {
                // An error shows its text as a toast and leaves the popup open with the selection
                // intact.
                super.onError(status, error);
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Integer integer) {
                // Closes the popup first. When the returned number is below the selection count, a
                // toast formats that number and the difference: 5 selected with 3 returned gives 3
                // and 2.
                dismiss();
                if (integer != null && selectedTopics.size() > integer) {
                    String errorStr = mContext.getString(R.string.str_topic_selected, integer, selectedTopics.size() - integer);
                    Toast.makeText(mContext, errorStr, Toast.LENGTH_SHORT).show();
                }
                reportEvent();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void reportEvent() {
        for (TopicDetailData topic : selectedTopics) {
            HashMap<String, Object> argsMap = new HashMap<>();
            argsMap.put("content", topic.topic);
        }
    }
}
