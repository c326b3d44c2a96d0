/*
 * Bottom-sheet dialog that shows the room announcement and lets owners or admins edit and save it.
 * Tapping the edit icon or giving the text field focus switches to edit mode: the save button
 * appears and the field gets a rounded background. Saving sends the room id, user id and text
 * through RoomServiceProxy.updateRoomInfo. On success it posts a RoomInfoUpdateBean of type 5 on
 * EventBus and dismisses. The views exist only after onCreate, which Dialog runs the first time
 * the dialog is shown.
 */
package com.obnotro.app.room.sync;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * 房间公告界面
 */
public class Room_AnnouncePopView extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private EditText et_announce_content;
    private ImageView iv_edit_announce;
    private TextView tv_save_announce;
    /**
     * Fixed at construction; it decides whether the field can take focus and whether the edit icon
     * is visible.
     */
    private boolean isOwnerOrAdmin;
    private Context mContext;
    private String announceContent;

    public Room_AnnouncePopView(Context context, boolean isOwnerOrAdmin, String announceContent) {
        // The bottom_dialog style plus the settings applied in show make the dialog sit at the
        // bottom at full width.
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.isOwnerOrAdmin = isOwnerOrAdmin;
        this.announceContent = announceContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_announce);
        initView();
    }

    private void initView() {
        et_announce_content = findViewById(R.id.et_announce_content);
        iv_edit_announce = findViewById(R.id.iv_edit_announce);
        tv_save_announce = findViewById(R.id.tv_save_announce);
        iv_edit_announce.setOnClickListener(this);
        tv_save_announce.setOnClickListener(this);

        if (TextUtils.isEmpty(announceContent)) {
            et_announce_content.setHint("has no announcement");
        } else {
            et_announce_content.setText(announceContent);
            // Moves the cursor to the end only when the text is under 100 characters; longer text
            // keeps the default cursor position.
            if (announceContent.length() < 100) {
                et_announce_content.setSelection(announceContent.length());
            }
        }

        // Other users get a field that cannot take focus, so the focus listener never switches
        // them into edit mode.
        if (isOwnerOrAdmin) {
            iv_edit_announce.setVisibility(View.VISIBLE);
            et_announce_content.setFocusable(true);
            et_announce_content.setFocusableInTouchMode(true);
        } else {
            iv_edit_announce.setVisibility(View.GONE);
            et_announce_content.setFocusable(false);
            et_announce_content.setFocusableInTouchMode(false);
        }

        // Gaining focus enters edit mode; losing focus hides the save button and removes the
        // background again.
        et_announce_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    iv_edit_announce.setVisibility(View.GONE);
                    tv_save_announce.setVisibility(View.VISIBLE);
                    et_announce_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_12_14ffffff));
                } else {
                    iv_edit_announce.setVisibility(View.VISIBLE);
                    tv_save_announce.setVisibility(View.GONE);
                    et_announce_content.setBackground(null);
                }
            }
        });
    }

    private void saveAnnounce() {
        hideSoftInputIfNeed();
        // Read once before the request, so the success callback posts exactly the text that was
        // sent.
        String content = et_announce_content.getText().toString();
        RoomAo roomAo = new RoomAo();
        // The room id comes from RoomManager.getMyRoomId, not from the text shown in the dialog.
        roomAo.roomId = RoomManager.getInstance().getMyRoomId();
        roomAo.userId = SessionAndViewUtils.getUserId();
        roomAo.announcement = content;
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the dialog stays open with the typed text, so the user can save again.
                ToastUtils.showNotificationToast(mContext, msg);
            }

            @Override
            public void onSuccess(Map data) {
                ToastUtils.showResToastSafe(mContext, R.string.str_success);
                RoomInfoUpdateBean roomInfo = new RoomInfoUpdateBean();
                // Type 5 together with the saved text is posted on the default EventBus before the
                // dialog closes.
                roomInfo.type = 5;
                roomInfo.announcement = content;
                EventBus.getDefault().post(roomInfo);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The icon only changes the visuals; it does not request focus or open the keyboard
        // itself.
        if (view.getId() == R.id.iv_edit_announce) {
            iv_edit_announce.setVisibility(View.GONE);
            tv_save_announce.setVisibility(View.VISIBLE);
            et_announce_content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_12_14ffffff));
        } else if (view.getId() == R.id.tv_save_announce) {
            saveAnnounce();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        hideSoftInputIfNeed();
        dismiss();
    }

    /**
     * Uses the text field's window token, so it only works after initView has found the field.
     */
    private void hideSoftInputIfNeed() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(et_announce_content.getWindowToken(), 0);
        }
    }

    @Override
    public void show() {
        // Calling show again while the dialog is visible does nothing.
        if (isShowing()) {
            return;
        }
        try {
            // Window attributes are changed after super.show: no dimming, full width, content
            // height, bottom gravity, and ADJUST_NOTHING so the keyboard does not resize the
            // dialog. Any exception from showing is printed instead of thrown.
            super.show();
            Window window = getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                lp.dimAmount = 0.0f;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
