/*
 * Shows the signed-in user's room themes in a two-column grid and lets them switch the active
 * theme. afterInject binds the views and builds the adapter, then requests the theme list. The
 * activity and ThemeSetAdapter share roomThemeBeanList: the query result is copied into it in
 * place. After a successful use request, every entry's using flag is rewritten so that only the
 * chosen theme is marked. Tapping an item either shows the unlock hint or sends the use request,
 * depending on the item's two flags.
 */
package com.obnotro.app.room.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.match.common.widget.RadiusImageView;
import com.obnotro.app.room.R;
import com.obnotro.app.room.mine.data.Room_RoomThemeAo;
import com.obnotro.app.room.mine.data.Room_RoomThemeBean;
import com.obnotro.app.room.mine.helper.ThemeItemDecoration;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.widget.TitleBarLayout;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

public class ThemeSetActivity extends BaseActivity {

    private ThemeSetAdapter themeSetAdapter;

    private TitleBarLayout titleBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_set;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        titleBarLayout = findViewById(R.id.title_bar_theme);
        rv_theme = findViewById(R.id.rv_theme);
        // initListener has to run before getRoomTheme, because the query callback calls
        // notifyDataSetChanged on the adapter that initListener creates.
        initListener();
        //获取房间主题
        getRoomTheme();
    }

    //房间主题列表
    private List<Room_RoomThemeBean> roomThemeBeanList = new ArrayList<>();

    // 获取主题
    private void getRoomTheme() {
        // The query request carries only the signed-in user's id.
        Room_RoomThemeAo ao = new Room_RoomThemeAo();
        ao.userId = SessionAndViewUtils.getUserId();
        RoomServiceProxy.queryRoomTheme(ao, new RetrofitCallback<List<Room_RoomThemeBean>>() {
            @Override
            public void onSuccess(List<Room_RoomThemeBean> themeDataBean) {
                // A null result leaves the current list and grid untouched. A non-null result,
                // even an empty one, clears and refills the existing list object instead of
                // assigning a new one, so the list handed to ThemeSetAdapter is the one that
                // changes.
                if (themeDataBean != null) {
                    roomThemeBeanList.clear();
                    roomThemeBeanList.addAll(themeDataBean);
                    themeSetAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private RecyclerView rv_theme;

    private void initListener() {
        titleBarLayout.setBackListener(new TitleBarLayout.OnBackListener() {
            @Override
            public void clickBack(View view) {
                finish();
            }
        });
        // Items are laid out two per row.
        rv_theme.setLayoutManager(new GridLayoutManager(this, 2));
        rv_theme.addItemDecoration(new ThemeItemDecoration(this));
        themeSetAdapter = new ThemeSetAdapter(roomThemeBeanList);
        themeSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the theme already in use does nothing. If isUsing is false and isUnlock
                // is false, only the unlock-condition toast appears and no request is sent. If
                // isUsing is false and isUnlock is true, the theme goes to useRoomTheme.
                Room_RoomThemeBean roomThemeBean = (Room_RoomThemeBean) adapter.getData().get(position);
                if (!roomThemeBean.isUsing()){
                    if (!roomThemeBean.isUnlock()){
                        //需要解锁但是没有解锁的皮肤，需要点击提示解锁条件
                        Toast.makeText(mContext,getString(R.string.str_theme_condition),Toast.LENGTH_SHORT).show();
                    }else {
                        //使用主题
                        useRoomTheme(roomThemeBean);
                    }
                }
            }
        });
        rv_theme.setAdapter(themeSetAdapter);
    }

    /**
     * 使用主题
     */
    private void useRoomTheme(Room_RoomThemeBean themeDataBean) {
        // The use request carries the user id and the id of the tapped theme.
        Room_RoomThemeAo ao = new Room_RoomThemeAo();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.themeId = themeDataBean.getThemeId();
        RoomServiceProxy.useRoomTheme(ao, new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                //更改选中状态
                for (Room_RoomThemeBean roomThemeBean : roomThemeBeanList) {
                    // Themes are matched by id. For example, picking id 3 in a list with ids 1, 3
                    // and 5 sets using on the middle entry and clears it on the other two, then
                    // the whole grid is redrawn.
                    if (roomThemeBean.getThemeId() == themeDataBean.getThemeId()) {
                        roomThemeBean.setUsing(true);
                    }else {
                        roomThemeBean.setUsing(false);
                    }
                }
                themeSetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the server message is shown, and the using flags keep their previous
                // values.
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Binds each theme entry to a theme_set_item cell and uses the list passed to its constructor
     * as its data.
     */
    public class ThemeSetAdapter extends BaseQuickAdapter<Room_RoomThemeBean, BaseViewHolder> {
        public ThemeSetAdapter(List<Room_RoomThemeBean> data) {
            super(R.layout.theme_set_item,data);
        }

        @Override
        public void convert(BaseViewHolder helper, Room_RoomThemeBean item) {
            RadiusImageView theme_item_bg = helper.getView(R.id.theme_item_bg);
            TextView theme_item_is_free = helper.getView(R.id.theme_item_is_free);
            ImageView theme_item_is_check = helper.getView(R.id.theme_item_is_check);
            ImageView theme_item_is_lock = helper.getView(R.id.theme_item_is_lock);
            TextView theme_item_name = helper.getView(R.id.theme_item_name);
            // A null entry leaves the recycled cell showing whatever it was last bound to.
            // Otherwise the check mark is visible only while the theme is in use, and the lock
            // icon only while it is locked. A locked name is drawn in half-transparent white
            // #99FFFFFF instead of opaque #FFFFFF, and a null name becomes empty text.
            if (item != null){
                //加载背景图
                ImageLoader.loadPicPlaceholder(theme_item_bg,item.getThemeUrl());
                //是否使用中
                theme_item_is_check.setVisibility(item.isUsing() ? View.VISIBLE : View.GONE);
                //是否解锁
                theme_item_is_lock.setVisibility(item.isUnlock() ? View.GONE : View.VISIBLE);
                //主题名字
                theme_item_name.setText(item.getThemeName() != null ? item.getThemeName() : "");
                //是否解锁 变色
                theme_item_name.setTextColor(Color.parseColor(item.isUnlock() ? "#FFFFFF":"#99FFFFFF"));
            }
        }
    }

    /**
     * Starts the activity from the given Context without putting any extras on the Intent.
     */
    public static void createActivity(Context activityFrom) {
        Intent intent = new Intent(activityFrom, ThemeSetActivity.class);
        activityFrom.startActivity(intent);
    }

    public static final String SELECT_THEME = "select_theme";

}
