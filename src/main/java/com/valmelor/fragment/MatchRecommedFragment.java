/*
 * Anchor recommendation tab that builds a two-column list, wires its row, call, chat, sign-in and
 * match actions, and loads pages of anchors on demand. pageNo is the state shared by every path:
 * refresh sets it to 1 and load-more raises it before postAngleListNew sends the request. The
 * reply then replaces the list when pageNo is 1 and appends otherwise. A failed later page lowers
 * pageNo again, so the same page is asked for on the next attempt.
 */
package com.valmelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dallavan.match.common.user.UserGlobals;
import com.qualerex.chatplay.databinding.MatchRecommendLayoutBinding;
import com.valmelor.MYApplication;
import com.valmelor.activity.ChatListActivity;
import com.valmelor.activity.MatchingActivity;
import com.valmelor.adapter.MatchRecommendListAdapter;
import com.valmelor.data.BasePageResponse;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AngleListNewBean;
import com.valmelor.data.bean.AngleListNewResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.dialog.SignInDialog;
import com.valmelor.util.ActivityHelper;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.HomeHelper;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import app.storage.RoomGuideStore;
import base.BaseFragment;
import base.DialogTags;
import log.LogHelper;

/**
 * The first tab of the three-tab home (HomeActivity, while robot messages are off): a paged grid of
 * recommended anchors (getAngleListNew) with pull-to-refresh and load-more. A row opens the
 * anchor's page, its call button calls them, and the bar above opens the chats, the daily sign-in
 * and matching.
 */
public class MatchRecommedFragment extends BaseFragment {
    private MatchRecommendLayoutBinding binding;
    private MatchRecommendListAdapter adapter;
    /**
     * Starts at 1 so the first load replaces the list; it is read by the reply handler at the time
     * the reply arrives, not when the request was sent.
     */
    private int pageNo = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MatchRecommendLayoutBinding.inflate(inflater, container, false);
        // Two anchors per row.
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new MatchRecommendListAdapter(getActivity());
        binding.rv.setAdapter(adapter);
        // A row tap opens the anchor's person page using the row's vsId, userId and appId.
        adapter.setListener(data -> ActivityHelper.startPersonActivity(getActivity(), data.getVsId(), data.getUserId(), data.getAppId()));
        adapter.setCallListener(data -> {
            // Both camera and microphone are needed; without them the tap only requests the
            // permissions, and the user must tap again once they are granted.
            if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                // showFreeState is true when a free card is left and the price is within the
                // free-card limit, for example 1 card with a limit of 60 and a price of 40. The
                // flag is only set to true here, never cleared.
                if (HomeHelper.showFreeState(data.getPrice())) {
                    UserGlobals.linkCardUsable = true;
                }
                // The call screen opens only after the user info for this vsId is fetched
                // successfully.
                HomeHelper.startLiveActivity(getActivity(), data.getVsId());
            } else {
                PermissionRequester.requestCameraAndAudio(getActivity());
            }
        });
        binding.srf.setOnRefreshListener(layout -> {
            // Resetting to 1 makes the reply replace the list rather than extend it.
            pageNo = 1;
            postAngleListNew();
        });
        binding.srf.setOnLoadMoreListener(layout -> {
            // Raised before the request so that the request asks for the next page; onFault undoes
            // the step if it fails.
            pageNo++;
            postAngleListNew();
        });
        binding.msgList.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChatListActivity.class)));
        binding.signIn.setOnClickListener(v -> {
            SignInDialog dialog = new SignInDialog();
            // The sign-in result is handed to HomeFragment's join call with this fragment's child
            // manager, the same manager that shows the dialog.
            dialog.setListener(num -> HomeFragment.postSignJoinActivity(num, getChildFragmentManager()));
            dialog.show(getChildFragmentManager(), DialogTags.TAG);
        });
        binding.tvMatch.setOnClickListener(v -> {
            // Same permission gate as the call button: matching opens only when both permissions
            // are already held.
            if (PermissionChecks.hasCameraPermission() && PermissionChecks.hasRecordAudioPermission()) {
                startActivity(new Intent(getActivity(), MatchingActivity.class));
            } else {
                PermissionRequester.requestCameraAndAudio(getActivity());
            }
        });
        // Loads the page held in pageNo as soon as the view is built.
        postAngleListNew();
        return binding.getRoot();
    }

    /**
     * Builds the anchor-list business body from the stored user id, the device id and fixed app
     * values, wraps it together with auth from the stored token and user id, and posts it. The
     * same handler serves the first load, refresh and load-more.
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
        response.setUnderReview(true);
        response.setAbandonRobotFlag(true);

        // The auth part reads the same stored userId as the business part, plus the stored
        // userToken; an empty store sends empty strings.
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
                        // Only a 200 reply with both data and items touches the list; any other
                        // reply still reaches the finish calls below, so the spinners stop.
                        if (result.getCode() == 200 && result.getData() != null && result.getData().getItems() != null) {
                            // Copies the items into a new list so the adapter never shares the
                            // reply's list.
                            List<AngleListNewBean> items = new ArrayList<>(result.getData().getItems());
                            if (pageNo == 1) {
                                adapter.setDataSource(items);
                            } else {
                                // Appends into the adapter's own list and redraws all rows.
                                adapter.getDataSource().addAll(items);
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page turns load-more off. For example, if page 4 returns 0
                            // items, load-more stays off until a later reply has items, such as a
                            // refresh that returns page 1 again.
                            binding.srf.setEnableLoadMore(!items.isEmpty());
                        }
                        // Both are called because the handler does not know whether a refresh or a
                        // load-more started the request.
                        binding.srf.finishRefresh();
                        binding.srf.finishLoadMore();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.error("", errorMsg);
                        // A failed later page is asked for again on the next pull.
                        if (pageNo > 1) {
                            // For example, a load-more to page 3 that fails puts pageNo back to 2,
                            // so the next load-more asks for 3 again; page 1 is never lowered.
                            pageNo--;
                        }
                        binding.srf.finishRefresh();
                        binding.srf.finishLoadMore();
                    }
                }));
    }
}
