/*
 * Shows a single game card. Each start sizes the top bar to the status bar height and asks the
 * config service for the entry stored under the under-review game key. A successful reply is
 * parsed into game entries, and the first entry's picture is loaded into the card. The stored list
 * is what the play button later reads to open that game in a web view. The only state shared by
 * the request callback and the click handler is gameInfoListBeanList, which stays null until a
 * reply with code 200 and data arrives.
 */
package com.valmelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.storage.RoomGuideStore;

import base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valmelor.MYApplication;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.ConfigBean;
import com.valmelor.data.bean.GameInfoListBean;
import com.valmelor.data.bean.QueryGameInfoListBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.util.DensityUtil;
import com.qualerex.chatplay.databinding.BlackGameLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import log.LogHelper;

import app.image.DisplayUtils;

public class BlackGameFargment extends BaseFragment {
    private BlackGameLayoutBinding binding;
    private List<GameInfoListBean> gameInfoListBeanList;

    /**
     * Parses a JSON array string into objects of cls one element at a time. Any exception is
     * printed, and the elements parsed before it are returned, so the result is never null but may
     * be empty or partial. For example, a two-element array yields a list of two.
     */
    public static <T> List<T> getObjectList(String jsonArrayString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonParser().parse(jsonArrayString).getAsJsonArray();
            for (final JsonElement elem : jsonArray) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void initView() {
        // Casts to ConstraintLayout params, so rlRecommendRoot must sit inside a ConstraintLayout.
        // Its height is then set to the status bar height.
        ConstraintLayout.LayoutParams viewGroup = (ConstraintLayout.LayoutParams) binding.rlRecommendRoot.getLayoutParams();
        viewGroup.height = DisplayUtils.getStatusBarHeightByResource(getContext());
        binding.rlRecommendRoot.setLayoutParams(viewGroup);
        postConfig();
    }

    private void postConfig() {
        QueryGameInfoListBody body = new QueryGameInfoListBody();
        body.setAppId("YOUR_APP_ID");
        body.setPackageAppId("YOUR_APP_ID");
        body.setBiz(0);
        body.setKey("uri_game_under_review");
        UserAuthBean userAuthBean = new UserAuthBean();
        // The token and user id come from stored app values and fall back to empty strings when
        // they have not been saved yet.
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<QueryGameInfoListBody> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(body);
        AccountDataManager.getInstance().postConfig(responseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<ConfigBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ConfigBean>> vip) {
                // Only a 200 reply with at least one config entry is used. The first entry's value
                // holds the games as a JSON array string.
                if (vip.getCode() == 200 && vip.getData() != null && !vip.getData().isEmpty()) {
                    // The list is stored before the size check, so the play button sees the parsed
                    // list even when it is empty.
                    gameInfoListBeanList = getObjectList(vip.getData().get(0).getValue(), GameInfoListBean.class);
                    if (gameInfoListBeanList.size() > 0) {
                        Glide.with(MYApplication.getAppContext()).load(gameInfoListBeanList.get(0).getPicUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(24.0F)))).into(binding.ivGame);
                    }
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogHelper.logError("", errorMsg);
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BlackGameLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
        viewClick();
    }

    private void viewClick() {
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the game list is loaded asynchronously and may still be missing or empty
                if (gameInfoListBeanList == null || gameInfoListBeanList.isEmpty()) {
                    return;
                }
                // Query parameters are appended as they are. A game URL of base with user 42 and
                // token t becomes base?appId=YOUR_APP_ID&userId=42&token=t.
                String url = gameInfoListBeanList.get(0).getGameUrl() + "?appId=YOUR_APP_ID&userId=" + RoomGuideStore.getStringApp("userId", "") + "&token=" + RoomGuideStore.getStringApp("userToken", "");
                Intent intent = new Intent(getActivity(), WebViewActivity.class).putExtra("webview_url", url);
                startActivity(intent);
            }
        });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
