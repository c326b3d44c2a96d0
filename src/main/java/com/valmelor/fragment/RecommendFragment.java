/*
 * Builds a full-screen recommendation screen with a two-tab pager, a language filter popup and a
 * ranking shortcut, and keeps it in step with other screens through the default EventBus.
 * onCreateView creates the binding first, then initView links a CommonNavigator tab strip to the
 * ViewPager and viewClick attaches the header buttons; both read views through the binding, so
 * that order is required. The language popup reads and writes the fragment-level mLang, so
 * reopening it highlights the last pick, and each pick is broadcast as a KeyValue keyed
 * "Select_Language". Incoming KeyValue events either move the pager back to its first page or show
 * and hide the bottom guide image.
 */
package com.valmelor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.storage.RoomGuideStore;
import app.util.KeyValue;

import base.BaseFragment;

import com.dallavan.match.common.user.AppConfigLookup;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.adapter.RecommendIndicatorAdapter;
import com.valmelor.util.DensityUtil;
import com.valmelor.widget.ColorFlipPagerTitleView;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.RecommendLayoutBinding;

import kotlinx.coroutines.CoroutineUtilsKt;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.image.DisplayUtils;

/**
 * Registered on the default EventBus from onCreateView until onDestroy, and during that span
 * receives every posted KeyValue through getEventBusData.
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Tab titles in display order; getCount returns this length and getTitleView reads
     * names[index], so the strip shows exactly one tab per entry, and tapping tab i selects pager
     * item i. The pager's own page count comes from RecommendIndicatorAdapter, so both sides have
     * to stay the same length for taps and swipes to line up.
     */
    public String[] names = {"Popular", "Star"};

    /**
     * Created in onCreateView and read by every other method here, so none of them may run before
     * onCreateView.
     */
    private RecommendLayoutBinding binding;
    /**
     * Built over the child fragment manager, so the pager's page fragments are nested in and
     * managed by this fragment.
     */
    private RecommendIndicatorAdapter adapter;

    private void initView() {
        // Forces the root to the full screen height from DisplayUtils; the cast only works while
        // the root's parent supplies RelativeLayout.LayoutParams, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlRecommendRoot.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenHeight(getContext());
        binding.rlRecommendRoot.setLayoutParams(layoutParams);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A fraction of the strip width that sets where the selected tab is kept when the strip
        // scrolls; 0.65 keeps it a little right of centre.
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode off, each title keeps its own width and the strip can scroll, instead
        // of the width being shared out equally between the tabs.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // One title view per tab; it switches between its normal and selected colour as
                // the pager selection moves onto or away from its index.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(names[index]);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                colorFlipPagerTitleView.setSelectedColor(Color.WHITE);
                colorFlipPagerTitleView.setBold(true);
                colorFlipPagerTitleView.setSize(24, 18);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap jumps straight to its own page;
                        // ViewPagerHelper.bind then moves the strip to match.
                        binding.recommendVp.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below instead of
                // stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dp2px(3));
                indicator.setLineWidth(DensityUtil.dp2px(10));
                indicator.setRoundRadius(DensityUtil.dp2px(3));
                // Different interpolators for the leading and trailing edges make the line stretch
                // and then shrink while a page swipe is in progress, instead of sliding at a fixed
                // length.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // LinePagerIndicator uses one colour per page position, so with two tabs each page
                // gets its own line colour.
                indicator.setColors(Color.parseColor("#FFD526"), Color.parseColor("#FF10A5"));
                return indicator;
            }
        });

        adapter = new RecommendIndicatorAdapter(getChildFragmentManager(), 1);
        binding.recommendVp.setAdapter(adapter);
        // The navigator has to be set on the indicator before bind, which then forwards the
        // pager's scroll and selection callbacks so the strip follows swipes as well as taps.
        binding.tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(binding.tabIndicator, binding.recommendVp);
    }

    /**
     * Language code shared between popup openings; it starts at "ALL", is read each time
     * setpopupwindow runs to decide which entry to highlight, and is replaced by whichever entry
     * is tapped. It resets only when a new fragment instance is created.
     */
    private String mLang = "ALL";

    /**
     * Each call inflates a fresh layout and popup anchored to v, so nothing carries over from an
     * earlier popup except what mLang records.
     */
    private void setpopupwindow(View v){
        View layout = getLayoutInflater().inflate(R.layout.filter_popup_item,null);//获取popwindow的视图（要显示的布局）
        // Passing true makes the popup focusable, so it takes input while open and the back key
        // closes it.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        final TextView tvAll = (TextView) layout.findViewById(io.rong.imkit.R.id.all);
        final TextView tvEng = (TextView) layout.findViewById(R.id.eng);
        final TextView tvHin = (TextView) layout.findViewById(R.id.hin);
        final TextView tvHin1 = (TextView) layout.findViewById(R.id.hin1);
        final TextView tvMal = (TextView) layout.findViewById(R.id.mal);
        final TextView tvAra = (TextView) layout.findViewById(R.id.ara);
        final TextView tvTel = (TextView) layout.findViewById(R.id.tel);
        // A non-null background is what lets a focusable PopupWindow close on a touch outside it
        // on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));//背景透明

        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);//这里是动画
        // Shown before the listeners are attached; this is fine because taps are only delivered
        // later on the main thread, after this method has returned.
        popupWindow.showAsDropDown(v, 0, CoroutineUtilsKt.dpToPx(20));//下拉偏移

        //以下是列表点击监听

        if (mLang.equals("ALL")){
            // Only the entry matching mLang gets the selected drawable and white text; the rest
            // keep the look from the layout, and a value outside these seven codes leaves all of
            // them unhighlighted.
            tvAll.setBackgroundResource(R.drawable.shape_language_selected);
            tvAll.setTextColor(Color.WHITE);
        }else if (mLang.equals("EN")){
            tvEng.setBackgroundResource(R.drawable.shape_language_selected);
            tvEng.setTextColor(Color.WHITE);
        }else if (mLang.equals("HI")){
            tvHin.setBackgroundResource(R.drawable.shape_language_selected);
            tvHin.setTextColor(Color.WHITE);
        }else if (mLang.equals("TA")){
            tvHin1.setBackgroundResource(R.drawable.shape_language_selected);
            tvHin1.setTextColor(Color.WHITE);
        }else if (mLang.equals("MA")){
            tvMal.setBackgroundResource(R.drawable.shape_language_selected);
            tvMal.setTextColor(Color.WHITE);
        }else if (mLang.equals("AR")){
            tvAra.setBackgroundResource(R.drawable.shape_language_selected);
            tvAra.setTextColor(Color.WHITE);
        }else if (mLang.equals("TE")){
            tvTel.setBackgroundResource(R.drawable.shape_language_selected);
            tvTel.setTextColor(Color.WHITE);
        }

        // All seven listeners repeat one pattern: highlight this entry, store its code in mLang,
        // reset the other six to the normal drawable and grey text, post the code, then dismiss.
        // Adding a language means adding a view, a branch in the chain above, a listener, and a
        // reset line in every other listener.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setBackgroundResource(R.drawable.shape_language_selected);
                tvAll.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "ALL";
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                // Posted after mLang is updated, so subscribers see the new code. This fragment's
                // own getEventBusData also receives it, but none of its keys match
                // "Select_Language", so it changes nothing here.
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                // Dismissing throws away this popup's view state; the next opening rebuilds the
                // highlight from mLang alone.
                popupWindow.dismiss();
            }
        });
        tvEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvEng.setBackgroundResource(R.drawable.shape_language_selected);
                tvEng.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "EN";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });
        tvHin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHin.setBackgroundResource(R.drawable.shape_language_selected);
                tvHin.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "HI";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });
        // tvHin1 stores "TA", and the highlight chain above maps "TA" back to tvHin1, so any
        // change to this pairing has to be made in both places.
        tvHin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvHin1.setBackgroundResource(R.drawable.shape_language_selected);
                tvHin1.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "TA";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });
        tvMal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMal.setBackgroundResource(R.drawable.shape_language_selected);
                tvMal.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "MA";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });
        tvAra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAra.setBackgroundResource(R.drawable.shape_language_selected);
                tvAra.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "AR";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvTel.setBackgroundResource(R.drawable.shape_language_normal);
                tvTel.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });

        // Last entry; like the others it resets exactly the six views that are not itself, so
        // adding or removing an entry means editing every listener.
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTel.setBackgroundResource(R.drawable.shape_language_selected);
                tvTel.setTextColor(Color.WHITE);
                mLang = "";
                mLang = "TE";
                tvAll.setBackgroundResource(R.drawable.shape_language_normal);
                tvAll.setTextColor(Color.parseColor("#9E9E9E"));
                tvEng.setBackgroundResource(R.drawable.shape_language_normal);
                tvEng.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin.setTextColor(Color.parseColor("#9E9E9E"));
                tvHin1.setBackgroundResource(R.drawable.shape_language_normal);
                tvHin1.setTextColor(Color.parseColor("#9E9E9E"));
                tvMal.setBackgroundResource(R.drawable.shape_language_normal);
                tvMal.setTextColor(Color.parseColor("#9E9E9E"));
                tvAra.setBackgroundResource(R.drawable.shape_language_normal);
                tvAra.setTextColor(Color.parseColor("#9E9E9E"));
                EventBus.getDefault().post(new KeyValue<>("Select_Language", mLang));
                popupWindow.dismiss();
            }
        });

    }
    /**
     * Attaches the header button listeners; it reads binding, so it must run after onCreateView
     * has inflated it.
     */
    private void viewClick(){
        binding.langImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view becomes the popup anchor, so the list drops down beneath the
                // language button.
                setpopupwindow(view);
            }
        });

        binding.ivRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built at tap time, so the latest stored user id and token are used; both fall
                // back to "" when absent, giving an empty query value rather than the text "null".
                // The query is started with "?", so the configured rank_url must not already carry
                // query parameters.
                String web_url= AppConfigLookup.getConfigValue("rank_url")+"?appId=YOUR_APP_ID&userId="+ RoomGuideStore.getStringApp("userId", "")+"&token="+RoomGuideStore.getStringApp("userToken", "");
                // WebViewActivity receives the URL and title under the "webview_url" and
                // "webview_title" extras, with "NO_TITLE" passed as the title value.
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("webview_url", web_url).putExtra("webview_title","NO_TITLE"));
            }
        });
    }

    /**
     * MAIN mode runs this on the UI thread whatever thread posted the event, which the view
     * changes below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(KeyValue keyValue) {
        // "ViewPage0" returns the pager to item 0, the first title in names.
        if (TextUtils.equals(keyValue.key, "ViewPage0")) {
            binding.recommendVp.setCurrentItem(0);
        } else if (TextUtils.equals(keyValue.key, "iv_bottom_guide")) {
            // The cast expects a String or null for this key; any other value type throws
            // ClassCastException. TextUtils.equals accepts null, so only the exact text "VISIBLE"
            // shows the image, and anything else, null included, sets GONE so it takes no layout
            // space.
            if (TextUtils.equals((String)keyValue.value, "VISIBLE")) {
                binding.ivBottomGuide.setVisibility(View.VISIBLE);
            } else {
                binding.ivBottomGuide.setVisibility(View.GONE);
            }
        }
        // A separate if rather than an else-if, but the keys differ, so at most one branch acts
        // per event; "guideviewback_show" drives the same image exactly as "iv_bottom_guide" does.
        if (TextUtils.equals(keyValue.key, "guideviewback_show")) {
            if (TextUtils.equals((String) keyValue.value, "VISIBLE")) {
                binding.ivBottomGuide.setVisibility(View.VISIBLE);
            } else {
                binding.ivBottomGuide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; any earlier binding is replaced, so views from a previous
        // onCreateView are no longer referenced here.
        binding = RecommendLayoutBinding.inflate(LayoutInflater.from(getContext()));
        initView();
        viewClick();
        // onCreateView can run more than once while the fragment stays registered, because
        // unregistering happens only in onDestroy, and EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView; after this no further KeyValue events reach
        // getEventBusData.
        EventBus.getDefault().unregister(this);
    }
}
