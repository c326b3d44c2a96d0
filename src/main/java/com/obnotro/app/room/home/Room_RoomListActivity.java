/*
 * Hosts a Room_VoiceRoomListFragment for one country and shows the country's name as the title.
 * The country arrives as a serialized bean under "countryBean", sent by the explore grid and the
 * country-list screen.
 */
package com.obnotro.app.room.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallavan.match.common.base.BaseActivity;
import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_CountryBean;

/**
 * roomList 点击国家房间进入 房间列表
 */
public class Room_RoomListActivity extends BaseActivity {

    /**
     * Both stay null when no bean was passed, so the list fragment then gets a null country code.
     */
    private String countryName;
    private String countryCode;

    @Override
    public void afterInject() {
        super.afterInject();
        Room_CountryBean countryBean = (Room_CountryBean) getIntent().getSerializableExtra("countryBean");
        TextView tv_country = findViewById(R.id.tv_country);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (countryBean != null) {
            countryCode = countryBean.countryCode;
            countryName =  countryBean.country;
        }

        // Adds the list only when the container is empty, so a recreated activity keeps its
        // restored fragment instead of adding a second. commitAllowingStateLoss lets the commit
        // run even after state was saved, at the cost of losing it on restore.
        if (getSupportFragmentManager().findFragmentById(R.id.room_mine_container) == null) {
            Room_VoiceRoomListFragment hayyaRoomListFragment = Room_VoiceRoomListFragment.newInstance(countryCode);
            FragmentManager childFragmentManager = getSupportFragmentManager();
            FragmentTransaction trans = childFragmentManager.beginTransaction();
            trans.add(R.id.room_mine_container, hayyaRoomListFragment, null);
            trans.commitAllowingStateLoss();
        }
        // A missing country shows the text "null", because the concatenation converts the null
        // name.
        tv_country.setText(countryName+"");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_list;
    }

}
