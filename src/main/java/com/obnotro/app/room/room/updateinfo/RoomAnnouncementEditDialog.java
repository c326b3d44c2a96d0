/*
 * Builds and shows a dialog for editing the current room's announcement. The nested Builder's
 * build() inflates the layout, wires the back button, the confirm button, a text watcher and a
 * dismiss listener, then returns the dialog unshown. Confirm sends a fresh RoomAo with the room
 * id, user id and edited text through RoomServiceProxy.updateRoomInfo. On success it posts a
 * RoomInfoUpdateBean on the default EventBus and dismisses. setContent must come before build()
 * for the text to be prefilled.
 */
package com.obnotro.app.room.room.updateinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import kotlinx.coroutines.CoroutineUtilsKt;

public class RoomAnnouncementEditDialog extends Dialog {

    @Override
    public void show() {
        // A second show() on a visible dialog returns here, so the width is not applied again.
        if (isShowing()) return;
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 72% of the display width, truncated; a 1080-pixel-wide display
                // gives (int) 777.6 = 777 pixels.
                lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        } catch (Exception e) {
            // Any exception from showing or sizing is printed and swallowed, so the caller gets no
            // signal that the dialog failed to appear.
            e.printStackTrace();
        }
    }

    public RoomAnnouncementEditDialog(Context context) {
        this(context, R.style.app_custom_dialog);
    }

    public RoomAnnouncementEditDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        if (window != null) {
            // The enter and exit animation style is fixed in the constructor, so every instance
            // gets it whichever theme is passed.
            window.getAttributes().windowAnimations =
                    R.style.app_custom_dialog_tips_anim;
        }
    }

    public static class Builder {
        private Context mContext;
        private DialogInterface.OnClickListener confirmListener;
        private String contentText;
        /**
         * With this false default, the dialog can't be closed by the back key or an outside touch;
         * only iv_back, or a successful confirm, dismisses it.
         */
        private boolean cancel = false;
        private EditText et_room_name;
        private TextView tvLengthLimit;
        private TextView tvConfirm;
        private InputMethodManager imm;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * imm is assigned only near the end of build(), so this must run only after build() has
         * returned, as the click and dismiss listeners do.
         */
        private void hideSoftInputIfNeed() {
            if (imm.isActive()) {
                et_room_name.requestFocus();
                imm.hideSoftInputFromWindow(et_room_name.getWindowToken(), 0);
            }
        }

        public RoomAnnouncementEditDialog build() {
            final RoomAnnouncementEditDialog customTipsDialog = new RoomAnnouncementEditDialog(mContext);
            customTipsDialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.a_room_announcement_update_dialog, null);
            customTipsDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // This call overrides the setCanceledOnTouchOutside(false) above, so cancel alone
            // decides outside-touch behaviour.
            customTipsDialog.setCanceledOnTouchOutside(cancel);
            customTipsDialog.setCancelable(cancel);
            et_room_name = (EditText) view.findViewById(R.id.et_room_name);
            view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customTipsDialog.dismiss();
                }
            });
            et_room_name.requestFocus();

            tvLengthLimit = (TextView) view.findViewById(R.id.tv_length_limit);
            tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            // Prefill runs before the watcher is attached, so the counter and the confirm style
            // stay unchanged until the first edit.
            if (!TextUtils.isEmpty(contentText)) {
                et_room_name.setText(String.valueOf(contentText));
            }
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInputIfNeed();
                    // Only roomId, userId and announcement are filled; every other RoomAo field
                    // keeps its default.
                    final RoomAo vo = new RoomAo();
                    vo.roomId = RoomManager.getInstance().getMyRoomId();
                    vo.userId = CoroutineUtilsKt.getUserId();
                    vo.announcement = et_room_name.getText().toString();
                    RoomServiceProxy.updateRoomInfo(vo, new RetrofitCallback<Map>() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            // On failure the server message is shown as a toast and the dialog
                            // stays open with the typed text, so the user can retry.
                            ToastUtils.showNotificationToast(mContext, msg);
                        }

                        @Override
                        public void onSuccess(Map data) {
                            ToastUtils.showResToastSafe(mContext, R.string.str_success);
                            // Type 5 is paired with the announcement field, as type 2 is with
                            // roomName in RoomNameUpdateActivity. The posted text is the one sent
                            // in the request.
                            RoomInfoUpdateBean bean = new RoomInfoUpdateBean();
                            bean.type = 5;
                            bean.announcement = vo.announcement;
                            EventBus.getDefault().post(bean);
                            // Dismissing fires the dismiss listener below, which hides the
                            // keyboard.
                            customTipsDialog.dismiss();
                        }
                    });
                }
            });
            et_room_name.addTextChangedListener(getWatcher());
            customTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hideSoftInputIfNeed();
                }
            });
            // showSoftInput is asked here, before the caller shows the dialog, with et_room_name
            // already focused.
            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_room_name, 0);
            return customTipsDialog;
        }

        /**
         * The confirm button is styled active and made clickable only when the text is non-empty
         * and differs from the announcement in RoomManager's room data. If that announcement is
         * "Hi", then "Hi" or "" disable it and "Hi!" enables it. The counter shows the length over
         * 100, so 12 characters reads "12/100".
         */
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
                    String editText = et_room_name.getText().toString();
                    if (!editText.equals(RoomManager.getInstance().getRoomData().getRoomAo().announcement)
                            && editText.length() != 0) {
                        tvConfirm.setBackgroundResource(R.drawable.shape_12r_25d4d0);
                        tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                        tvConfirm.setClickable(true);
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable._room_name_unsave_bg);
                        tvConfirm.setTextColor(mContext.getResources().getColor(R.color.color_66ffffff));
                        tvConfirm.setClickable(false);
                    }
                    tvLengthLimit.setText(editText.length() + "/100");
                }
            };
        }

        /**
         * Returns this so calls can chain. The value is read only in build(), so a later call has
         * no effect on an already built dialog.
         */
        public Builder setContent(String content) {
            contentText = content;
            return this;
        }

    }
}
