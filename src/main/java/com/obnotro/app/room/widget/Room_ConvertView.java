/*
 * Bottom-sheet dialog that lets a room switch between three room types and, when games are
 * enabled, pick a game for the room. roomType holds the pending choice (0 chat, 1 dating, 2 cp, as
 * setUI and the icon handlers map them), and tapping an icon changes only this field and the
 * highlight. The game grid lists a leading "None" entry followed by the game activities, and the
 * item click handler keeps a single selection. The convert button sends the type and the chosen
 * game's subcategory to RoomServiceProxy.changeRoomType. On success, it writes the category into
 * the current RoomBean and closes the dialog.
 */
package com.obnotro.app.room.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.concurrent.futures.CurrentRoom;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activitylib.game.IGameManager;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.WrapGridLayoutManager;
import com.obnotro.app.room.room.data.Ao.ChangeRoomTypeAo;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.ImageLoader;

public class Room_ConvertView extends Dialog implements View.OnClickListener {
    public TextView tv_dating_room;
    public TextView tv_chat_room;
    public TextView tv_cp_room;
    public ImageView iv_chat_room;
    public ImageView iv_cp_room;
    public ImageView iv_dating_room;
    public LinearLayout lin_convert_btn;
    public LinearLayout llGameLayout;
    public ImageView ivGameWhy;
    public RecyclerView gameRecycler;

    /**
     * Stays null when the game section is hidden; onClick checks for this before reading a
     * selection.
     */
    private GameAdapter gameAdapter;


    /**
     * Starts as the constructor value and changes with each icon tap, but reaches the server only
     * when the convert button is pressed.
     */
    private int roomType;
    private Context mContext;

    public Room_ConvertView(Context context, int roomType) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.roomType = roomType;
    }

    /**
     * Builds the grid data by inserting a "None" item with category -1 at index 0, which onClick
     * later treats as no game. It then marks the item whose subcategory equals the room's current
     * gameCategory.
     */
    private List<ActivityBean> getGameData() {
        List<ActivityBean> gameActivities = IGameManager.instance.getGameActivities();
        ActivityBean bean = new ActivityBean();
        bean.setName("None");
        bean.setImageResource(R.drawable.room_type_game_none);
        bean.setSelect(false);
        bean.setCategory(-1);
        gameActivities.add(0, bean);
        int gameCategory = RoomManager.getInstance().getRoomData().getRoomBean().gameCategory;
        // The loop stops at the first match, so at most one item starts out selected; the inserted
        // "None" item is checked too.
        for (ActivityBean bean1: gameActivities) {
            if (bean1.getGameSubcategory() == gameCategory) {
                bean1.setSelect(true);
                break;
            }
        }
        return gameActivities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must bind the fields before initData runs, because setUI and the recycler setup
        // use them.
        setContentView(R.layout.dialog_room_convert_type);
        initView();
        initData();
    }

    private void initData() {
        setUI(roomType);
        initGameRecycler();
    }

    private void initGameRecycler() {
        // The game section is hidden only when room data exists and the current room's
        // showGameType is false; gameAdapter then stays null.
        if(RoomManager.getInstance().getRoomData()!=null && !CurrentRoom.get().showGameType) {
            llGameLayout.setVisibility(View.GONE);
            return;
        }
        // Four game items per row.
        gameRecycler.setLayoutManager(new WrapGridLayoutManager(mContext, 4));
        gameAdapter = new GameAdapter(getGameData());
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is cleared before the tapped one is marked, and the
                // full refresh redraws both the old and the new selection.
                List<ActivityBean> data = gameAdapter.getData();
                for (ActivityBean bean : data) {
                    bean.setSelect(false);
                }
                data.get(position).setSelect(true);
                gameAdapter.notifyDataSetChanged();
            }
        });
        gameRecycler.setAdapter(gameAdapter);
    }

    private void initView() {
        tv_dating_room = findViewById(R.id.tv_dating_room);
        tv_chat_room = findViewById(R.id.tv_chat_room);
        tv_cp_room = findViewById(R.id.tv_cp_room);
        iv_chat_room = findViewById(R.id.iv_chat_room);
        iv_cp_room = findViewById(R.id.iv_cp_room);
        iv_dating_room = findViewById(R.id.iv_dating_room);
        lin_convert_btn = findViewById(R.id.lin_convert_btn);
        llGameLayout = findViewById(R.id.room_type_game_layout);
        ivGameWhy = findViewById(R.id.room_type_game_why);
        gameRecycler = findViewById(R.id.room_type_game_list);

        iv_chat_room.setOnClickListener(this);
        iv_cp_room.setOnClickListener(this);
        iv_dating_room.setOnClickListener(this);
        lin_convert_btn.setOnClickListener(this);
        ivGameWhy.setOnClickListener(this);
    }

    /**
     * Shows the chosen type at full opacity with its "on" icon and dims the other two to half
     * opacity; values other than 0, 1 and 2 leave the views as they were.
     */
    private void setUI(int roomType) {
        switch (roomType) {
            case 0:
                tv_chat_room.setAlpha(1);
                tv_cp_room.setAlpha(0.5f);
                tv_dating_room.setAlpha(0.5f);
                iv_chat_room.setBackgroundResource(R.drawable.iv_convert_room_chat_on);
                iv_cp_room.setBackgroundResource(R.drawable.iv_convert_room_cp_off);
                iv_dating_room.setBackgroundResource(R.drawable.iv_convert_room_dating_off);
                break;
            case 1:
                tv_chat_room.setAlpha(0.5f);
                tv_cp_room.setAlpha(0.5f);
                tv_dating_room.setAlpha(1);
                iv_chat_room.setBackgroundResource(R.drawable.iv_convert_room_chat_off);
                iv_cp_room.setBackgroundResource(R.drawable.iv_convert_room_cp_off);
                iv_dating_room.setBackgroundResource(R.drawable.iv_convert_room_dating_on);
                break;
            case 2:
                tv_chat_room.setAlpha(0.5f);
                tv_cp_room.setAlpha(1);
                tv_dating_room.setAlpha(0.5f);
                iv_chat_room.setBackgroundResource(R.drawable.iv_convert_room_chat_off);
                iv_cp_room.setBackgroundResource(R.drawable.iv_convert_room_cp_on);
                iv_dating_room.setBackgroundResource(R.drawable.iv_convert_room_dating_off);
                break;
        }
    }

    @Override
    public void show() {
        // Ignores repeat calls while the dialog is already visible.
        if (isShowing()) return;
        try {
            super.show();
            // Window attributes are applied after super.show(), once the window is set up. They
            // make the dialog a full-width sheet at the bottom whose height follows its content,
            // and the soft keyboard does not resize it.
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                lp.dimAmount = 0f; // 去背景遮盖
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度填满全屏
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置自适应
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_convert_btn) {
            ChangeRoomTypeAo changeRoomTypeAo = new ChangeRoomTypeAo();
            if (gameAdapter != null) {
                List<ActivityBean> data = gameAdapter.getData();
                if (data != null) {
                    for (ActivityBean bean : data) {
                        // Takes the first selected item that is not the "None" entry (category -1)
                        // and whose subcategory is not -1. For example, with only "None" selected,
                        // gameCategory stays null and onSuccess stores -1.
                        if (bean.isSelect() && bean.getCategory() != -1) {
                            if (bean.getGameSubcategory() != -1) {
                                changeRoomTypeAo.gameCategory = bean.getGameSubcategory();
                                break;
                            }
                        }
                    }
                }
            }
            changeRoomTypeAo.userId = SessionAndViewUtils.getUserId();
            changeRoomTypeAo.roomId = CurrentRoom.get().roomId;
            changeRoomTypeAo.type = roomType;

            // The dialog stays open on error; only onSuccess dismisses it.
            RoomServiceProxy.changeRoomType(changeRoomTypeAo,new RetrofitCallback<Object>(){

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // Two server codes become toasts: one for a mode change with no game picked,
                    // and one for missing permission, whose text depends on the requested type.
                    // Any other code gets only the base class's handling.
                    if (code == 103041128) {//转mode未选game
                        ToastUtils.showResToast(R.string.str_convert_not_pick);
                    }else if (code == 103041004){//权限不足
                        switch (roomType) {
                            case 0:
                                ToastUtils.showResToast(R.string.str_no_permission_chat);
                                break;
                            case 1:
                                ToastUtils.showResToast(R.string.str_no_permission_dating);
                                break;
                            case 2:
                                ToastUtils.showResToast(R.string.str_no_permission_cp);
                                break;
                        }
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        RoomBean roomBean = RoomManager.getInstance().getRoomData().getRoomBean();
                        // Keeps the local RoomBean in step with the server, storing a null
                        // gameCategory as -1. If this throws, for example because room data is
                        // missing, the exception is dropped before dismiss and the dialog stays
                        // open.
                        roomBean.gameCategory = changeRoomTypeAo.gameCategory==null?-1:changeRoomTypeAo.gameCategory;
                        dismiss();
                    }catch (Exception e){}
                }
            });
        } else if(v.getId() == iv_chat_room.getId()) {
            // Icon taps only change the pending type and redraw; nothing is sent until the convert
            // button is pressed.
            roomType = 0;
            setUI(roomType);
        } else if(v.getId() == iv_cp_room.getId()) {
            roomType = 2;
            setUI(roomType);
        } else if(v.getId() == iv_dating_room.getId()) {
            roomType = 1;
            setUI(roomType);
        }
        else if (v.getId() == R.id.room_type_game_why) {
            // The question icon opens a separate RoomTypeDialog.
            new RoomTypeDialog(mContext).show();
        }
    }

    /**
     * Grid adapter that copies each item's selected flag onto its root view, so the item layout
     * can draw the highlight from that view state.
     */
    public static class GameAdapter extends  BaseQuickAdapter<ActivityBean, BaseViewHolder> {
        public GameAdapter(List<ActivityBean> data) {
            super(R.layout.room_type_game_item, data);
        }
        @Override
        public void convert(BaseViewHolder helper,
                               ActivityBean item) {
            ImageView imageView = helper.getView(R.id.room_game_cover);
            TextView textView = helper.getView(R.id.room_game_name);
            if (item != null) {
                helper.itemView.setSelected(item.isSelect());
                textView.setText(item.getName() != null ? item.getName() : "");
                // A url takes precedence over a bundled drawable, and a resource id of 0 is
                // treated as no drawable.
                if (item.getUrl() != null) {
                    ImageLoader.loadUrl(imageView, item.getUrl());
                } else if (item.getImageResource() != 0) {
                    imageView.setImageResource(item.getImageResource());
                }
            }
        }
    }
}
