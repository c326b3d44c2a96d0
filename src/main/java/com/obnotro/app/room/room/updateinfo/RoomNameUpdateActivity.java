/*
 * Activity for renaming a room, fed a RoomAo through the "roomAo" intent extra. afterInject binds
 * the views, fills in the current title with setData, then attaches a watcher that enables Save
 * only for a new, non-empty name. Save writes the name into the shared roomAo, sends it through
 * RoomServiceProxy.updateRoomInfo, and restores the old title on error. On success it posts a type
 * 2 RoomInfoUpdateBean on EventBus and finishes. Each onResume requests the keyboard after 500 ms.
 */
package com.obnotro.app.room.room.updateinfo;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class RoomNameUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only from the intent extras. setData and the watcher read roomAo.title, so both the
     * extra and a non-null title are required.
     */
    private RoomAo roomAo;
    private TextView mTvSaveName;
    private TextView mTvLengthLimit;

    private EditText mEtRoomName;
    private InputMethodManager imm;

    private void hideSoftInputIfNeed() {
        if (imm.isActive()) {
            mEtRoomName.requestFocus();
            imm.hideSoftInputFromWindow(mEtRoomName.getWindowToken(), 0);
        }
    }

    private void setData() {
        // Runs before the watcher is attached, so showing the current title leaves Save disabled;
        // a title "Room 1" sets the counter to "6/24".
        mEtRoomName.setText(roomAo.title);
        mTvLengthLimit.setText(roomAo.title.length() + "/24");
    }


    @Override
    public int getLayoutId() {
        return R.layout.a_activity_room_name_update;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        if (getIntent() != null && getIntent().getExtras() != null) {
            roomAo = (RoomAo) getIntent().getExtras().get("roomAo");
        }
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mTvSaveName = (TextView) findViewById(R.id.tv_save_name);
        mTvLengthLimit = (TextView) findViewById(R.id.tv_length_limit);
        mEtRoomName = (EditText) findViewById(R.id.et_room_name);
        mEtRoomName.requestFocus();
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTvSaveName.setOnClickListener(this);
        // setOnClickListener has just made the button clickable, so this line must follow it to
        // start disabled.
        mTvSaveName.setClickable(false);
        setData();
        mEtRoomName.addTextChangedListener(getWatcher());
    }

    @Override
    public void onClick(View view) {
        if (R.id.iv_back == view.getId()) {
            hideSoftInputIfNeed();
            finish();
        } else if (R.id.tv_save_name == view.getId()) {
            hideSoftInputIfNeed();
            // roomAo is changed before the request. After a failed save, the previous title is
            // restored.
            final String oldTitle = roomAo.title;
            final String newTitle = mEtRoomName.getText().toString();
            roomAo.title = newTitle;
            // The whole roomAo goes in the request, so every field besides the title is resent as
            // received.
            RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // Restoring keeps roomAo matching the server, so the watcher still treats the
                    // typed name as a change worth saving.
                    roomAo.title = oldTitle;
                    ToastUtils.showNotificationToast(mContext, msg);
                }

                @Override
                public void onSuccess(Map data) {
                    ToastUtils.showResToastSafe(mContext, R.string.str_update_room_name);
                    RoomInfoUpdateBean bean = new RoomInfoUpdateBean();
                    // Type 2 goes with roomName. The posted name is the one that was sent in the
                    // request.
                    bean.type = 2;
                    bean.roomName = newTitle;
                    EventBus.getDefault().post(bean);
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The method reference runs doShowSoftInput 500 ms after every resume, the same as an
        // anonymous Runnable.
        new Handler().postDelayed(this::doShowSoftInput, 500);
    }

    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = mEtRoomName.getText().toString();
                // Calling equals on the title, not on the typed text, throws if title is null. An
                // unchanged name or an empty field disables Save. The counter shows length over
                // 24, so "Lobby" reads "5/24".
                if (!roomAo.title.equals(editText) && editText.length() != 0) {
                    mTvSaveName.setBackgroundResource(R.drawable.shape_12r_25d4d0);
                    mTvSaveName.setTextColor(getResources().getColor(R.color.white));
                    mTvSaveName.setClickable(true);
                } else {
                    mTvSaveName.setBackgroundResource(R.drawable._room_name_unsave_bg);
                    mTvSaveName.setTextColor(getResources().getColor(R.color.color_66ffffff));
                    mTvSaveName.setClickable(false);
                }
                mTvLengthLimit.setText(editText.length() + "/24");
            }
        };
    }

    /**
     * Asks the input method to show the keyboard for the name field.
     */
    private void doShowSoftInput() {
        imm.showSoftInput(mEtRoomName, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
