/*
 * Shows a bottom dialog with two tabs, "buy coins" and "exchange", each backed by a child fragment
 * in a ViewPager. The pages and tabs are built in onCreateView and start on page pos. show
 * registers the dialog on EventBus and can switch to the exchange page from global guide flags,
 * which it then clears. dismiss and onCancel unregister it again. The dialog closes itself on an
 * ExchangeDialogDismiss event or a KeyValue event with key RECHARGE.
 */
package com.obnotro.app.room.room.member;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager.widget.ViewPager;

import com.dallavan.service.data.EventBusBaseData;
import com.google.android.material.tabs.TabLayout;
import com.obnotro.app.room.R;

import app.image.DisplayUtils;
import app.storage.RoomGuideStore;
import app.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dallavan.match.common.user.UserGlobals;
import app.logproducer.AppContextHolder;

public class BuyAndExchangePopView extends DialogFragment {

    private View view;
    /**
     * Null until onCreateView runs, so show checks it before moving the pager directly.
     */
    public ViewPager mViewPager;

    /**
     * Page opened when the view is built. show sets it right after super.show, which only commits
     * the fragment transaction, so onCreateView runs later and reads the new value.
     */
    public int pos = 0;

    /**
     * Used only as the inflater context for tab views. It is null with the no-argument
     * constructor, and getTabView then falls back to getActivity().
     */
    public Activity activity;

    public BuyAndExchangePopView(Activity context){
        this.activity = context;
    }

    public BuyAndExchangePopView(){
    }

    /**
     * Parallel lists: entry i of titleStr is the tab title shown for fragment i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleStr = new ArrayList<>();

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_room_buy_exchange, container, false);
        afterInject(view);
        return view;
    }
    private void afterInject(View view){
        titleStr.add(AppContextHolder.context.getString(R.string.str_buy_coins));
        titleStr.add(AppContextHolder.context.getString(R.string.str_exchange));

        mFragments.add(new BuyGemsFragment());
        mFragments.add(new ExchangeFragment());

        TabLayout mTopic = view.findViewById(R.id.tl_topic);
        mViewPager = view.findViewById(R.id.viewPage);
        // There are only two pages, so a limit of 2 keeps both fragments alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(2);

        mTopic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        // Linked before the adapter is set, because TabLayout fills its tabs when the pager's
        // adapter is attached. That is why the custom-view loop below runs after setAdapter.
        mTopic.setupWithViewPager(mViewPager);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), getContext(), mFragments, titleStr);
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(pos);
        // Gives each tab the custom layout from getTabView so that updateTabTextView has a
        // TextView to style.
        for (int i = 0; i < mTopic.getTabCount(); i++) {
            TabLayout.Tab tab = mTopic.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                // Only the current tab gets the selected style here. Later changes are styled by the tab
                // listener.
                if (i == mViewPager.getCurrentItem()){
                    updateTabTextView(tab, true);
                }
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // Applies the selected or unselected text style to the tab's custom text view
    private void updateTabTextView(TabLayout.Tab tab, boolean selected){
        // Does nothing unless the tab has text and its custom view is a TextView. Tabs without the
        // custom layout keep their default look.
        if (tab != null && tab.getText() != null && tab.getCustomView() != null && tab.getCustomView() instanceof TextView){
            TextView textView = (TextView) tab.getCustomView();
            // The text appearance is applied first, and the explicit color and size then override
            // it. Sizes are in sp: 20 when selected, 18 when not.
            textView.setTextAppearance(AppContextHolder.context, selected ? R.style.HomeTitleText : R.style.RobotRegularTextView);
            textView.setTextColor(getResources().getColor(selected ? R.color.color_131B23 : R.color.color_848C9B));
            textView.setTextSize(selected ? 20 : 18);
        }
    }

    @Override
    public void dismiss() {
        // Pairs with the registration in show. A cancel, such as a back press, goes through
        // onCancel instead, which repeats this step.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        EventBus.getDefault().unregister(this);
        super.onCancel(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(EventBusBaseData data) {
        // BuyGemsFragment posts this key after it asks for the payment method dialog, so this
        // dialog closes.
        if (TextUtils.equals(data.KEY, EventBusBaseData.ExchangeDialogDismiss)) {
            dismiss();
        }
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the root's layout params in the XML are not applied.
        // position must be below the size of titleStr.
        View tabView = LayoutInflater.from(activity != null ? activity : getActivity()).inflate(R.layout.square_tab_text, null);
        if (tabView instanceof TextView){
            ((TextView)tabView).setText(titleStr.get(position));
        }
        return tabView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent background lets the layout's own shape show. The window sits at the
        // bottom, fills the width and is 418dp high, converted to pixels. A dimAmount of 0 leaves
        // the screen behind it undarkened.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DisplayUtils.dpToPx(AppContextHolder.context, 418);

        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // With empty extras, a default ViewModel factory gets neither the arguments bundle nor the
        // application from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from super.show, for example when state is already saved, is swallowed.
        // The EventBus registration below is then skipped too.
        try {
            super.show(manager, tag);

            EventBus.getDefault().register(this);
            AppHelpers.strippedDebugLog();

            // Either flag opens the exchange page, index 1. Example: with giftGetBeanGuide true,
            // pos becomes 1 and the later onCreateView selects and styles tab 1. If the view
            // already exists, the pager is moved directly. Both flags are then cleared and the
            // stored value is set, so the next new dialog opens on the buy page unless a flag is
            // set again.
            if (UserGlobals.giftGetBeanGuide || UserGlobals.giftGetBeanGuideFromService) {
                pos = 1;
                if (null != mViewPager) {
                    mViewPager.setCurrentItem(1);
                }

                RoomGuideStore.putBoolean(AppContextHolder.context, "giftGetBeanGuideFromService", true);
                UserGlobals.giftGetBeanGuide = false;
                UserGlobals.giftGetBeanGuideFromService = false;
            }
        } catch (Exception e) {
            e.getMessage();
            AppHelpers.strippedDebugLog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue keyValue) {
        // Any KeyValue event with key RECHARGE closes the dialog.
        if (TextUtils.equals(keyValue.key, "RECHARGE")) {
            dismiss();
        }
    }
}
