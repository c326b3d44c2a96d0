/*
 * Shows a horizontally paged set of target cards, one page per card, in an RTL-capable pager. init
 * stores the cards and a type code, builds the inner adapter over the same list, and registers a
 * page listener that moves indicator dots and passes the selection to an OnItemChangeListener. It
 * then schedules a jump to the card whose state is 1. The adapter inflates one of four layouts by
 * type and fills in a label, a state overlay and a progress bar from each card; types 2 and 3 also
 * get an info button that opens a popup. Nothing is bound until init sets the adapter.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.image.DisplayUtils;
import app.logproducer.AppContextHolder;

import com.dallavan.match.common.room.RoundHorizontalProgressBar;
import com.dallavan.match.common.widget.RtlViewPager;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.TargetBean;

import java.util.ArrayList;
import java.util.List;

public class TargetViewPager_User extends RtlViewPager {

    public TargetViewPager_User(Context context) {
        super(context);
        onCreate(context);
    }

    public TargetViewPager_User(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    /**
     * Both constructors call this. It keeps a self reference in mInstance, which init and the
     * delayed jump use to reach this pager.
     */
    private void onCreate(Context context) {
        mInstance = this;
    }

    /**
     * The adapter gets the same list object that is stored in mSourceList. mDataSourceSize is
     * fixed at this call, so the bounds check in onPageSelected uses the length the list had here.
     * Each call adds one more page listener on top of any added earlier.
     */
    public final void init(List<TargetBean.Card> listData,  int type) {
        mDataSourceSize = listData.size();
        mSourceList = listData;
        mType=type;
        mAdapter = new TargetViewAdapter(getContext(), listData,mType);
        mInstance.setAdapter(mAdapter);
        mInstance.addOnPageChangeListener(new OnPageChangeListener() {
            // Index of the dot last marked as chosen. It starts at 0, so the first selection
            // resets dot 0.
            private int oldPosition = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the card count captured in init.
                if (position < 0 || position >= mDataSourceSize) {
                    return;
                }
                // Dots change only when both the container and the dot image list are set. For
                // example, moving from page 0 to page 2 sets dot 0 to the unchosen image and dot 2
                // to the chosen one. The size checks let the dot list be shorter than the card
                // list.
                if (mDotLayout != null && mDotImgList != null) {
                    if (oldPosition < mDotImgList.size()) {
                        mDotImgList.get(oldPosition).setImageResource(mUnChooseResId);
                    }
                    oldPosition = position;
                    if (position < mDotImgList.size()) {
                        mDotImgList.get(position).setImageResource(mChooseResId);
                    }
                }
                // The listener is called on every in-range selection, whether or not dots exist.
                if (mOnItemChangeListener != null) {
                    mOnItemChangeListener.onItemSelected(position);
                }
            }
        });
        // The target page is taken from the whole card list, since the adapter only sees bound
        // pages; the jump is posted 200 ms later. If no card has state 1, it goes to page 0. The
        // no-arg Handler uses the calling thread's Looper, so init must run on a Looper thread.
        int targetPosition = 0;
        // The last card with state 1 wins: for states [0, 1, 1, 2] the pager jumps to page 2.
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).state == 1) {
                targetPosition = i;
            }
        }
        final int currentPosition = targetPosition;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mInstance.setCurrentItem(currentPosition);
            }
        },200);

    }

    // 指示器容器
    private ViewGroup mDotLayout = null;
    // 存放指示点
    private List<ImageView> mDotImgList = null;
    // 指向数据源对象
    private List<TargetBean.Card> mSourceList = null;
    // 当前对象
    private TargetViewPager_User mInstance = null;
    // Adapter对象
    private TargetViewAdapter mAdapter = null;
    // 选中指示点
    private int mChooseResId = -1;
    // 未选中指示点
    private int mUnChooseResId = -1;
    // 数据源大小
    private int mDataSourceSize = 0;
    /**
     * Layout type handed to the adapter in init; it is -1 until then.
     */
    private int mType = -1;
    public boolean mIsInitIndicator = false;


    /**
     * Builds each page view directly, with no view reuse. Each instantiateItem call inflates a
     * fresh layout and adds it to the container, and destroyItem removes it again.
     */
    public class TargetViewAdapter extends PagerAdapter {
        private List<TargetBean.Card> mData;
        private Context mContext;
        private int type;
        /**
         * Index of the most recently bound card with state 1. It stays 0 until such a page is
         * instantiated.
         */
        private int selectTargetPosition = 0;

        public TargetViewAdapter(Context context, List<TargetBean.Card> data, int tpe) {
            mContext = context;
            mData = data;
            type = tpe;
        }

        public int getSelectTargetPosition() {
            return selectTargetPosition;
        }

        @Override
        public int getCount() {
            // Returns 0 after clear() has dropped the list.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns as the page
            // object.
            return view == object;
        }

        /**
         * Appends 26 labels in a fixed order, each with a trailing space. instantiateItem picks
         * one by page index, so labels exist only for positions 0 to 25.
         */
        private void listAddData(List<String> list) {
            list.add(AppContextHolder.context.getString(R.string.str_class_a) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_b) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_c) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_d) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_e) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_f) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_g) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_h) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_i) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_j) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_k) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_l) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_m) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_n) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_o) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_p) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_q) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_r) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_s) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_t) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_u) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_v) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_w) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_x) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_y) + " ");
            list.add(AppContextHolder.context.getString(R.string.str_class_z) + " ");
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Each type from 0 to 3 inflates its own layout with a null parent. The lookups below
            // expect the chosen layout to contain every view id they use.
            switch (type) {
                case 0:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_room_target_view, null);
                    break;
                case 1:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_target_view, null);
                    break;
                case 2:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_cproom_target_view, null);
                    break;
                case 3:
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_target_view, null);
                    break;
            }
            TargetBean.Card card = mData.get(position);

            TextView tv_class = view.findViewById(R.id.tv_class);
            // The whole 26-label list is rebuilt on every page bind, and only the entry at this
            // position is used.
            ArrayList<String> classList = new ArrayList<>();
            listAddData(classList);
            tv_class.setText(classList.get(position));

            ImageView iv_body_bg = view.findViewById(R.id.iv_body_bg);
            // The background width is 83.2% of the screen width, truncated: on a 1080-pixel-wide
            // screen it is 898 pixels.
            int width = (int) (DisplayUtils.getScreenWidth(mContext) * 0.832);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_body_bg.getLayoutParams();
            layoutParams.width = width;
            iv_body_bg.setLayoutParams(layoutParams);

            ImageView iv_target_state = view.findViewById(R.id.iv_target_state);
            // State 1 marks the current card: it shows no dark overlay or badge and becomes
            // selectTargetPosition. Any other state shows the overlay plus a badge: the complete
            // icon for 0, and the lock icon for everything else, such as 2 or -1.
            if (card.state == 1) {
                selectTargetPosition = position;
                view.findViewById(R.id.view_black_bg).setVisibility(View.GONE);
                iv_target_state.setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.view_black_bg).setVisibility(View.VISIBLE);
                iv_target_state.setVisibility(View.VISIBLE);
                if (card.state == 0) {
                    iv_target_state.setBackgroundResource(R.drawable.icon_target_item_complete);
                } else {
                    iv_target_state.setBackgroundResource(R.drawable.icon_target_item_lock);
                }
            }
            TextView tv_exp = view.findViewById(R.id.tv_exp);
            // The progress source follows type: 0 and 1 use gift exp, 2 uses pick-times exp and 3
            // uses fans exp, each shown as current/limit text. Types 1 and 2 use the
            // progress_bar_2 view, while 0 and 3 use room_target_progressbar; max is set before
            // progress.
            switch (type) {
                case 0: {
                    tv_exp.setText(card.giftCurExp + "/" + card.giftExpLimit);
                    RoundHorizontalProgressBar mProgressBar = view.findViewById(R.id.room_target_progressbar);
                    mProgressBar.setMax(card.giftExpLimit);
                    mProgressBar.setProgress(card.giftCurExp);
                    break;
                }
                case 1: {
                    tv_exp.setText(card.giftCurExp + "/" + card.giftExpLimit);
                    RoundHorizontalProgressBar mProgressBar = view.findViewById(R.id.progress_bar_2);
                    mProgressBar.setMax(card.giftExpLimit);
                    mProgressBar.setProgress(card.giftCurExp);
                    break;
                }
                case 2: {
                    tv_exp.setText(card.pickTimesCurExp + "/" + card.pickTimesExpLimit);
                    RoundHorizontalProgressBar mProgressBar = view.findViewById(R.id.progress_bar_2);
                    mProgressBar.setMax(card.pickTimesExpLimit);
                    mProgressBar.setProgress(card.pickTimesCurExp);

                    // Only types 2 and 3 wire the info button, which opens the hint popup for this
                    // adapter's type.
                    View iv_question_info = view.findViewById(R.id.iv_question_info);
                    iv_question_info.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(type, v);
                        }
                    });
                    break;
                }
                case 3: {
                    tv_exp.setText(card.fansCurExp + "/" + card.fansExpLimit);
                    RoundHorizontalProgressBar mProgressBar = view.findViewById(R.id.room_target_progressbar);
                    mProgressBar.setMax(card.fansExpLimit);
                    mProgressBar.setProgress(card.fansCurExp);

                    View iv_question_info = view.findViewById(R.id.iv_question_info);
                    iv_question_info.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPop(type, v);
                        }
                    });
                    break;
                }
            }
            container.addView(view);
            return view;
        }

        /**
         * Builds a new popup on each tap, anchored to the tapped view. It returns without showing
         * anything for a null anchor.
         */
        private void showPop(int type, View view) {
            if (view == null) {
                return;
            }
            View inflate = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.pop_video_live_duration, null);

            int offsetX = 0;
            // measure(0, 0) passes UNSPECIFIED specs, so the content has a measured size before
            // the window is built.
            inflate.measure(0, 0);
            TextView tv = (TextView) inflate.findViewById(R.id.tv);

            // type 2 is the CP room target, others show the fans hint
            if (type == 2) {
                tv.setText(AppContextHolder.context.getString(R.string.str_pick_user_info));
                inflate.setBackground(AppContextHolder.context.getResources().getDrawable(R.drawable.iv_pop_target_bg_right));
                // Type 2 shifts the popup 155 dp left of the anchor on the right background. Other
                // types shift it 27 dp left on the left background.
                offsetX = -DisplayUtils.dpToPx(AppContextHolder.context, 155);
            } else {
                tv.setText(AppContextHolder.context.getString(R.string.str_new_fans_info));
                inflate.setBackground(AppContextHolder.context.getResources().getDrawable(R.drawable.iv_pop_target_bg_left));
                offsetX = DisplayUtils.dpToPx(AppContextHolder.context, -27);
            }
            // The window is fixed at 194 by 47 dp and is focusable, so it takes focus while shown.
            PopupWindow popupWindow = new PopupWindow(inflate, DisplayUtils.dpToPx(AppContextHolder.context, 194), DisplayUtils.dpToPx(AppContextHolder.context, 47), true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            // The y offset moves the popup 61 dp up from the anchor's bottom edge.
            popupWindow.showAsDropDown(view, offsetX, -DisplayUtils.dpToPx(AppContextHolder.context, 61));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        /**
         * Drops the card list so that getCount reports 0.
         */
        public void clear() {
            mData = null;
        }
    }


    /**
     * Receives the page index on each in-range selection from the listener added in init; it may
     * be null.
     */
    private OnItemChangeListener mOnItemChangeListener;

    public OnItemChangeListener getmOnItemChangeListener() {
        return mOnItemChangeListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.mOnItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {
        void onItemSelected(int position);
    }

}
