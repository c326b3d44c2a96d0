/*
 * Lists games in a RecyclerView. Each start pads the root below the status bar, attaches a new
 * GameAdapter and requests the game config. It uses the full list key when
 * UserGlobals.gameListEnabled is set and the under-review key otherwise. A 200 reply with data is
 * parsed into entries that are passed to the adapter and also stored here, and a selected row
 * position is looked up in that stored list to open the game in a web view with the user's id and
 * token. initView must run before viewClick, because viewClick attaches the row listener to the
 * adapter that initView creates.
 */
package com.valmelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.storage.RoomGuideStore;

import base.BaseFragment;

import com.dallavan.match.common.user.UserGlobals;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valmelor.activity.WebViewActivity;
import com.valmelor.adapter.GameAdapter;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.ConfigBean;
import com.valmelor.data.bean.GameInfoListBean;
import com.valmelor.data.bean.QueryGameInfoListBody;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UserAuthBean;
import com.qualerex.chatplay.databinding.GameLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import log.LogHelper;

import app.image.DisplayUtils;

public class GameFargment extends BaseFragment {
    private GameLayoutBinding binding;
    private GameAdapter adapter;
    private List<GameInfoListBean> gameInfoListBeanList;
    private String version;

    /**
     * Failures are printed, and whatever was parsed up to that point is returned. The result is
     * never null and may be empty or partial.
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
        binding.rlGameRoot.setPadding(0, DisplayUtils.getStatusBarHeightByResource(getContext()), 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter is made on every start, so viewClick and the config reply must set its
        // listener and data again afterwards.
        adapter = new GameAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        postConfig();
    }

    private void postConfig() {
        QueryGameInfoListBody body = new QueryGameInfoListBody();
        body.setAppId("YOUR_APP_ID");
        body.setPackageAppId("YOUR_APP_ID");
        body.setBiz(0);
        // Picks the config key from the global flag. The reply is handled the same way for both
        // keys.
        if (!UserGlobals.gameListEnabled) {
            body.setKey("uri_game_under_review");
        } else {
            body.setKey("url_game_list");
        }
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken", ""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId", ""));
        ResponseBody<QueryGameInfoListBody> responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(body);
        AccountDataManager.getInstance().postConfig(responseBody, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<List<ConfigBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ConfigBean>> vip) {
                if (vip.getCode() == 200 && vip.getData() != null && !vip.getData().isEmpty()) {
                    gameInfoListBeanList = getObjectList(vip.getData().get(0).getValue(), GameInfoListBean.class);
                    // The adapter is given the parsed list and told to redraw all rows. The same
                    // list stays stored here for selectPosition to look up the chosen game.
                    adapter.setDataSource(gameInfoListBeanList);
                    adapter.notifyDataSetChanged();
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
        binding = GameLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setup reruns on each start, so the config request is sent again every time the fragment
        // starts.
        initView();
        viewClick();
    }

    private void viewClick() {
        adapter.setListener(new GameAdapter.SelectListener() {
            @Override
            public void selectPosition(int pos) {
                // pos is used directly as an index into the stored list that was passed to the
                // adapter. The id and token fall back to empty strings when they are not stored.
                String url = gameInfoListBeanList.get(pos).getGameUrl() + "?appId=YOUR_APP_ID&userId=" + RoomGuideStore.getStringApp("userId", "") + "&token=" + RoomGuideStore.getStringApp("userToken", "");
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
