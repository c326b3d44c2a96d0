/*
 * Shows a horizontally paged list of task cards, one page per TargetBean.Card, and opens on the
 * card that is in progress. init stores the card list and a type code, builds a TargetViewAdapter,
 * attaches it together with a page listener, and 200 ms later jumps to the page the adapter
 * reports. The adapter inflates one of four layouts by type and fills in reward, state styling and
 * type-specific counters and progress bars. It also records the position of any in-progress card
 * it builds. The page listener swaps chosen and unchosen indicator images when a dot list is
 * present and passes each valid selection to an OnItemChangeListener, while the static showPop
 * helper shows an explanatory popup beside a page's question-mark icon.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.logproducer.AppContextHolder;
import app.image.DisplayUtils;
import app.image.ImageLoader;
import app.image.RtlUtils;

import com.dallavan.match.common.room.RoundHorizontalProgressBar;
import com.dallavan.match.common.widget.RtlViewPager;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A RtlViewPager whose pages come only from init; the constructors just store the self reference,
 * so no adapter is set until init runs.
 */
public class TargetViewPager_New extends RtlViewPager {

    private ViewGroup mDotLayout = null;// 指示点的ViewGroup
    private List<ImageView> mDotImgList = null;// 指示点列表

    private List<TargetBean.Card> mSourceList = null;// 任务详情的数据集合
    /**
     * Refers to this view; onCreate sets it from both constructors, and init uses it to attach the
     * adapter and listener and to select the starting page.
     */
    private TargetViewPager_New mInstance = null;
    private TargetViewAdapter mAdapter = null;
    private int mChooseResId = -1;// 选择指示点资源
    private int mUnChooseResId = -1;// 未选择指示点资源
    /**
     * Card count captured by init; onPageSelected ignores positions outside 0 to this value minus
     * one, even if the shared list changes size later.
     */
    private int mDataSourceSize = 0;
    /**
     * Type code from init, also handed to the adapter; see init for the meaning of each value.
     */
    private int mType = -1;
    public boolean mIsInitIndicator = false;
    /**
     * Optional receiver of page selections; null means no one is notified.
     */
    private OnItemChangeListener mOnItemChangeListener;
    private boolean isOld = false;

    public TargetViewPager_New(Context context) {
        super(context);
        onCreate(context);
    }

    /**
     * Shows a fixed-size popup holding text next to the given view; it uses the application
     * context, so the caller's Activity does not matter for inflation.
     */
    public static void showPop(View view, String text) {
        // Inflated without a parent, so layout params from the XML root are not applied; the popup
        // size set below decides the shape.
        View popView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.pop_video_live_duration, null);
        int popWidth = 0;
        int popHeight = 0;
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so the content is
        // measured at the size it asks for.
        popView.measure(popWidth, popHeight);
        TextView tv = popView.findViewById(R.id.tv);
        tv.setText(text);
        // Fixed 194 x 47 dp size converted for the current density; at density 3 that is 582 x 141
        // px.
        int popupWidth = DisplayUtils.dpToPx(AppContextHolder.context, 194);
        int popupHeight = DisplayUtils.dpToPx(AppContextHolder.context, 47);
        // The last argument makes the popup focusable so it takes touches and the back key; the
        // non-null background set next is what lets older platform versions dismiss it on an
        // outside tap.
        PopupWindow popup = new PopupWindow(popView, popupWidth, popupHeight, true);
        popup.setBackgroundDrawable(new ColorDrawable());

        // showAsDropDown puts the popup under the anchor's bottom-left corner by default; these
        // offsets move it 155 dp left and 61 dp up, so its bottom edge ends 14 dp (61 - 47) above
        // the anchor's bottom edge.
        int offset_x = -DisplayUtils.dpToPx(AppContextHolder.context, 155);
        int offset_y = -DisplayUtils.dpToPx(AppContextHolder.context, 61);
        popup.showAsDropDown(view, offset_x, offset_y);
    }

    /**
     * 初始化控件
     *
     * @param type      0 直播间
     *                  1 anchor
     *                  2 cp直播间
     *                  3 我的家族
     *                  4 cp直播间 直播时长任务
     *                  5 cp直播间 新增粉丝任务
     */
    public final void init(List<TargetBean.Card> sourceList, int type,boolean isOld) {

        // sourceList must be non-null, since its size is read first; the same list object goes to
        // the adapter, so later changes by the caller reach getCount while mDataSourceSize keeps
        // the old size.
        mDataSourceSize = sourceList.size();
        mSourceList = sourceList;
        this.mType = type;
        this.isOld = isOld;
        mAdapter = new TargetViewAdapter(getContext(), mSourceList, this.mType);
        // Setting the adapter lets the pager build its first pages through instantiateItem; each
        // init call also adds another page listener and posts another jump, and earlier listeners
        // stay attached.
        mInstance.setAdapter(mAdapter);// 设置适配器

        // 设置页面切换监听，更新指示点
        mInstance.addOnPageChangeListener(new OnPageChangeListener() {

            // Dot last marked chosen; it starts at 0, so moving to page 2 first sets dot 0
            // unchosen and then dot 2 chosen.
            public int oldPosition = 0;

            @Override
            public void onPageSelected(int position) {
                // Keeps out positions beyond the card count captured by init, so neither the dots
                // nor the listener see them.
                if (position < 0 || position >= mDataSourceSize) {
                    return;
                }

                // Dots update only when both the dot layout and the image list are set; otherwise
                // only the listener below runs.
                if (mDotLayout != null && mDotImgList != null) {
                    // 将上一个指示点设为未选中
                    if (oldPosition < mDotImgList.size())
                        mDotImgList.get(oldPosition).setImageResource(mUnChooseResId);

                    // Updated before the size check on the next line, so oldPosition follows the
                    // page even when the dot list is shorter than the card count.
                    oldPosition = position;
                    // 更新当前指示点
                    if (position < mDotImgList.size())
                        mDotImgList.get(position).setImageResource(mChooseResId);
                }

                // Called after the dots change, so a listener sees indicators already matching the
                // new position.
                if (mOnItemChangeListener != null) {
                    mOnItemChangeListener.onItemSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // 设置初始页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This holds the position of the last card with state 1, or 0 if there is none,
                // so the first card is shown when no task is in progress.
                int position = mAdapter.getSelectTargetPosition();
                // The runnable runs 200 ms after init on the Looper of the thread that called
                // init, because new Handler() binds to that thread's Looper; init must therefore
                // run on a thread with a Looper, normally the main thread.
                mInstance.setCurrentItem(position);
            }
        }, 200);

    }

    public TargetViewPager_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    /**
     * Shared by both constructors; it only stores the self reference that init uses.
     */
    private void onCreate(Context context) {
        mInstance = this;
    }

    public OnItemChangeListener getmOnItemChangeListener() {
        return mOnItemChangeListener;
    }

    /**
     * Replaces any earlier listener; passing null turns notification off, since onPageSelected
     * checks for null.
     */
    public void setOnItemChangeListener(OnItemChangeListener mOnItemChangeListener) {
        this.mOnItemChangeListener = mOnItemChangeListener;
    }

    /**
     * Builds each card page on demand from the card list; the view returned by instantiateItem is
     * itself the page key that isViewFromObject and destroyItem rely on.
     */
    public class TargetViewAdapter extends PagerAdapter {

        private List<TargetBean.Card> mData;
        private Context mContext;
        /**
         * Last position instantiated with state 1; it stays 0 until such a card is built and is
         * the fallback of getSelectTargetPosition.
         */
        private int selectTargetPosition = 0;
        private int type;

        public TargetViewAdapter(Context context, List<TargetBean.Card> data, int type) {
            this.mContext = context;
            this.mData = data;
            this.type = type;
        }

        @Override
        public int getCount() {
            // Returns 0 after clear.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; the pager calls this for pages that
            // move beyond its offscreen limit.
            container.removeView((View) object);// 释放滑动过的页面
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Types 1, 2 and 3 each have their own layout; 4, 5, 0 and any other value share
            // item_room_target_view, so every id looked up later for a type has to exist in that
            // type's layout.
            View view = null;
            if (type == 1) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_target_view_new, null);
            } else if (type == 2) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_cproom_target_view_new, null);
            } else if (type == 3) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_target_view_new, null);
            } else if (type == 4 || type == 5) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_room_target_view, null);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_room_target_view, null);
            }
            // position comes from the pager and is below getCount.
            TargetBean.Card bean = mData.get(position);
            TextView tvClass = view.findViewById(R.id.tv_class);
            TextView tvReward = view.findViewById(R.id.tv_reward);
            // A fresh list of 26 labels is built for every page and label i goes with card i, so
            // the card list has to stay within 26 entries or get throws IndexOutOfBoundsException.
            ArrayList<String> strList = new ArrayList<>();

            listAddData(strList);

            tvClass.setText(strList.get(position));
            ImageView iv_reward = view.findViewById(R.id.iv_reward);
            // A null reward hides both the text and the icon; the null checks let layouts without
            // reward views still work.
            if (bean.reward == null) {
                if (tvReward != null) tvReward.setVisibility(View.GONE);
                if (iv_reward != null) iv_reward.setVisibility(View.GONE);
            } else {
                if (tvReward != null) {
                    // For example, a reward of 50 gives the text "+50 ".
                    tvReward.setText(new StringBuilder("+").append(bean.reward).append(" ").toString());
                    tvReward.setVisibility(View.VISIBLE);
                }
                if (iv_reward != null) {
                    iv_reward.setVisibility(View.VISIBLE);
                    // rewardType 0 picks the first icon and any other value picks the second.
                    if (bean.rewardType == 0) {
                        iv_reward.setBackgroundResource(R.drawable.icon_target_reward);
                    } else {
                        iv_reward.setBackgroundResource(R.drawable.icon_target_reward_2);
                    }
                }
            }
            ImageView ivBodyBg = view.findViewById(R.id.iv_body_bg);
            // Width is 83.2 percent of the screen width, truncated: on a 1080 px screen 0.832 *
            // 1080 = 898.56, so 898 px.
            int bodyW = (int) (0.832 * DisplayUtils.getScreenWidth(mContext));

            // The cast requires iv_body_bg to sit directly in a ConstraintLayout in every layout
            // above; otherwise it throws ClassCastException.
            ConstraintLayout.LayoutParams ivBodyLp = (ConstraintLayout.LayoutParams) ivBodyBg.getLayoutParams();
            ivBodyLp.width = bodyW;
            ivBodyBg.setLayoutParams(ivBodyLp);

            ImageView ivBodyBgRight = view.findViewById(R.id.iv_body_bg_right);
            // Only state 1 counts as in progress and hides the dim overlay and state icon; in RTL
            // layouts the left-side drawable replaces the right-side one so the shape faces the
            // mirrored edge.
            if (bean.state == 1) {// 正在进行的任务
                // Each in-progress page that gets built overwrites this value, so it holds the
                // latest such position built, which can differ from the last one in the list.
                selectTargetPosition = position;
                view.findViewById(R.id.view_black_bg).setVisibility(View.GONE);
                view.findViewById(R.id.iv_target_state).setVisibility(View.GONE);
                if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                    ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_left_incomplete);
                } else {
                    ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_right_incomplete);
                }
            } else { // 已完成，未开始
                view.findViewById(R.id.view_black_bg).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_target_state).setVisibility(View.VISIBLE);
                ImageView ivTargetState = view.findViewById(R.id.iv_target_state);
                // State 0 shows the complete icon and shape; any state other than 0 or 1 is shown
                // as locked and uses the same incomplete shape as the in-progress case.
                if (bean.state == 0) {// 已完成任务
                    ivTargetState.setBackgroundResource(R.drawable.icon_target_item_complete);
                    if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                        ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_left_complete);
                    } else {
                        ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_right_complete);
                    }
                } else {// 未开始任务
                    ivTargetState.setBackgroundResource(R.drawable.icon_target_item_lock);
                    if (RtlUtils.isRtlLayout(AppContextHolder.context)) {
                        ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_left_incomplete);
                    } else {
                        ivBodyBgRight.setBackgroundResource(R.drawable.shape_room_target_item_right_incomplete);
                    }
                }
            }

            TextView tvExp = view.findViewById(R.id.tv_exp);
            TextView tvExp2 = view.findViewById(R.id.tv_exp_2);
            if (type == 0) {
                // For example, giftCurExp 30 and giftExpLimit 100 show "30/100", with the bar at
                // 30 of 100.
                tvExp.setText(bean.giftCurExp + "/" + bean.giftExpLimit);
                RoundHorizontalProgressBar progressBar = view.findViewById(R.id.room_target_progressbar);
                progressBar.setMax(bean.giftExpLimit);
                progressBar.setProgress(bean.giftCurExp);
            } else if (type == 1) {
                TextView tvExp3 = view.findViewById(R.id.tv_exp_3);
                // For example, validDays 7 and validDaysLimit 30 show "7/30" followed by the days
                // string.
                tvExp3.setText(bean.validDays + "/" + bean.validDaysLimit + AppContextHolder.context.getResources().getString(R.string.str_days));

                tvExp2.setText(bean.giftCurExp + "/" + bean.giftExpLimit);
                RoundHorizontalProgressBar progressBar = view.findViewById(R.id.progress_bar_1);
                progressBar.setMax(bean.giftExpLimit);
                progressBar.setProgress(bean.giftCurExp);

                //视频直播时长
                TextView tvLivingDuration = view.findViewById(R.id.tv_today_video_live_duration);
                // Both values are divided by 60 with integer division, so 150 and 600 show as
                // "2/10" followed by the minutes string.
                tvLivingDuration.setText(bean.onMicWeeklyDuration / 60 + "/" + bean.onMicWeeklyDurationLimit / 60 + AppContextHolder.context.getResources().getString(R.string.str_mins));
                ImageView ivQuestion = view.findViewById(R.id.iv_question);
                // A new listener is made for each page; a tap opens the mic-duration explanation
                // popup anchored to the icon.
                ivQuestion.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = AppContextHolder.context.getResources().getString(R.string.str_complete_mic_duraction);
                        showPop(v, content);
                    }
                });
                // The question icon shows only on the first page, although every page gets the
                // click listener.
                if (position == 0) {
                    ivQuestion.setVisibility(View.VISIBLE);
                } else {
                    ivQuestion.setVisibility(View.GONE);
                }

                //礼物奖励入口
                ImageView ivPicUrl = view.findViewById(R.id.iv_cproom_target_pic_url);
                TextView tvGiftNum = view.findViewById(R.id.tv_cproom_target_pic_num);
                View llParent = view.findViewById(R.id.ll_cproom_target_pic_parent);
                // The gift reward entry shows only for a non-empty URL, and TextUtils.isEmpty
                // counts null as empty; a count of 3 shows "x3 ".
                if (!TextUtils.isEmpty(bean.giftAwardUrl)) {
                    llParent.setVisibility(View.VISIBLE);
                    ImageLoader.loadPicPlaceholder(ivPicUrl, bean.giftAwardUrl);
                    tvGiftNum.setText("x" + bean.giftAwardNum + " ");
                } else {
                    llParent.setVisibility(View.GONE);
                }

            } else if (type == 2) {
                // Text uses whole minutes while the bars below use the raw values, so 150 and 600
                // show "2/10" with the bar at a quarter.
                long divCompLiving = bean.onMicWeeklyDuration / 60;


                long maxCompLiving = bean.onMicWeeklyDurationLimit / 60;
                tvExp.setText(divCompLiving + "/" + maxCompLiving + AppContextHolder.context.getResources().getString(R.string.str_mins));

                tvExp2.setText(bean.pickTimesCurExp + "/" + bean.pickTimesExpLimit);
                RoundHorizontalProgressBar progressBar_3 = view.findViewById(R.id.progress_bar_3);
                RoundHorizontalProgressBar progressBar_1 = view.findViewById(R.id.progress_bar_1);
                RoundHorizontalProgressBar progressBar_2 = view.findViewById(R.id.progress_bar_2);
                // The casts to int keep only the low 32 bits if a value exceeds the int range.
                progressBar_1.setMax((int) bean.onMicWeeklyDurationLimit);
                progressBar_1.setProgress((int) bean.onMicWeeklyDuration);
                progressBar_3.setMax(bean.validDaysLimit);
                progressBar_3.setProgress(bean.validDays);
                progressBar_2.setMax(bean.pickTimesExpLimit);
                progressBar_2.setProgress(bean.pickTimesCurExp);

                TextView tvExp3 = view.findViewById(R.id.tv_exp_3);
                tvExp3.setText(bean.validDays + "/" + bean.validDaysLimit + AppContextHolder.context.getResources().getString(R.string.str_days));

                TextView tvLivingDuration = view.findViewById(R.id.tv_today_video_live_duration);
                tvLivingDuration.setText(bean.onMicWeeklyDuration / 60 + "/" + bean.onMicWeeklyDurationLimit / 60 + AppContextHolder.context.getResources().getString(R.string.str_mins));
                //问号弹窗

                ImageView iv_question = view.findViewById(R.id.iv_question);

                // Same popup pattern as type 1, but it uses the video-live explanation string.
                iv_question.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = AppContextHolder.context.getResources().getString(R.string.str_complete_video_live);
                        showPop(v, content);
                    }
                });

                if (position == 0) {
                    iv_question.setVisibility(View.VISIBLE);
                } else {
                    iv_question.setVisibility(View.GONE);
                }

            } else if (type == 3) {

                // Fans progress goes to tv_exp_2 and progress_bar_1; days and duration follow the
                // same rules as type 1.
                tvExp2.setText(bean.fansCurExp + "/" + bean.fansExpLimit);
                RoundHorizontalProgressBar progressBar = view.findViewById(R.id.progress_bar_1);
                progressBar.setMax(bean.fansExpLimit);
                progressBar.setProgress(bean.fansCurExp);

                TextView tvExp3 = view.findViewById(R.id.tv_exp_3);
                tvExp3.setText(bean.validDays + "/" + bean.validDaysLimit + AppContextHolder.context.getResources().getString(R.string.str_days));

                // 视频直播时长
                TextView tvLivingDuration = view.findViewById(R.id.tv_today_video_live_duration);
                tvLivingDuration.setText(bean.onMicWeeklyDuration / 60 + "/" + bean.onMicWeeklyDurationLimit / 60 + AppContextHolder.context.getResources().getString(R.string.str_mins));
                //问号弹窗
                ImageView iv_question = view.findViewById(R.id.iv_question);
                iv_question.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = AppContextHolder.context.getResources().getString(R.string.str_complete_video_live);
                        showPop(v, content);
                    }
                });
                if (position == 0) {
                    iv_question.setVisibility(View.VISIBLE);
                } else {
                    iv_question.setVisibility(View.GONE);
                }

                // 礼物奖励入口
                ImageView ivPicUrl = view.findViewById(R.id.iv_cproom_target_pic_url);
                TextView tvGiftNum = view.findViewById(R.id.tv_cproom_target_pic_num);
                View llParent = view.findViewById(R.id.ll_cproom_target_pic_parent);
                if (!TextUtils.isEmpty(bean.giftAwardUrl)) {
                    llParent.setVisibility(View.VISIBLE);
                    ImageLoader.loadPicPlaceholder(ivPicUrl, bean.giftAwardUrl);
                    tvGiftNum.setText("x" + bean.giftAwardNum + " ");
                } else {
                    llParent.setVisibility(View.GONE);
                }
            } else if (type == 4) {  //cp 直播时长 任务

                // Type 4 uses the shared room layout, given a live-duration title and icon.
                TextView tv_item_title = view.findViewById(R.id.tv_item_title);
                ImageView iv_left = view.findViewById(R.id.iv_left);
                RoundHorizontalProgressBar ivbar = view.findViewById(R.id.room_target_progressbar);
                tv_item_title.setText(AppContextHolder.context.getString(R.string.str_live_duration));
                iv_left.setImageResource(R.drawable.icon_cproom_target_live);
                // The bar uses raw values while the text divides by 60: 1800 with a limit of 3600
                // shows "30/60" and half a bar.
                ivbar.setMax((int) (bean.freshLiveExpLimit));
                ivbar.setProgress(bean.freshLiveCurExp);
                tvExp.setText((bean.freshLiveCurExp / 60 + "/" + bean.freshLiveExpLimit / 60 + AppContextHolder.context.getString(R.string.str_mins)));
                // Clears any compound drawables that tv_exp has in the shared layout.
                tvExp.setCompoundDrawables(null, null, null, null);

            } else if (type == 5) { //cp 新加粉丝数 任务
                // Type 5 uses the same shared layout with a new-fans title and icon, and fans
                // counts shown without division.
                TextView tv_item_title = view.findViewById(R.id.tv_item_title);
                ImageView iv_left = view.findViewById(R.id.iv_left);
                RoundHorizontalProgressBar ivbar = view.findViewById(R.id.room_target_progressbar);
                tv_item_title.setText(AppContextHolder.context.getString(R.string.str_new_fans));
                iv_left.setImageResource(R.drawable.icon_fans_target);
                ivbar.setMax(bean.fansExpLimit);
                ivbar.setProgress(bean.fansCurExp);
                tvExp.setText(bean.fansCurExp + "/" + bean.fansExpLimit);
                tvExp.setCompoundDrawables(null, null, null, null);
            }

            // The page has to be attached here, because the pager expects instantiateItem to add
            // the view to the container itself.
            container.addView(view);

            return view;
        }

        /**
         * Scans from the end so the last card with state 1 wins; states 0, 1, 1, 2 give 2. If no
         * card matches or mData is null, it returns selectTargetPosition.
         */
        public int getSelectTargetPosition() {
            if (mData != null) {
                for (int i = mData.size() - 1; i >= 0; i--) {
                    if (mData.get(i).state == 1) {
                        return i;
                    }
                }
            }
            return selectTargetPosition;
        }

        /**
         * Appends 26 resource strings in order a to z, each with a trailing space; a label's index
         * matches the card position in instantiateItem.
         */
        private void listAddData(List<String> labels) {

            String class_a = AppContextHolder.context.getString(R.string.str_class_a);
            class_a = class_a + " ";
            String class_b = AppContextHolder.context.getString(R.string.str_class_b);
            class_b = class_b + " ";
            String class_c = AppContextHolder.context.getString(R.string.str_class_c);
            class_c = class_c + " ";
            String class_d = AppContextHolder.context.getString(R.string.str_class_d);
            class_d = class_d + " ";
            String class_e = AppContextHolder.context.getString(R.string.str_class_e);
            class_e = class_e + " ";
            String class_f = AppContextHolder.context.getString(R.string.str_class_f);
            class_f = class_f + " ";
            String class_g = AppContextHolder.context.getString(R.string.str_class_g);
            class_g = class_g + " ";
            String class_h = AppContextHolder.context.getString(R.string.str_class_h);
            class_h = class_h + " ";
            String class_i = AppContextHolder.context.getString(R.string.str_class_i);
            class_i = class_i + " ";
            String class_j = AppContextHolder.context.getString(R.string.str_class_j);
            class_j = class_j + " ";
            String class_k = AppContextHolder.context.getString(R.string.str_class_k);
            class_k = class_k + " ";
            String class_l = AppContextHolder.context.getString(R.string.str_class_l);
            class_l = class_l + " ";
            String class_m = AppContextHolder.context.getString(R.string.str_class_m);
            class_m = class_m + " ";
            String class_n = AppContextHolder.context.getString(R.string.str_class_n);
            class_n = class_n + " ";
            String class_o = AppContextHolder.context.getString(R.string.str_class_o);
            class_o = class_o + " ";
            String class_p = AppContextHolder.context.getString(R.string.str_class_p);
            class_p = class_p + " ";
            String class_q = AppContextHolder.context.getString(R.string.str_class_q);
            class_q = class_q + " ";
            String class_r = AppContextHolder.context.getString(R.string.str_class_r);
            class_r = class_r + " ";
            String class_s = AppContextHolder.context.getString(R.string.str_class_s);
            class_s = class_s + " ";
            String class_t = AppContextHolder.context.getString(R.string.str_class_t);
            class_t = class_t + " ";
            String class_u = AppContextHolder.context.getString(R.string.str_class_u);
            class_u = class_u + " ";
            String class_v = AppContextHolder.context.getString(R.string.str_class_v);
            class_v = class_v + " ";
            String class_w = AppContextHolder.context.getString(R.string.str_class_w);
            class_w = class_w + " ";
            String class_x = AppContextHolder.context.getString(R.string.str_class_x);
            class_x = class_x + " ";

            String class_y = AppContextHolder.context.getString(R.string.str_class_y);
            class_y = class_y + " ";
            String class_z = AppContextHolder.context.getString(R.string.str_class_z);
            class_z = class_z + " ";
            labels.add(class_a);
            labels.add(class_b);
            labels.add(class_c);
            labels.add(class_d);
            labels.add(class_e);
            labels.add(class_f);
            labels.add(class_g);
            labels.add(class_h);
            labels.add(class_i);
            labels.add(class_j);
            labels.add(class_k);
            labels.add(class_l);
            labels.add(class_m);
            labels.add(class_n);
            labels.add(class_o);
            labels.add(class_p);
            labels.add(class_q);
            labels.add(class_r);
            labels.add(class_s);
            labels.add(class_t);
            labels.add(class_u);
            labels.add(class_v);
            labels.add(class_w);
            labels.add(class_x);
            labels.add(class_y);
            labels.add(class_z);

        }

        /**
         * Drops the data reference, so getCount returns 0 and getSelectTargetPosition returns the
         * stored fallback; the pager only sees this after notifyDataSetChanged.
         */
        public void clear() {
            mData = null;
        }

    }

    /**
     * Receives each in-range page selection from the listener that init attaches.
     */
    public interface OnItemChangeListener {
        void onItemSelected(int position);
    }

}
