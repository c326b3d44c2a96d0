/*
 * Lets the user create a room from a screen with a prefilled name and description over an animated
 * background. The create button rejects an empty name or description. Otherwise it builds a
 * `RoomAo` from the logged-in user's info and the two texts, and sends it through
 * `RoomCreateProxy`. On success the returned `cname` is split on underscores into a room id and a
 * number, the user enters that room, a "CreateRoomSuccess" event is posted and the screen closes.
 * On error the server message is shown as a toast.
 */
package com.obnotro.app.room.room.create;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.match.common.base.BaseActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.widget.GradientTextView;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import media.svga.SvgaLoader;

/**
 * 创建房间
 */
public class CreateNewRoomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 状态栏
     */
    private View ll_state_bar;

    /**
     * 背景
     */
    private SVGAImageView svg_create;

    /**
     * 返回按钮
     */
    private ImageView iv_create_back;
    private GradientTextView tv_str_create;
    private ImageView iv_str_party;

    /**
     * 房间名
     */
    private EditText et_room_name;
    /**
     * 房间描述
     */
    private EditText et_room_announce;
    /**
     * 创建按钮
     */
    private TextView tv_create_room;

    /**
     * Views are bound here, after the base class has finished its setup.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        initView();
    }

    private void initView() {
        ll_state_bar = findViewById(R.id.ll_state_bar);
        iv_create_back = findViewById(R.id.iv_create_back);
        tv_str_create = findViewById(R.id.tv_str_create);
        iv_str_party = findViewById(R.id.iv_str_party);
        svg_create = findViewById(R.id.svg_create);
        et_room_name = findViewById(R.id.et_room_name);
        et_room_announce = findViewById(R.id.et_room_announce);
        tv_create_room = findViewById(R.id.tv_create_room);

        iv_create_back.setOnClickListener(this);
        tv_create_room.setOnClickListener(this);

        // The title's gradient runs from opaque white to white with partial alpha.
        tv_str_create.setColorArray(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#5EFFFFFF")});

        SvgaLoader.playAsset("create_room_bg.svga", svg_create);

        //房间名
        et_room_name.setText("❤❤" + SessionAndViewUtils.getUserNickName() + "❤❤");

        //房间描述
        et_room_announce.setText(getString(R.string.str_create_room_desc));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_new_room;
    }

    /**
     * Only the back button and the create button are routed here; back simply finishes the
     * activity.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_create_back) {
            finish();
        } else if (id == R.id.tv_create_room) {
            createRoom();
        }
    }

    /**
     * The texts are not trimmed, so a name or description made only of spaces passes both checks.
     */
    public void createRoom() {
        String roomName = et_room_name.getText().toString();
        String announce = et_room_announce.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.showResToast(R.string.str_room_name_not_empty);
            return;
        }
        if (TextUtils.isEmpty(announce)) {
            ToastUtils.showResToast(R.string.str_room_announce_not_empty);
            return;
        }

        // The cover, `userId` and `uid` all come from the registered user's info. Type is fixed at
        // 0, and topic and tag are sent empty.
        RoomAo ao = new RoomAo();
        ao.cover = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.headImg;
        ao.type = 0;
        ao.title = roomName;
        ao.userId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
        ao.uid = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.id;
        ao.topic = "";
        ao.tag = "";
        ao.announcement = announce;
        RoomCreateProxy.createRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onSuccess(Map data) {
                // Null data leaves the screen open; non-null data always finishes it, even when
                // `cname` is empty and no room is entered.
                if (data != null) {
                    String cname = (String) data.get("cname");
                    if (!TextUtils.isEmpty(cname) && cname != null) {
                        // Example: `cname` "abc_2" gives `split` ["abc", "2"], so the user enters
                        // room "abc" with number 2, after the mic list size is set to 10.
                        String[] split = cname.split("_");
                        RoomManager.getInstance().getRoomData().setIntMicroListSize(10);
                        RoomManager.getInstance().enterRoom(mActivity, split[0], Integer.parseInt(split[1]));
                        EventBus.getDefault().post("CreateRoomSuccess");
                    }
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is shown as a toast, and the screen stays open for another
                // attempt.
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }
        });
    }


}
