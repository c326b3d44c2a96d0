/*
 * Shows a two-button confirmation dialog about leaving the boss seat or the room. The message is
 * swapped for the boss-leave-seat string only when the constructor flag is true; otherwise the
 * layout's own text stays. Either button dismisses the dialog and then, if a listener was given,
 * calls clickExit or clickCancel.
 */
package com.obnotro.app.room.room.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obnotro.app.room.R;

public class BossSeatLeaveRoomDialog extends dialog.BaseDialog {

    public boolean aBoolean;
    public interface ClickListener{
        void clickExit();
        void clickCancel();
    }
    public ClickListener clickListener;
    public BossSeatLeaveRoomDialog(boolean aBoolean , Context context, ClickListener clickListener) {
        super(context);
        this.aBoolean = aBoolean;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bossseat_leaveroom;
    }

    @Override
    public void afterInject() {
        TextView tv_content = findViewById(R.id.tv_content);
        // When false, tv_content keeps whatever text the dialog_bossseat_leaveroom layout defines.
        if (aBoolean){
            tv_content.setText(R.string.str_boss_leave_seat);
        }
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the listener always runs with the
                // dialog already closed.
                dismiss();
                if (clickListener != null)clickListener.clickExit();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null)clickListener.clickCancel();
            }
        });
    }
}
