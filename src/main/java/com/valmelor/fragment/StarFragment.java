/*
 * Shows a two-column grid of anchors loaded page by page, where pull-to-refresh resets pageNo to 1
 * and load-more increments it before each call to postQueryStarList. Each successful page is
 * filtered against a stored comma-separated blacklist and against anchorId, the uids already
 * shown, then either replaces the adapter data on page 1 or is appended to it. EventBus events on
 * the main thread reload the list on a language change, remove a reported or blocked anchor, or
 * update one anchor's status. Tapping an item either starts a live session after a camera and
 * audio permission check, or opens a preview or profile page.
 */
package com.valmelor.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.dallavan.match.common.user.UserGlobals;
import com.valmelor.ActivityManager;
import com.valmelor.MYApplication;
import com.valmelor.adapter.QueryStarAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.AngleInfoByUserIdBody;
import com.valmelor.data.bean.AngleListNewResponse;
import com.valmelor.data.bean.QueryStarListBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.Socket2012Bean;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.ActivityHelper;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;
import com.qualerex.chatplay.databinding.StarFragmentLayoutBinding;

import app.util.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import log.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionHelper;
import app.permission.PermissionChecks;

import app.storage.RoomGuideStore;

public class StarFragment extends BaseFragment {

    /**
     * Set in onCreateView. Every view access in this class, including the network callbacks, goes
     * through it.
     */
    private StarFragmentLayoutBinding binding;

    private QueryStarAdapter mAdapter;

    /**
     * The page the next request asks for. onLoadMore raises it before the request, and onFault
     * lowers it again if the request fails.
     */
    private int pageNo = 1;

    /**
     * Uids added to the grid since the last successful page-1 load. It is used to drop items that
     * show up again on a later page.
     */
    private List<String> anchorId = new ArrayList<>();

    /**
     * Sends the current user's stored token and id along with the target user and app ids. On code
     * 200 with data, it opens the photo preview when the result has any secrets, and otherwise the
     * person page, passing the list item's uid in both cases.
     */
    private void getAngleInfoByUserId(String userId, String appId, String videoUrl, String uid) {
        AngleInfoByUserIdBody angleInfoByUserIdBody = new AngleInfoByUserIdBody();
        angleInfoByUserIdBody.setUserId(userId);
        angleInfoByUserIdBody.setAppId(appId);
        angleInfoByUserIdBody.setConsumerAppId("APP_ID_PLACEHOLDER");
        angleInfoByUserIdBody.setConsumerUserId(RoomGuideStore.getStringApp("userId", ""));
        UserAuthBean userAuth = new UserAuthBean();
        userAuth.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuth.setAppId("APP_ID_PLACEHOLDER");
        userAuth.setUserId(RoomGuideStore.getStringApp("userId", ""));

        ResponseBody<AngleInfoByUserIdBody> requestQueryStarListRequestBody = new ResponseBody<AngleInfoByUserIdBody>();
        requestQueryStarListRequestBody.setUserAuth(userAuth);
        requestQueryStarListRequestBody.setBusiness(angleInfoByUserIdBody);
        AccountDataManager.getInstance().getAngleInfoByUserId(requestQueryStarListRequestBody, new OnSuccessAndFaultSub<BaseResponse<AngleInfoByUserIdBean>>(new OnSuccessAndFaultListener<BaseResponse<AngleInfoByUserIdBean>>() {
            @Override
            public void onFault(String errorMsg) {
                ToastUtils.showShort(errorMsg);
                LogHelper.log("", errorMsg);
            }

            @Override
            public void onSuccess(BaseResponse<AngleInfoByUserIdBean> attConfigBeanBaseResponse) {
                // Any other code, or a null data field, ends here with no navigation and no
                // message.
                if (attConfigBeanBaseResponse.getCode() == 200 && attConfigBeanBaseResponse.getData() != null) {

                    if (attConfigBeanBaseResponse.getData().getSecrets().size() > 0) {
                        ActivityManager.startPhotoPreviewActivity(StarFragment.this.getActivity(), 2, 0, attConfigBeanBaseResponse.getData(), uid);
                    } else {
                        ActivityHelper.startPersonActivity(StarFragment.this.getActivity(), uid, attConfigBeanBaseResponse.getData().getUserId(), attConfigBeanBaseResponse.getData().getAppId());
                    }
                }
            }
        }));
    }


    /**
     * Uses two columns. The adapter must exist before viewClick attaches its listeners.
     */
    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.viewpagerVertical.setLayoutManager(gridLayoutManager);
        mAdapter = new QueryStarAdapter(getActivity());
        binding.viewpagerVertical.setAdapter(mAdapter);
    }


    /**
     * requestPage captures pageNo at send time, so the callbacks can tell which page this response
     * belongs to even if pageNo has changed since.
     */
    private void postQueryStarList() {
        AngleListNewResponse angleListNewResponse = new AngleListNewResponse();
        angleListNewResponse.setAppId("APP_ID_PLACEHOLDER");
        angleListNewResponse.setUserId(RoomGuideStore.getStringApp("userId", ""));
        angleListNewResponse.setPackageAppId("APP_ID_PLACEHOLDER");
        angleListNewResponse.setAppKey("APP_KEY_PLACEHOLDER");
        angleListNewResponse.setProductId("301");
        angleListNewResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        angleListNewResponse.setQuerySign(1);
        final int requestPage = pageNo;
        angleListNewResponse.setPageNo(requestPage);
        angleListNewResponse.setLang(mLang);
        // The server is told the list is under review whenever anchorListAuditPassed is false.
        angleListNewResponse.setUnderReview(UserGlobals.anchorListAuditPassed ? false : true);
        ResponseBody<AngleListNewResponse> requestQueryStarListRequestBody = new ResponseBody<AngleListNewResponse>();
        requestQueryStarListRequestBody.setBusiness(angleListNewResponse);
        AccountDataManager.getInstance().postQueryStarList(requestQueryStarListRequestBody, new OnSuccessAndFaultSub<BaseResponse<List<QueryStarListBean>>>(new OnSuccessAndFaultListener<BaseResponse<List<QueryStarListBean>>>() {
            @Override
            public void onFault(String errorMsg) {
                LogHelper.log("", errorMsg);
                // This only rolls back a load-more, and only if no later refresh or load-more has
                // changed pageNo since. For example, if page 3 fails, pageNo goes back to 2, so
                // the next load-more asks for 3 again. A failed page 1 leaves pageNo unchanged.
                if (requestPage > 1 && pageNo == requestPage) {
                    pageNo--;
                }

                onRefreshComplete();
            }

            @Override
            public void onSuccess(BaseResponse<List<QueryStarListBean>> response) {
                // A non-200 response leaves the list and the load-more flag as they were, but
                // still falls through to finish the spinner.
                if (response.getCode() == 200) {
                    int len = 0;
                    // An empty page leaves len at 0, so load-more is turned off below.
                    if (response.getData().size() > 0) {
                        if (requestPage == 1) {
                            // Clearing on page 1 lets a refresh show again every uid that was seen
                            // before.
                            anchorId.clear();
                        }
                        len = response.getData().size();
                        String blackListCon = RoomGuideStore.getStringApp("Blacklist", "");
                        List<String> blacklist = Arrays.asList(blackListCon.split(","));
                        List<QueryStarListBean> newData = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            QueryStarListBean starListBean = response.getData().get(i);
                            // The status map is filled for every returned item, including
                            // blacklisted and duplicate ones, before filtering.
                            UserGlobals.anchorStates.put(starListBean.getUid(), starListBean.getStatus());
                            if (!blacklist.contains(response.getData().get(i).getUid())) {
                                //防止出现 第一页和第二页数据重复展示
                                if (!anchorId.contains(response.getData().get(i).getUid())) {
                                    newData.add(response.getData().get(i));
                                    anchorId.add(response.getData().get(i).getUid());
                                }
                            }
                        }
                        if (requestPage == 1) {
                            mAdapter.setDataSource(newData);
                        } else {
                            mAdapter.getDataSource().addAll(newData);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // len counts the items before filtering. A page of 10 items that are all
                    // blacklisted or duplicates therefore still keeps load-more enabled.
                    binding.srf.setEnableLoadMore(len != 0);
                }
                onRefreshComplete();
            }
        }));
    }


    /**
     * Needs mAdapter from initView. The call listener checks both camera and audio permissions
     * before starting a live session. The other listener decides between fetching the user info
     * and opening the person page directly.
     */
    private void viewClick() {
        mAdapter.setCallListener(new QueryStarAdapter.SelectCallListener() {
            @Override
            public void selectPosition(QueryStarListBean starListBean) {
                if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                    if (HomeHelper.showFreeState(starListBean.getPrice())) {
                        //设置免费状态
                        UserGlobals.linkCardUsable = true;
                    }
                    HomeHelper.startLiveActivity(getActivity(), starListBean.getUid());
                } else {
                    checkPermission();
                }
            }
        });

        mAdapter.setListener(new QueryStarAdapter.SelectListener() {
            @Override
            public void selectPosition(QueryStarListBean starListBean) {
                // The user info is fetched only when the item has a video URL and the global audit
                // flag is set. That response then picks between the preview and the person page.
                if (!TextUtils.isEmpty(starListBean.getVideoUrl()) && UserGlobals.auditPassed) {
                    getAngleInfoByUserId(starListBean.getUserId(), starListBean.getAppId(), starListBean.getVideoUrl(), starListBean.getUid());
                } else {
                    ActivityHelper.startPersonActivity(getActivity(), starListBean.getUid(), starListBean.getUserId(), starListBean.getAppId());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = StarFragmentLayoutBinding.inflate(LayoutInflater.from(getContext()));

        // The guard prevents double registration when the view is created again for the same
        // fragment instance. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        viewClick();
        // The first load comes through onRefresh, which sets pageNo to 1.
        binding.srf.autoRefresh();
        binding.srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. A failure undoes it in onFault.
                pageNo++;
                postQueryStarList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                postQueryStarList();
            }
        });
        return binding.getRoot();
    }


    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent as the lang field of each list request. It becomes empty when the selected language
     * contains "ALL".
     */
    public String mLang = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyValue event) {
        // The language reload resets to page 1, and its success clears anchorId.
        if (event.key.equals("Select_Language")) {
            mLang = event.value.toString();
            if (mLang.contains("ALL")) {
                mLang = "";
            }
            pageNo = 1;
            postQueryStarList();
        } else if (event.key.equals("RERORT") || TextUtils.equals(event.key, "BLOCK")) {
            // Removes only the first item with this uid. The uid stays in anchorId, so later pages
            // keep it out until the next successful page-1 load.
            String uid = (String) event.value;
            for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                if (TextUtils.equals(mAdapter.getDataSource().get(i).getUid(), uid)) {
                    mAdapter.getDataSource().remove(i);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if ("AnchorStateChange".equals(event.key)) {
            // Only the first matching item's status is changed, and only that position is
            // refreshed.
            Socket2012Bean bean = (Socket2012Bean) event.value;
            for (int i = 0; i < mAdapter.getDataSource().size(); i++) {
                if (TextUtils.equals(mAdapter.getDataSource().get(i).getUid(), bean.getId())) {
                    mAdapter.getDataSource().get(i).setStatus(bean.getStatus());
                    mAdapter.notifyDataChanged(i);
                    break;
                }
            }
        } else if (TextUtils.equals(event.key, "refreshFreeLinkState")) {
            // The null check covers this event arriving before initView has created the adapter.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(event.key, "showAnchorPopularGuide")) {
            // anchorId is cleared here right away, as well as again when page 1 succeeds.
            anchorId.clear();
            pageNo = 1;
            postQueryStarList();
        }
    }

    /**
     * Both are finished because the callback does not track whether a refresh or a load-more
     * started the request.
     */
    public void onRefreshComplete() {
        binding.srf.finishRefresh();
        binding.srf.finishLoadMore();
    }

    /**
     * Camera and audio are requested together, since the call listener needs both.
     */
    private void checkPermission() {
        PermissionHelper.requestCameraAndAudio(getActivity());
    }
}
