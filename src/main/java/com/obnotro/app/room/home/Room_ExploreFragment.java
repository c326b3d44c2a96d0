/*
 * Shows a grid of up to six countries fetched through Room_HomeModel and routes taps to room
 * lists. afterInject binds the views, hooks the ranking layout's click, then starts the query. On
 * success, onSuccess keeps the full list in mData, gives the three-column grid only its first six
 * entries, and reveals the ranking layout. Tapping a grid cell opens Room_RoomListActivity for
 * that country. Tapping the ranking layout opens Room_RoomCountryListActivity with the whole
 * stored list. refresh repeats the query.
 */
package com.obnotro.app.room.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.home.model.Room_HomeModel;
import com.obnotro.app.room.login.Room_CountryBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image.ImageLoader;

public class Room_ExploreFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = Room_ExploreFragment.class.getSimpleName();
    private BaseQuickAdapter<Room_CountryBean, BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_item_room_country;
    /**
     * Full country list from the last successful query; stays null until then. The adapter shows
     * only a prefix of it.
     */
    private CopyOnWriteArrayList<Room_CountryBean> mData;
    private LinearLayout rl_room_ranking;

    public static Fragment newInstance() {
        return new Room_ExploreFragment();
    }

    /**
     * Returns empty extras, so default view-model factories receive nothing from this fragment.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Order matters: initView assigns rl_room_ranking, which initListener dereferences and
     * queryExploreCountryList checks before querying.
     */
    @Override
    public void afterInject(View view) {
        super.afterInject(view);
        initView(view);
        initListener();
        queryExploreCountryList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore;
    }


    private void initView(View view) {

        recyclerView = view.findViewById(R.id.recyclerView);
        ll_item_room_country = view.findViewById(R.id.ll_item_room_country);
        rl_room_ranking = view.findViewById(R.id.room_ranking_layout);



        // Three columns, so the six-item cap fills two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        adapter = new BaseQuickAdapter<Room_CountryBean, BaseViewHolder>(R.layout.item_room_country_list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, Room_CountryBean data) {
                LinearLayout ll_item_room_country = holder.itemView.findViewById(R.id.ll_item_room_country);

                Drawable drawable = getResources().getDrawable(R.drawable.shape_10r_ffffff);
                ll_item_room_country.setBackground(drawable);

                ImageView iv_country = holder.itemView.findViewById(R.id.iv_country_img);
                TextView tv_country = holder.itemView.findViewById(R.id.tv_country);
                ImageLoader.loadPicPlaceholder(iv_country, data.countryImg);
                tv_country.setText(data.country + "");
            }
        };


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int pos) {
                // Taps are ignored until a query has succeeded and filled mData.
                if (mData == null || mData.size() <= 0) {

                } else {
                    // pos indexes mData directly, which works because the grid shows mData's first
                    // entries in order. With ten countries, position 4 is mData.get(4), the fifth
                    // country.
                    Room_CountryBean data = mData.get(pos);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("country", data.countryCode);

                    Intent intent = new Intent(mContext, Room_RoomListActivity.class);
                    // Room_RoomListActivity reads the bean back with getSerializableExtra under
                    // this same "countryBean" key.
                    intent.putExtra("countryBean", data);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(adapter);

    }


    private void queryExploreCountryList() {
        // Returns without querying if the views are not bound yet.
        if (rl_room_ranking == null)
            return;

        Room_HomeModel.queryExploreCountryList(new RetrofitCallback<CopyOnWriteArrayList<Room_CountryBean>>() {
            @Override
            public void onSuccess(CopyOnWriteArrayList<Room_CountryBean> data) {
                // Null data or a missing adapter keeps the previous list on screen.
                if (data == null || adapter == null) return;

                mData = data;
                // Caps the grid at six. With 8 countries, subList(0, 6) shows the first six; with
                // 4, all four are shown.
                if (data.size() >= 6) {
                    List<Room_CountryBean> dataList6 = data.subList(0, 6);
                    adapter.setNewData(dataList6);
                } else {
                    adapter.setNewData(data);
                }
                // The ranking entry becomes visible only after data has arrived, so its click
                // always has some list to pass on.
                rl_room_ranking.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.room_ranking_layout) {
            Intent intent = new Intent(mContext, Room_RoomCountryListActivity.class);
            // Sends whatever mData holds under "countryList", including null before the first
            // success. Room_RoomCountryListActivity reads it with that key.
            intent.putExtra("countryList", mData);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void initListener() {
        rl_room_ranking.setOnClickListener(this);
    }


    /**
     * Re-runs the query; on success the grid and mData are replaced.
     */
    public void refresh() {
        queryExploreCountryList();
    }
}
