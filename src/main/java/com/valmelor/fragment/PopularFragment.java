/*
 * Shows a two-column grid of anchors loaded page by page, an optional horizontal status list as
 * the grid's header, and first-run guide overlays. onCreateView inflates the binding, registers on
 * EventBus, builds both lists, wires the click listeners, then starts an auto refresh. A refresh
 * resets pageNo to 1 and fetches the status list and the anchor list. pageNo is shared by
 * load-more, refresh and event handlers, and each list reply is checked against the page it asked
 * for before it is applied. The slide guide's dismissal opens the click guide, which posts
 * EventBus messages and stores guide flags that later showGuide calls read.
 */
package com.valmelor.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.blankj.utilcode.util.ToastUtils;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.adapter.PopularListAdapter;
import com.valmelor.adapter.PopularStatusAdapter;
import com.valmelor.data.BasePageResponse;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.AngleInfoByUserIdBody;
import com.valmelor.data.bean.AngleListNewBean;
import com.valmelor.data.bean.AngleListNewResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.Socket2012Bean;
import com.valmelor.data.bean.StatusListBean;
import com.valmelor.data.bean.StatusListResponse;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.dialog.RecListDialog;
import com.valmelor.util.ActivityHelper;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.qualerex.chatplay.R;
import com.qualerex.chatplay.databinding.PopularFragmentLayoutBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import log.LogHelper;
import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import app.storage.MmkvStore;
import app.storage.RoomGuideStore;
import app.util.KeyValue;
import base.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopularFragment extends BaseFragment {

    /**
     * Page the next anchor-list request asks for. Load-more raises it, refresh and the language
     * and guide events reset it to 1, and a failed later page lowers it again.
     */
    private int pageNo = 1;
    private PopularFragmentLayoutBinding binding;
    private PopularListAdapter listAdapter;
    private PopularStatusAdapter statusAdapter;
    /**
     * Language filter sent with the anchor list. It stays null until a Select_Language event
     * arrives, and becomes empty when the chosen value contains ALL.
     */
    private String mLang;
    private List<String> anchorId = new ArrayList<>();
    /**
     * vsIds already placed in the grid across pages. Page 1 clears it, later pages skip any vsId
     * found here, and showSlideGuideView does nothing while it is empty.
     */
    private List<String> listIds = new ArrayList<>();
    /**
     * One-shot gate for the slide guide in this fragment instance, cleared the first time
     * showSlideGuideView gets past its VIP checks.
     */
    public boolean showSlideGuide = true;
    /**
     * True while the click guide is up, so the five-second timer only dismisses a guide the user
     * has not already closed.
     */
    public boolean clickGuideViewIsShow = false;

    /**
     * Lets showGuide open the click guide once per fragment instance; after that it only posts
     * guideviewback_show.
     */
    private boolean isFirst = true;

    /**
     * Main-thread handler for the click guide's timed dismissal; onDestroy drops its pending
     * callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Asks for the anchor's profile using the anchor's userId and appId plus the viewer's stored
     * id and token. It then opens the photo preview when the anchor has secrets, or the person
     * page otherwise. vsId is passed through to whichever screen opens.
     */
    private void getAngleInfoByUserId(String userId, String appId, String videoUrl, String vsId) {
        AngleInfoByUserIdBody body = new AngleInfoByUserIdBody();
        body.setUserId(userId);
        body.setAppId(appId);
        body.setConsumerAppId("YOUR_APP_ID");
        body.setConsumerUserId(RoomGuideStore.getStringApp("userId", ""));

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<AngleInfoByUserIdBody> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(body);

        AccountDataManager.getInstance().getAngleInfoByUserId(responseBody, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<AngleInfoByUserIdBean>>(){

            @Override
            public void onSuccess(BaseResponse<AngleInfoByUserIdBean> result) {
                // Nothing opens on a non-200 code or missing data, so a failed lookup leaves the
                // user on the list.
                if (result.getCode() == 200 && result.getData() != null) {

                    if (result.getData().getSecrets().size() > 0) {
                        ActivityManager.startPhotoPreviewActivity(getActivity(), 2, 0, result.getData(), vsId);

                    } else {
                        ActivityHelper.startPersonActivity(getActivity(), vsId, result.getData().getUserId(), result.getData().getAppId());
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Unlike the list requests, a failed profile lookup is shown to the user as a
                // toast as well as logged.
                ToastUtils.showShort(errorMsg);
                LogHelper.error("", errorMsg);
            }
        }));
    }

    /**
     * Grid of two columns where adapter position 0 spans both. When the header is added it fills
     * that row. Without it, the first anchor card takes the full width instead.
     */
    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2; // 首项占 2 格
                }
                return 1; // item 占 1 格
            }
        });
        binding.viewpagerVertical.setLayoutManager(layoutManager);
        listAdapter = new PopularListAdapter(getActivity());
        binding.viewpagerVertical.setAdapter(listAdapter);


        // Inflated without a parent so it can be handed to the list adapter as a header view.
        View headerView = View.inflate(getActivity(), R.layout.header_popular_status_layout, null);

        //状态列表
        RecyclerView mStatusRecyclerView = headerView.findViewById(R.id.status_RecyclerView);
        LinearLayoutManager mStatusLayoutManager = new LinearLayoutManager(getActivity());
        mStatusLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStatusRecyclerView.setLayoutManager(mStatusLayoutManager);
        // The status adapter is created even when the header is not attached, because
        // postQueryStatusList and the BLOCK and REPORT events always use it.
        statusAdapter = new PopularStatusAdapter(getActivity());
        mStatusRecyclerView.setAdapter(statusAdapter);

        //根据开关显示状态列表头部
        if (UserGlobals.auditPassed) {
            listAdapter.addHeaderView(headerView);
        }

    }

    /**
     * Builds the anchor-list request for the current pageNo and mLang, sends it, and merges the
     * reply into the grid. requestPage records which page this call asked for. If pageNo moves
     * before the reply arrives, the reply is dropped. Example: load-more sets pageNo to 3, a pull
     * refresh then sets it to 1, and the page 3 reply is ignored.
     */
    private void postAngleListNew() {
        AngleListNewResponse response = new AngleListNewResponse();
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppKey("YOUR_APP_KEY");
        response.setProductId("301");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setQuerySign(1);
        response.setPageNo(pageNo);
        final int requestPage = pageNo;
        response.setLang(mLang);
        // underReview here is the inverse of anchorListAuditPassed, unlike the status list, which uses auditPassed.
        response.setUnderReview(!UserGlobals.anchorListAuditPassed);
        response.setAbandonRobotFlag(true);//是否放弃机器人


        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<AngleListNewResponse> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(response);

        AccountDataManager.getInstance().postAngleListNew(responseBody,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<BasePageResponse<AngleListNewBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BasePageResponse<AngleListNewBean>> result) {
                        // A stale reply returns before onRefreshComplete, leaving the current
                        // request to finish the refresh layout.
                        if (requestPage != pageNo) {
                            return;
                        }
                        if (result.getCode() == 200) {
                            // nums counts the raw items before blacklist and duplicate filtering.
                            // A page whose ten items were all hidden still keeps load-more
                            // enabled, and only an empty page turns it off.
                            int nums = 0;
                            if (result.getData() != null && result.getData().getItems() != null) {
                                nums = result.getData().getItems().size();
                                //屏蔽名单
                                String UnHideUsers = RoomGuideStore.getStringApp("Blacklist", "");
                                // The blacklist is stored as one comma-separated string of ids and
                                // compared against each item's vsId.
                                List<String> hideuserIds = Arrays.asList(UnHideUsers.split(","));
                                List<AngleListNewBean> data = new ArrayList<>();
                                // Clearing the seen ids on page 1 keeps a refresh from filtering
                                // out every anchor it already showed.
                                if(pageNo==1){
                                    listIds.clear();
                                }
                                for (int i = 0; i < result.getData().getItems().size(); i++) {
                                    String vsId = result.getData().getItems().get(i).getVsId();
                                    //记录主播状态
                                    UserGlobals.anchorStates.put(vsId, result.getData().getItems().get(i).getStatus());
                                    if (!hideuserIds.contains(vsId) && !listIds.contains(vsId)) {
                                        data.add(result.getData().getItems().get(i));
                                        listIds.add(vsId);
                                    }
                                }
                                //向导 -- 热门滚动页面
                                showSlideGuideView();
                                showGuide();

                                // Page 1 replaces the adapter's data, and later pages append to
                                // the adapter's list and rebind everything.
                                if (pageNo == 1) {
                                    listAdapter.setDataSource(data);
                                } else {
                                    listAdapter.getDataSource().addAll(data);
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                            binding.srf.setEnableLoadMore(nums != 0);
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        // Runs for success, a non-200 code and a fault alike for the current
                        // page, so the refresh layout is finished.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.error("", errorMsg);
                        // The rollback only applies when this request is still the current one, so
                        // a stale fault cannot lower a page that was reset by refresh.
                        if (requestPage == pageNo && pageNo > 1) {
                            pageNo--;
                        }
                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Fetches the first ten status entries, drops those whose uid is blacklisted, and replaces the
     * status adapter's data. An empty or null result keeps whatever was shown before, and a fault
     * is only logged. This request never finishes the refresh layout; only postAngleListNew does.
     */
    private void postQueryStatusList() {
        StatusListResponse response = new StatusListResponse();
        response.setAppId("YOUR_APP_ID");
        response.setUserId(RoomGuideStore.getStringApp("userId", ""));
        response.setPackageAppId("YOUR_APP_ID");
        response.setAppKey("YOUR_APP_KEY");
        response.setProductId("301");
        response.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        response.setPageNo(1);
        response.setPageSize(10);
        // underReview is the inverse of auditPassed, the same flag that decides whether the status
        // header is added.
        if (UserGlobals.auditPassed) {
            response.setUnderReview(false);
        } else {
            response.setUnderReview(true);
        }

        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<StatusListResponse> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(response);

        AccountDataManager.getInstance().postQueryStatusList(responseBody,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener<BaseResponse<List<StatusListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StatusListBean>> result) {
                        if (result.getCode() == 200) {

                            if (result.getData() != null && result.getData().size() > 0) {
                                //屏蔽名单
                                String UnHideUsers = RoomGuideStore.getStringApp("Blacklist", "");
                                List<String> hideuserIds = Arrays.asList(UnHideUsers.split(","));
                                List<StatusListBean> data = new ArrayList<>();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    if (!hideuserIds.contains(result.getData().get(i).getUid())) {
                                        data.add(result.getData().get(i));
                                    }
                                }
                                statusAdapter.setDataSource(data);

                            }
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.error("", errorMsg);
                    }
                }));
    }


    /**
     * Runs only once both the slide-guide and choose-like flags are stored. popular_guide must
     * parse to 0, and a missing or non-numeric value also counts as 0. The user must be VIP with
     * localBuyVip stored. The first pass in this instance opens the click guide, and later passes
     * only post guideviewback_show as VISIBLE.
     */
    private void showGuide() {

        boolean showStatusGuide = RoomGuideStore.getBooleanApp("showSlideGuideView");
        boolean isChoseIntimate = RoomGuideStore.getBooleanApp("needShowChooseGirlLike");


        if(!showStatusGuide||!isChoseIntimate){
            return;
        }
        int anchorPopularGuide;
        String strGuide = AppConfigLookup.getConfigValue("popular_guide");
        try {
            anchorPopularGuide = Integer.parseInt(strGuide);
        } catch (Exception e) {
            anchorPopularGuide = 0;
        }
        if (anchorPopularGuide == 0) {
            if (HomeHelper.isVip()) {

                if (isFirst) {
                    if (!RoomGuideStore.getBooleanApp("localBuyVip")){
                        return;
                    }
                    showClickGuideView();
                } else {
                    if (!RoomGuideStore.getBooleanApp("localBuyVip")){
                        return;
                    }
                    KeyValue message = new KeyValue<>("guideviewback_show");
                    message.value="VISIBLE";
                    EventBus.getDefault().post(message);
                }

            }
        }
    }

    /**
     * Wires the three adapter callbacks: the call button, a grid card tap and a status tap.
     */
    private void viewClick() {
        //Free 或 Call Send
        listAdapter.setCallListener(new PopularListAdapter.SelectCallListener() {
            @Override
            public void selectPosition(AngleListNewBean value) {
                // Without both camera and microphone permission the live screen is not opened; the
                // request is made, and the user has to tap again after granting.
                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                    // linkCardUsable is set only when the price shows the free state, before the live
                    // screen starts.
                    if (HomeHelper.showFreeState(value.getPrice())) {
                        UserGlobals.linkCardUsable = true;
                    }
                    HomeHelper.startLiveActivity(getActivity(), value.getVsId());
                } else {
                    checkPermission();
                }
            }
        });
        listAdapter.setListener(new PopularListAdapter.SelectListener() {
            @Override
            public void selectPosition(AngleListNewBean value) {
                // Only items with a video URL, and only when auditPassed is on, fetch anchor info first;
                // all others open the person page directly.
                if (!TextUtils.isEmpty(value.getVideoUrl())&&UserGlobals.auditPassed) {
                    getAngleInfoByUserId(value.getUserId(), value.getAppId(), value.getVideoUrl(),value.getVsId());
                } else {
                    ActivityHelper.startPersonActivity(getActivity(), value.getVsId(), value.getUserId(), value.getAppId());
                }
            }
        });
        statusAdapter.setListener(new PopularStatusAdapter.SelectListener() {
            @Override
            public void selectPosition(StatusListBean data) {
                // Status taps always go through the profile lookup, with no video URL and the
                // status uid as vsId.
                getAngleInfoByUserId(data.getUserId(), data.getAppId(), "",data.getUid());
            }
        });
    }


    /**
     * Inflates the layout, registers on EventBus once, builds the lists and listeners, and starts
     * the first refresh.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = PopularFragmentLayoutBinding.inflate(LayoutInflater.from(getContext()));
        // onCreateView can run again for the same instance when its view is rebuilt, and the check
        // avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        viewClick();


        binding.srf.autoRefresh();
        binding.srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised before the request, and postAngleListNew's callbacks lower it
                // again if that page fails.
                pageNo++;
                postAngleListNew();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                anchorId.clear();
                // Resetting pageNo before both requests makes the list reply replace the grid,
                // which also clears the seen-id list.
                pageNo = 1;
                postQueryStatusList();
                postAngleListNew();
            }
        });
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes a pending click-guide dismissal so it cannot run after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, and the key decides the action. A language change reloads only
     * the anchor list. REPORT and BLOCK remove the matching anchor. A state change updates one
     * card. The guide event reruns a full refresh, and the free-link event rebinds the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue message) {
        if (message.key.equals("Select_Language")) {
            mLang = message.value.toString();
            // Any value containing ALL turns into an empty language filter, which the request
            // sends as the no-filter case.
            if (mLang.contains("ALL")) {
                mLang = "";
            }
            pageNo = 1;
            postAngleListNew();
        } else if (message.key.equals("RERORT") || message.key.equals("BLOCK")) {
            // Only the first match is removed from each list. The id stays in listIds, so later
            // pages keep skipping it until a page-1 load clears the set.
            String value = (String) message.value;
            for (int i = 0; i < listAdapter.getDataSource().size(); i++) {
                if (TextUtils.equals(listAdapter.getDataSource().get(i).getVsId(), value)) {
                    listAdapter.getDataSource().remove(i);
                    break;
                }
            }

            for (int i = 0; i < statusAdapter.getDataSource().size(); i++) {
                if (TextUtils.equals(statusAdapter.getDataSource().get(i).getUid(), value)) {
                    statusAdapter.getDataSource().remove(i);
                    break;
                }
            }
            statusAdapter.notifyDataSetChanged();
            listAdapter.notifyDataSetChanged();
        } else if (message.key.equals("AnchorStateChange")) {
            Socket2012Bean value = (Socket2012Bean) message.value;
            // Only the first card with that vsId is updated and rebound, through the adapter's
            // single-position notify.
            for (int i = 0; i < listAdapter.getDataSource().size(); i++) {
                if (TextUtils.equals(listAdapter.getDataSource().get(i).getVsId(), value.getId())) {
                    listAdapter.getDataSource().get(i).setStatus(value.getStatus());
                    listAdapter.notifyDataChanged(i);
                    break;
                }
            }
        }else if (TextUtils.equals(message.key, "showAnchorPopularGuide")) {
            // Tries the slide guide with the ids already loaded, then repeats what a pull refresh
            // does.
            showSlideGuideView();
            anchorId.clear();
            pageNo = 1;
            postQueryStatusList();
            postAngleListNew();
        }else if (TextUtils.equals(message.key, "refreshFreeLinkState")) {
            if(listAdapter!=null){
                listAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Finishes both the refresh and load-more states, whichever one started the request.
     */
    public void onRefreshComplete() {
        binding.srf.finishRefresh();
        binding.srf.finishLoadMore();
    }

    /**
     * Shows the click guide over guidePoint with a dimmed backdrop and no outside touches. It
     * closes through its component's click, or after five seconds if still shown. On dismissal it
     * may open the recommendation dialog, then posts the bottom-guide and guide-back messages and
     * stores the choose-like flag.
     */
    public void showClickGuideView() {
        // After the first call, showGuide posts guideviewback_show instead of showing this guide
        // again.
        isFirst = false;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.guidePoint);
        builder.setAlpha(150);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The recommendation dialog opens only when the free-card dialog has already been
                // shown and at least one mix-and-link card remains.
                if(UserGlobals.freeCardDialogShown){
                    if(UserGlobals.mixAndLinkCardCount>0){
                        // 实例化对话框并显示
                        RecListDialog dialog = new RecListDialog();
                        dialog.show(getActivity().getSupportFragmentManager(), "RecListDialog");
                    }
                }
                clickGuideViewIsShow = false;
                int anchorPopularGuide = 0;
                String strGuide = AppConfigLookup.getConfigValue("popular_guide");
                try {
                    anchorPopularGuide = Integer.parseInt(strGuide);
                } catch (Exception e) {
                    anchorPopularGuide = 0;
                }
                // Same popular_guide rule as showGuide: a missing or non-numeric value counts as
                // 0.
                if (anchorPopularGuide == 0) {
                    // Without localBuyVip the dismissal stops here, so no messages are posted and
                    // needShowChooseGirlLike is not stored.
                    if (!RoomGuideStore.getBooleanApp("localBuyVip")){
                        return;
                    }
                    KeyValue message = new KeyValue<>("iv_bottom_guide");
                    message.value="VISIBLE";
                    EventBus.getDefault().post(message);
                    KeyValue guideBackMessage = new KeyValue<>("guideviewback_show");
                    guideBackMessage.value="VISIBLE";
                    EventBus.getDefault().post(guideBackMessage);

                    // Stores the needShowChooseGirlLike key that showGuide requires before it
                    // does anything.
                    MmkvStore.putBoolean("needShowChooseGirlLike", true);
                }
            }
        });
        AnchorPopularClickComponent clickComponent = new AnchorPopularClickComponent();
        builder.addComponent(clickComponent);
        Guide guide = builder.createGuide();
        clickComponent.setClickListener(new AnchorPopularSlideComponent.ClickListener() {
            @Override
            public void onClick() {
                guide.dismiss();
            }
        });
        // Set before the activity check, so the timer and onDismiss see the guide as open from
        // this point on.
        clickGuideViewIsShow = true;
        // The guide is only attached to a live activity, and the timed dismissal is scheduled only
        // when it was shown.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            guide.show(getActivity());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //判断 - 如果引导依然存在 则直接销毁
                    if (clickGuideViewIsShow) {
                        guide.dismiss();
                    }
                }
            }, 5000);
        }
    }

    /**
     * Shows the slide guide at most once per instance. It needs loaded ids, localBuyVip, VIP
     * status, the one-shot flag, and no stored showSlideGuideView flag. The one-shot flag is
     * cleared before the stored-flag check, so after the first pass that reaches it, this method
     * returns early for the rest of the instance.
     */
    public void showSlideGuideView() {
        if(listIds==null||listIds.size()==0){
            return;
        }
        if (!RoomGuideStore.getBooleanApp("localBuyVip")){
            return;
        }
        if (!HomeHelper.isVip()) {
            return;
        }
        if (!showSlideGuide) {
            return;
        }
        showSlideGuide = false;

        boolean showStatusGuide = RoomGuideStore.getBooleanApp("showSlideGuideView");
        if(showStatusGuide){
            return;
        }

        // Scrolls to the top so the first row sits under guidePoint when the overlay appears.
        binding.viewpagerVertical.scrollToPosition(0);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.guidePoint);
        builder.setAlpha(150);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Dismissing the slide guide always chains into the click guide and stores the
                // showSlideGuideView key that the check above and showGuide read.
                showClickGuideView();
                MmkvStore.putBoolean("showSlideGuideView",true);
            }
        });
        AnchorPopularSlideComponent slideComponent = new AnchorPopularSlideComponent();
        builder.addComponent(slideComponent);
        Guide guide = builder.createGuide();
        slideComponent.setClickListener(new AnchorPopularSlideComponent.ClickListener() {
            @Override
            public void onClick() {
                guide.dismiss();
            }
        });
        guide.show(getActivity());
        // Same popular_guide parsing as showGuide; with 0 and localBuyVip, guideviewback_show is
        // posted right after the slide guide appears.
        int anchorPopularGuide = 0;
        String strGuide = AppConfigLookup.getConfigValue("popular_guide");
        try {
            anchorPopularGuide = Integer.parseInt(strGuide);
        } catch (Exception e) {
            anchorPopularGuide = 0;
        }
        if (anchorPopularGuide == 0) {
            if (!RoomGuideStore.getBooleanApp("localBuyVip")){
                return;
            }
            KeyValue guideBackMessage = new KeyValue<>("guideviewback_show");
            guideBackMessage.value="VISIBLE";
            EventBus.getDefault().post(guideBackMessage);
        }
    }

    /**
     * Requests camera and microphone together; the call listener only asks again on the next tap.
     */
    private void checkPermission() {
        PermissionRequester.requestCameraAndAudio(getActivity());
    }

}
