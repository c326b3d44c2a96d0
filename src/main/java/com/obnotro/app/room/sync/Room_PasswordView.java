/*
 * Bottom-sheet dialog that locks or unlocks the current room with a password. On create it reads
 * needPwd from the cached room bean and shows either the locked info with an unlock button, or the
 * code entry with a lock button. The button calls RoomServiceProxy.updateRoomInfo; on success it
 * flips the cached flag, and on either outcome it dismisses.
 */
package com.obnotro.app.room.sync;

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

import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_VerifyCodeEditText;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import app.storage.DisplayMetricsUtil;

public class Room_PasswordView extends Dialog implements View.OnClickListener {
    private Room_VerifyCodeEditText et_room_pwd;
    private LinearLayout lin_lock_btn;
    private TextView tv_unlock_text;
    private ImageView iv_unlock_icon;
    private TextView tv_lock_psd;
    private LinearLayout lin_locked_info;
    private LinearLayout lin_set_locked;

    /**
     * Snapshot of the lock state taken in initData; it decides what the button sends. It is not
     * re-read after a change, because the dialog closes anyway.
     */
    private boolean isLockPsd;
    private Context mContext;
    public Room_PasswordView(Context context) {
        super(context, R.style.bottom_dialog_bg);
        mContext = context;
    }

    /**
     * initView must run before initData, which writes into the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_room_psd);

        initView();
        initData();
    }

    private void initData() {
        isLockPsd = RoomManager.getInstance().getRoomData().getRoomBean().isNeedPwd();
        // Locked: shows the lock info and an unlock button. Unlocked: shows the code entry and a
        // lock button, with a different background.
        if (isLockPsd) {
            lin_locked_info.setVisibility(View.VISIBLE);
            lin_set_locked.setVisibility(View.GONE);

            iv_unlock_icon.setVisibility(View.VISIBLE);
            tv_unlock_text.setText(mContext.getResources().getString(R.string.str_room_unlock));
            lin_lock_btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_38_ffbd1f));
        } else {
            lin_locked_info.setVisibility(View.GONE);
            lin_set_locked.setVisibility(View.VISIBLE);

            iv_unlock_icon.setVisibility(View.GONE);
            tv_unlock_text.setText(mContext.getResources().getString(R.string.str_room_lock));
            lin_lock_btn.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_38_7c40ff));
        }
    }

    private void initView() {
        lin_locked_info = findViewById(R.id.lin_locked_info);
        lin_set_locked = findViewById(R.id.lin_set_locked);
        et_room_pwd = findViewById(R.id.et_room_pwd);
        lin_lock_btn = findViewById(R.id.lin_lock_btn);
        iv_unlock_icon = findViewById(R.id.iv_unlock_icon);
        tv_unlock_text = findViewById(R.id.tv_unlock_text);
        tv_lock_psd = findViewById(R.id.tv_lock_psd);

        lin_lock_btn.setOnClickListener(this);
    }

    /**
     * A second show() while already visible returns early. Window attributes are applied after
     * super.show(). ADJUST_NOTHING keeps the keyboard from resizing the sheet, and the height is
     * 60% of the screen.
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                //去掉默认灰色遮罩
                params.dimAmount = 0.0f;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = (int)(DisplayMetricsUtil.getScreenHeight() * 0.6);
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * initPwd 0 sets the password from the entered code; 1 clears it and sends no password. The
     * roomId comes from CurrentRoom. On success, locking (0) stores needPassword 1 and unlocking
     * (1) stores 0. Errors show the server message and still dismiss.
     */
    private void updatePsd(int initPwd) {
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = CurrentRoom.get().roomId;
        roomAo.initPassword = initPwd;
        if (initPwd == 0) {
            roomAo.password = et_room_pwd.getCodes();
        }
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                com.dordeno.vivashow.library.commonutils.ToastUtils.showNotificationToast(mContext, msg);
                dismiss();
            }

            @Override
            public void onSuccess(Map retMap) {
                com.dordeno.vivashow.library.commonutils.ToastUtils.showResToast(R.string.str_success);
                RoomManager.getInstance().getRoomData().getRoomBean().setNeedPassword(initPwd == 0 ? 1 : 0);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.lin_lock_btn) {
            // A locked room sends 1 (unlock), an unlocked room sends 0 (lock).
            updatePsd(isLockPsd ? 1 : 0);
        }
    }

}
