/*
 * Shows the country list handed over under "countryList" in a four-column grid. The back button
 * finishes the screen, and tapping a country opens Room_RoomListActivity for it under
 * "countryBean".
 */
package com.obnotro.app.room.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.base.BaseActivity;
import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_CountryBean;

import java.util.ArrayList;

import app.image.ImageLoader;

public class Room_RoomCountryListActivity extends BaseActivity {

    /**
     * List read from the intent; null when the extra is absent.
     */
    private ArrayList<Room_CountryBean> countryBeans;

    @Override
    public void afterInject() {
        super.afterInject();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Starts with no data; setNewData below fills it from the intent list.
        BaseQuickAdapter<Room_CountryBean, BaseViewHolder> adapter = new BaseQuickAdapter<Room_CountryBean, BaseViewHolder>(R.layout.item_room_country_list_2, null) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, Room_CountryBean data) {
                // String concatenation turns a null country into the text "null" instead of
                // passing null.
                holder.setText(R.id.tv_country, data.country + "");
                ImageView iv_country_img = holder.getView(R.id.iv_country_img);
                // Likewise a null countryImg is passed to the loader as the string "null".
                ImageLoader.loadImage(iv_country_img, data.countryImg + "");
            }
        };

        recyclerView.setAdapter(adapter);
        countryBeans = (ArrayList<Room_CountryBean>) getIntent().getSerializableExtra("countryList");
        adapter.setNewData(countryBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing when no list was passed.
                if (countryBeans == null || countryBeans.size() <= 0) {

                } else {
                    // position indexes countryBeans directly, because the adapter was given that
                    // same list in full.
                    Room_CountryBean data = countryBeans.get(position);

                    Intent intent = new Intent(mContext, Room_RoomListActivity.class);
                    intent.putExtra("countryBean",data);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_list;
    }
}
