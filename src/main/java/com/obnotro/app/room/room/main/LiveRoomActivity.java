/*
 * Shows a room as a vertical ViewPager2 of fragments. The pages are chosen from the intent's
 * "type" extra. Swiping onto an edge page enters the previous or next room. afterInject fills the
 * shared list, attaches a ViewPagerAdapter that reads that same list and registers one page
 * callback. onNewIntent runs afterInject again for the same instance. The fragment fields are
 * shared by finish, back handling and activity-result forwarding. EventBus events received between
 * onCreate and onDestroy turn swiping on or off, hide the loading overlay, play the slide guide or
 * close the screen.
 */
package com.obnotro.app.room.room.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CurrentRoom;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.logproducer.AppContextHolder;

import com.app.activitylib.AppActivityManager;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.room.RoomImageLoader;
import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.room.RoomService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import org.greenrobot.eventbus.ThreadMode;

import locator.ServiceLocator;

import app.storage.RoomGuideStore;

import media.svga.SvgaLoader;

import app.image.PhotoCropper;
import app.image.RtlUtils;

public class LiveRoomActivity extends BaseActivity {

    /**
     * Loading overlay. It is made visible only for type "3" rooms that have placeholder pages, and
     * hidden by the hideRoomVideo event or setViewVisibilityGo.
     */
    private View parent_video_loading;
    private String type;
    /**
     * Placeholder pages placed around the live fragment so there is a page to swipe onto. Each is
     * created only when null and then reused by later afterInject calls.
     */
    public ImageFragment imageFragment, imageFragment2;
    public CommonRoomFragment cpRoomFragment;

    public CommonRoomFragment commonRoomFragment;

    public LiveRoomFragment liveRoomFragment;
    private SimpleDraweeView simpleDraweeView;

    /**
     * Pages of the pager, read directly by ViewPagerAdapter. Its size tells the page callback
     * which positions mean a switch: 3 means previous and next, 2 means next only.
     */
    public List<Fragment> list;
    public boolean isFirst = true;

    /**
     * Set once a swipe has started a room switch, so later selections before afterInject runs
     * again return early. afterInject is the only place that clears it.
     */
    private boolean hadEnterRoom;

    /**
     * One callback instance, kept so it can be unregistered before it is registered again.
     */
    private ViewPager2.OnPageChangeCallback onPageSelected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liveroom;
    }

    /**
     * Removes handlers from and finishes every room fragment created so far, before a neighbouring
     * room is entered. Each field is checked on its own because a given type creates only some of
     * them.
     */
    private void finishLastFragment() {
        if (cpRoomFragment != null) {
            cpRoomFragment.removeHandler();
            cpRoomFragment.finish();
        }

        if (commonRoomFragment != null) {
            commonRoomFragment.removeHandler();
            commonRoomFragment.finish();
        }

        if (liveRoomFragment != null) {
            liveRoomFragment.removeHandler();
            liveRoomFragment.finish();
        }
    }

    @Override
    public void afterInject() {
        super.afterInject();
        QueryLevelInfoBean.nowQueryLevelInfoBean = null;
        hadEnterRoom = false;
        parent_video_loading = findViewById(R.id.parent_video_loading);
        // The slide guide overlay hides on the first touch and stores that it has been shown.
        // Returning false leaves the event unconsumed.
        findViewById(R.id.svga_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setVisibility(View.GONE);
                RoomGuideStore.putBoolean(AppContextHolder.appContext, "hadShowLiveRoomSlideGuide", true);
                return false;
            }
        });

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String userId = CurrentRoom.get().userId;
        // On a repeat call the old list is reused. The pager's adapter is detached before anything
        // else, so the pager does not keep showing pages from the emptied list.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
            viewPager2.setAdapter(null);
            if (adapter != null) {
                adapter = null;
            }
        }
        if (TextUtils.equals(type, "2")) {
            cpRoomFragment = new CommonRoomFragment();
            list.add(cpRoomFragment);


            Map<String, Object> map = new HashMap<>();
            map.put("roomId", CurrentRoom.get().roomId);

        } else if (TextUtils.equals(type, "0")) {
            commonRoomFragment = new CommonRoomFragment();
            list.add(commonRoomFragment);

            Map<String, Object> map = new HashMap<>();
            map.put("roomId", CurrentRoom.get().roomId);
        } else if (TextUtils.equals(type, "1")) {
            finish();
        } else if (TextUtils.equals(type, "3")) {
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", CurrentRoom.get().roomId);
            // Requests the live list only when none is held, so a room switch keeps the list
            // already loaded.
            if(ServiceLocator.getService(RoomService.class).getLiveListSize() == 0){
                ServiceLocator.getService(RoomService.class).getLiveListData();
            }

            liveRoomFragment = new LiveRoomFragment();
            if (imageFragment == null) {
                imageFragment = new ImageFragment();
            }
            if (imageFragment2 == null) {
                imageFragment2 = new ImageFragment();
            }
            // The loading image view is looked up and given its drawable only once.
            if (simpleDraweeView == null) {
                simpleDraweeView = (SimpleDraweeView) findViewById(R.id.video_loading);
                RoomImageLoader.loadResource(R.drawable.view_video_loading, simpleDraweeView);
            }
            //判断当前房间是否是自己的房间

            if (TextUtils.equals(userId, SessionAndViewUtils.getUserId())) {
                // Own room: a single page, so no swipe can trigger a switch.
                list.add(liveRoomFragment);
                ServiceLocator.getService(RoomService.class).setNowRoomId(RoomManager.getInstance().getMyRoomId());
            } else if (RoomManager.getInstance().getEnterRoomFromPos() == 1 || RoomManager.getInstance().getEnterRoomFromPos() == 2) {
                list.add(imageFragment);
                list.add(liveRoomFragment);
                ServiceLocator.getService(RoomService.class).setNowRoomId(RoomManager.getInstance().getMyRoomId());
                list.add(imageFragment2);
                parent_video_loading.setVisibility(View.VISIBLE);
            } else {
                // Any other entry gives [live, image], so only a next-room switch is reachable.
                list.add(liveRoomFragment);
                ServiceLocator.getService(RoomService.class).setNowRoomId(RoomManager.getInstance().getMyRoomId());
                list.add(imageFragment);
                parent_video_loading.setVisibility(View.VISIBLE);
            }
        }
        // The pager is looked up and set vertical once, then kept for repeat calls.
        if (viewPager2 == null) {
            viewPager2 = findViewById(R.id.viewPage2);
            viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        }

        // A fresh adapter makes the pager build its pages from the refilled list.
        adapter = new ViewPagerAdapter(this);

        viewPager2.setAdapter(adapter);
        // With three pages the live fragment is in the middle, so the pager starts at index 1
        // without animation. With one or two pages it starts at 0.
        if (list.size() == 3) {
            viewPager2.setCurrentItem(1, false);
        }

        if(onPageSelected == null){
            onPageSelected = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Three pages: position 0 enters getLastRoomId and position 2 enters
                    // getNextRoomId, while position 1 does nothing. setEnterRoomFromPos(1) means
                    // the next afterInject takes the [image, live, image] branch again, unless the
                    // room is the user's own.
                    if (list.size() == 3) {
                        if (position == 0) {
                            if (hadEnterRoom) {
                                return;
                            }
                            finishLastFragment();
                            RoomManager.getInstance().setEnterRoomFromPos(1);

                            ServiceLocator.getService(RoomService.class).enterRoom(LiveRoomActivity.this, ServiceLocator.getService(RoomService.class).getLastRoomId(), 1,false);
                            // Detached so that later page changes during the switch do not trigger
                            // another enterRoom, once this dispatch is over (ViewPager2 throws on a
                            // callback removed while it calls them). afterInject attaches it again.
                            if(onPageSelected != null){
                                viewPager2.post(() -> viewPager2.unregisterOnPageChangeCallback(onPageSelected));
                            }

                            hadEnterRoom = true;
                        } else if (position == 2) {
                            if (hadEnterRoom) {
                                return;
                            }
                            finishLastFragment();
                            RoomManager.getInstance().setEnterRoomFromPos(1);

                            ServiceLocator.getService(RoomService.class).enterRoom(LiveRoomActivity.this, ServiceLocator.getService(RoomService.class).getNextRoomId(), 1, false);
                            if(onPageSelected != null){
                                viewPager2.post(() -> viewPager2.unregisterOnPageChangeCallback(onPageSelected));
                            }

                            hadEnterRoom = true;
                        }
                    } else if (list.size() == 2) {
                        if (position == 1) {
                            if (hadEnterRoom) {
                                return;
                            }
                            finishLastFragment();
                            RoomManager.getInstance().setEnterRoomFromPos(1);

                            ServiceLocator.getService(RoomService.class).enterRoom(LiveRoomActivity.this, ServiceLocator.getService(RoomService.class).getNextRoomId(), 1,false);
                            if(onPageSelected != null){
                                viewPager2.post(() -> viewPager2.unregisterOnPageChangeCallback(onPageSelected));
                            }

                            hadEnterRoom = true;
                        }
                    }
                }
            };
        }

        // Unregistering first keeps a repeat afterInject from attaching the same callback twice.
        if(onPageSelected != null){
            viewPager2.unregisterOnPageChangeCallback(onPageSelected);
        }
        viewPager2.registerOnPageChangeCallback(onPageSelected);

    }


    private ViewPager2 viewPager2;

    private ViewPagerAdapter adapter;

    @Override
    public void destroy() {
        // Teardown hook from BaseActivity. It releases the room service's gift data and the
        // activity manager holder.
        ServiceLocator.getService(RoomService.class).destoryGiftData();

        AppActivityManager.Holder.INSTANCE.release();
    }

    @Override
    public void finish() {
        // Every existing room fragment is finished before the activity itself. This also covers
        // the type "1" path and the network error event.
        if (cpRoomFragment != null) {
            cpRoomFragment.finish();
        }
        if (commonRoomFragment != null) {
            commonRoomFragment.finish();
        }
        if (liveRoomFragment != null) {
            liveRoomFragment.finish();
        }
        super.finish();
    }

    /**
     * Delivered on the main thread, since every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(EventBusBaseData data) {
        //上麦状态变化通知
        if (TextUtils.equals(data.KEY, EventBusBaseData.onSeatStateChange)) {
            if (RoomManager.getInstance().getRoomData().isLiveRoom()) {
                //是否上了麦
                if (RoomManager.getInstance().getRoomData().isOnTheLink()) {
                    if (viewPager2 != null) {
                        // While the user is on the link, the pager ignores swipe input, so no room
                        // switch can start. Swiping comes back once the user is off the link.
                        viewPager2.setUserInputEnabled(false);
                    }
                } else {
                    if (viewPager2 != null) {
                        viewPager2.setUserInputEnabled(true);
                    }
                }
            }

        } else if (TextUtils.equals(data.KEY, EventBusBaseData.hideRoomVideo)) {
            parent_video_loading.setVisibility(View.GONE);
        } else if (TextUtils.equals(data.KEY, EventBusBaseData.showLiveListGuide)) {
            findViewById(R.id.svga_parent).setVisibility(View.VISIBLE);
            SVGAImageView svgaImageView = (SVGAImageView) findViewById(R.id.svga_slide);
            // The mirrored asset is picked for right-to-left layouts. An OutOfMemoryError while
            // loading the animation is caught and ignored, leaving the guide view visible.
            try {
                if (RtlUtils.isRtlLayout(AppContextHolder.appContext)) {
                    Context context = AppContextHolder.appContext;
                    SvgaLoader.playAsset("slide_bg_ar.svga", svgaImageView);
                } else {
                    Context context = AppContextHolder.appContext;
                    SvgaLoader.playAsset("slide_bg.svga", svgaImageView);
                }
            } catch (OutOfMemoryError e) {
            }

        } else if (TextUtils.equals(data.KEY, EventBusBaseData.requestErrorFinishLive)) {
            // A failed request shows a network error toast and closes the room.
            ToastUtils.showResToast(R.string.str_network_error);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From TIRAMISU on, the crop result is handled here and posted as a sendImageEvent with
        // path, width and height. Below that level, the raw result goes to each existing room
        // fragment instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String cacheFilePath = PhotoCropper.instance.handleResult(this, requestCode, resultCode, data, false);
            if (cacheFilePath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(cacheFilePath);
                // Fallback size when the file cannot be decoded, so the event then carries width
                // "300" and height "300".
                int ccBitmapWidth = 300;
                int ccBitmapHeight = 300;
                if (bitmap != null) {
                    ccBitmapWidth = bitmap.getWidth();
                    ccBitmapHeight = bitmap.getHeight();
                }
                EventBusBaseData baseData = new EventBusBaseData();
                baseData.KEY = EventBusBaseData.sendImageEvent;
                baseData.map = new HashMap<>();
                baseData.map.put("filePath", cacheFilePath);
                baseData.map.put("width", ccBitmapWidth + "");
                baseData.map.put("height", ccBitmapHeight + "");
                EventBus.getDefault().post(baseData);
            }
        } else {
            if (cpRoomFragment != null) {
                cpRoomFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (liveRoomFragment != null) {
                liveRoomFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (commonRoomFragment != null) {
                commonRoomFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed, in order, by any fragment with a call active, then by the live
        // fragment's own handling, then by the CP or chat fragment when the room data is of that
        // kind. Only when none of them consume it does the activity go back.
        if (cpRoomFragment != null) {
            if (cpRoomFragment.hasCall()) {
                return;
            }
        }

        if (commonRoomFragment != null) {
            if (commonRoomFragment.hasCall()) {
                return;
            }
        }

        if (liveRoomFragment != null) {
            if (liveRoomFragment.hasCall() || liveRoomFragment.onBackPressedRetrun()) {
                return;
            }
        }

        if (RoomManager.getInstance().getRoomData().isCPRoom()) {
            if (cpRoomFragment != null) {
                boolean ret = cpRoomFragment.onBackPressedRetrun();
                if (ret) {
                    return;
                }
            }
        }

        if (RoomManager.getInstance().getRoomData().isChatRoom()) {
            if (commonRoomFragment != null) {
                boolean ret = commonRoomFragment.onBackPressedRetrun();
                if (ret) {
                    return;
                }
            }

        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events arrive only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //确保离开房间后，全局值和当前进入方式的全局值一致
        RoomManager.getInstance().setEnterRoomFromPos(0);
        ServiceLocator.getService(RoomService.class).clearLiveListData();//清除列表数据
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets afterInject read the new type extra. The same instance then rebuilds its
        // pages for the new room.
        setIntent(intent);
        afterInject();
    }

    /**
     * Reads the activity's list on every call, so the list must only change together with a new
     * adapter, as afterInject does.
     */
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the held instance instead of creating one, so the activity's fragment fields
            // are the same objects the pager shows.
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Hides the loading overlay, with the same effect as the hideRoomVideo event.
     */
    public void setViewVisibilityGo() {
        parent_video_loading.setVisibility(View.GONE);
    }


}
