/*
 * Asks whether to keep an ongoing call and offers a "don't remind again" toggle. The toggle's
 * starting value is read from RoomGuideStore under "keepNeverNotify". It is written back only when
 * the user confirms keeping the call, so choosing cancel discards any change to it. Both buttons
 * first notify the optional OnClickKeepListener and then dismiss.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.user.UserGlobals;
import com.obnotro.app.room.R;

import dialog.BaseDialog;

import app.storage.RoomGuideStore;

/**
 * 保持通话弹窗
 */
public class CallKeepDialog extends BaseDialog {
    private ImageView iv_notify;
    private boolean neverNotify;
    private Context mContext;
    public OnClickKeepListener onClickKeepListener;
    
    public CallKeepDialog(Context context) {
        super(context);
        mContext = context;
        // Touching outside the dialog does not close it; only the two buttons do.
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void afterInject() {
        LinearLayout lin_never_notify = findViewById(R.id.lin_never_notify);
        iv_notify = findViewById(R.id.iv_notify);
        TextView tv_keep_cancel = findViewById(R.id.tv_keep_cancel);//取消通话
        TextView tv_keep_confirm = findViewById(R.id.tv_keep_confirm);//保持通话
        // Defaults to false when nothing has been stored yet.
        neverNotify = RoomGuideStore.getBoolean(mContext, "keepNeverNotify", false);
        lin_never_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the in-memory value and the icon; the value is saved only on confirm.
                neverNotify = !neverNotify;
                iv_notify.setImageResource((neverNotify ? R.drawable.ic_choose_notify : R.drawable.ic_un_choose_notify));
            }
        });
        tv_keep_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the button just closes the dialog.
                if (onClickKeepListener != null) {
                    onClickKeepListener.onClickCancel();
                }
                
                dismiss();
            }
        });
        tv_keep_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickKeepListener != null) {
                    onClickKeepListener.onClickKeep();
                }
                UserGlobals.flagE = false;
                // The value is written with putBoolean but read with getBoolean, both under the
                // same key.
                RoomGuideStore.putBoolean(mContext, "keepNeverNotify", neverNotify);
                dismiss();
            }
        });
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_keep;
    }
    public void setOnClickKeepListener(OnClickKeepListener onClickKeepListener) {
        this.onClickKeepListener = onClickKeepListener;
    }
    
    public interface OnClickKeepListener {
        void onClickCancel();
        void onClickKeep();
    }
}
