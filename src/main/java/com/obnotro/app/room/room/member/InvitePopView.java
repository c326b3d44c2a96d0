/*
 * A full-screen, transparent dialog for inviting people to one seat, with an "in room" tab and, in
 * some cases, a "friends" tab. The seat is the microphone entry whose orderNo matches. The friends
 * tab is added only when that entry exists and its type is not 1. onCreateView restores roomId and
 * orderNo from the arguments and then calls afterInject, which builds both fragments, the tab
 * strip and the pager and keeps them in step. Each page selection reloads that page's fragment. An
 * item-click listener reaches the in-room fragment whether it is set before or after the view is
 * built.
 */
package com.obnotro.app.room.room.member;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obnotro.app.room.R;
import com.obnotro.app.room.room.OnItemClickListener;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.widget.MyTabLayout;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class InvitePopView extends DialogFragment {


    private RecyclerView recyclerView;

    private View view;

    private TextView tvTitle;
    public MyTabLayout tabLayout;

    private ViewPager mViewPager;

    private Activity activity;

    private OnItemClickListener mItemClickListener;
    /**
     * Filled in afterInject. Index 0 is always the in-room fragment, and setOnItemClickListener
     * relies on that cast. Index 1, if present, is the online-friends fragment.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titleStr;
    private String roomId;
    /**
     * The seat number used to find the matching MicroBean, and passed on to both page fragments.
     */
    private int orderNo;

    /**
     * The framework uses this constructor when it re-creates the dialog. roomId and orderNo then
     * come back from the arguments, and activity falls back to getActivity() in onCreateView.
     */
    public InvitePopView() {
    }

    public InvitePopView(Activity activity, String roomId, int orderNo) {
        this.activity = activity;
        this.roomId = roomId;
        this.orderNo = orderNo;
        // Storing the values in arguments as well as in fields lets a re-created instance built
        // with the no-arg constructor recover them.
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("orderNo", orderNo);
        setArguments(args);
    }

    /**
     * Runs from onCreateView. The listener set so far is handed to the in-room fragment here;
     * setOnItemClickListener hands a later one on to it as well.
     */
    public void afterInject(View view) {

        // Both the background view and the back icon close the dialog.
        view.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.iv_invite_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        recyclerView = view.findViewById(R.id.recyclerView_pop_invite);
        tabLayout = view.findViewById(R.id.my_tablayout);
        mViewPager = view.findViewById(R.id.view_pager);


        // The single list is hidden; the pages inside the pager show the content instead.
        recyclerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);

        // Keeps the first seat whose orderNo matches, or null if none does. For example, if seat 2
        // has type 0 you get two tabs; if it has type 1, or there is no seat 2, you get only "in
        // room".
        MicroBean roomData = null;
        List<MicroBean> beans = RoomManager.getInstance().getRoomData().getMicroBeans();
        for (MicroBean data : beans) {
            if (data.orderNo == orderNo) {
                roomData = data;
                break;
            }
        }
        InviteInRoomMemberFragement fragement_inroom = new InviteInRoomMemberFragement();
        InviteOnlineUserFragement fragement_online = new InviteOnlineUserFragement();
        // One bundle instance is shared by both fragments, so each receives the same roomId and
        // orderNo.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("orderNo", orderNo);
        fragement_inroom.setArguments(bundle);
        fragement_online.setArguments(bundle);
        // Passes on whatever listener was set before the view existed, which may be null.
        // setOnItemClickListener covers any listener set later.
        fragement_inroom.setOnItemClickListener(mItemClickListener);
        mFragments.add(fragement_inroom);

        // This condition matches the one for titles below, so fragments and tab titles stay
        // aligned index for index.
        if (roomData != null && roomData.type != 1) {
            mFragments.add(fragement_online);
        }
        titleStr = new ArrayList<>();
        titleStr.add(AppContextHolder.appContext.getResources().getString(R.string.str_in_room));
        if (roomData != null && roomData.type != 1) {
            titleStr.add(AppContextHolder.appContext.getResources().getString(R.string.str_friends));
        }
        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager(), this.activity, mFragments, titleStr);
        tabLayout.setTabData(titleStr);
        // Tab taps move the pager, and the page listener below moves the tab, which keeps the two
        // synchronized in both directions.
        tabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // There are at most two pages, so any non-zero position is the friends page. Every
                // selection reloads that page, and the friends fragment also loads once on its own
                // when its view is set up.
                if (position == 0) {
                    fragement_inroom.loadData();
                } else {
                    fragement_online.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tamimatch_room_micro_invite_inroom, container, false);
        // Arguments are read before afterInject, which needs roomId and orderNo to pick the seat
        // and build the pages.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
            orderNo = getArguments().getInt("orderNo");
        }
        if (activity == null) {
            activity = getActivity();
        }
        afterInject(view);

        return view;
    }

    /**
     * Before the view is built, mFragments is empty, so the listener is only stored and
     * afterInject hands it over. After that, it is forwarded to the in-room fragment right away.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        if (!mFragments.isEmpty()) {
            ((InviteInRoomMemberFragement) mFragments.get(0)).setOnItemClickListener(listener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window transparent, full width and full height, anchored at the bottom and not
        // dimmed, so the layout's own view_bg acts as the backdrop and closes the dialog when
        // tapped.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.0f;

        window.setAttributes(params);

    }

    /**
     * The superclass is not called, so nothing from this dialog is written into the saved state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * View-model factories get empty creation extras here as well.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
