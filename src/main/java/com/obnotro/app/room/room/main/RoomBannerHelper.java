/*
 * Shows a looping banner strip in CP live rooms. The constructor inflates the banner ViewStub and
 * finds its views, and initBanner then sets up the dot row and requests the banners. Type-103
 * banners are filtered out unless the stored flags and VIP status allow them. The rest go into the
 * LoopViewPager, with a dot indicator only when there is more than one. If filtering leaves
 * nothing, the banner container is hidden.
 */
package com.obnotro.app.room.room.main;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.obnotro.app.room.R;
import com.obnotro.app.room.home.data.Room_BannerAo;
import com.obnotro.app.room.home.data.Room_BannerInfo;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.start.RoomVoiceManager;
import com.obnotro.app.room.widget.banner.LoopViewPager;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.DisplayUtils;

import io.reactivex.Observable;

import app.storage.RoomGuideStore;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * banner辅助类
 */
public class RoomBannerHelper {

    //Banner
    private LoopViewPager mBannerView;
    private LinearLayout dotLayout;
    private LinearLayout ll_banner;

    /**
     * The stub has to be inflated before the lookups, because all three views come from its
     * layout. Once inflated, the stub leaves the hierarchy, so a second helper on the same root
     * would not find it.
     */
    public RoomBannerHelper(View view) {
        ViewStub viewStub = view.findViewById(R.id.viewStub_roomBanner);
        viewStub.inflate();
        ll_banner = view.findViewById(R.id.ll_banner_2);
        mBannerView = view.findViewById(R.id.lvp_banner_2);
        dotLayout = view.findViewById(R.id.ll_pager_dot_layout_2);
    }

    public void initBanner() {
        mBannerView.setOnMyPageChangeListener(new LoopViewPager.OnMyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });


        // Gives the dot row 1 dp of horizontal padding on each side.
        int p = AppHelpers.dpToPx(AppContextHolder.context, 1.0F);
        dotLayout.setPadding(p, 0, p, 0);
        requestBanner();
    }

    public void requestBanner() {

        // Rooms that are not CP live rooms make no request, and the container keeps its current
        // visibility.
        if (!RoomManager.getInstance().getRoomData().isCPLiveRoom()) {
            return;
        }

        String deviceId = RoomVoiceManager.getInstance().getDeviceId();

        Room_BannerAo ao = new Room_BannerAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.lang = DisplayUtils.getLanguage();
        ao.modelCode = 2;
        ao.device = deviceId;
        ao.version = "10010";
        ao.appType = 2;

        Room_HomeModel.getBanner(ao, new RetrofitCallback<List<Room_BannerInfo>>() {
            @Override
            public void onSuccess(List<Room_BannerInfo> bannerInfoList) {
                List<Room_BannerInfo> list = new ArrayList();
                // A null or empty response returns before the main-thread step, so the container
                // is not hidden in this case, unlike when filtering removes every banner.
                if (bannerInfoList == null || bannerInfoList.size() == 0) {
                    return;
                }
                // Type-103 banners survive only if both stored flags are true and SessionAndViewUtils.isVip() also
                // returns true.
                boolean firstOpen = Boolean.valueOf(RoomGuideStore.getBoolean(AppContextHolder.context, "firstOpenCheck", false));
                boolean firstRecharge = Boolean.valueOf(RoomGuideStore.getBoolean(AppContextHolder.context, "firstRechargeCombo", false));
                if (firstOpen && firstRecharge) {
                    list.addAll(bannerInfoList);
                } else {
                    for (int i = 0; i < bannerInfoList.size(); i++) {
                        if (bannerInfoList.get(i).type != 103) {
                            list.add(bannerInfoList.get(i));
                        }
                    }
                }

                // For example, banners with types [101, 103, 104], both flags true and a non-VIP
                // user end as [101, 104].
                if (!SessionAndViewUtils.isVip()) {
                    // The loop runs backwards so that removing an item does not shift entries it
                    // has not checked yet.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).type == 103) {
                            list.remove(i);
                        }
                    }
                }
                // Moves the view updates onto the Android main thread, whatever thread delivered
                // the callback.
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (list != null && list.size() > 0) {
                            // The third argument is true only when there is more than one banner,
                            // and the dot indicator is built only in that same case.
                            mBannerView.init(list, true, list.size() > 1, "tamipro_roomevent_click");
                            if (list.size() > 1) {
                                mBannerView.initIndicator(R.drawable.app_banner_dot_focus_2, R.drawable.app_banner_dot_2, dotLayout);
                            }
                        } else {
                            ll_banner.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String response) {
                // Errors leave the banner views as they are.
                super.onError(code, response);
            }
        });
    }

    public void setGone() {
        ll_banner.setVisibility(View.GONE);
    }

    /**
     * Only shows the container again; it does not request new banners.
     */
    public void setVisible() {
        ll_banner.setVisibility(View.VISIBLE);
    }

}
