/*
 * Confirmation dialog for removing a super admin: cancel only closes it, while confirm closes it
 * and then runs the action given to the constructor. getLayoutId names the layout whose cancel and
 * confirm views afterInject wires up.
 */
package com.obnotro.app.room.room;

import android.content.Context;
import android.view.View;

import com.obnotro.app.room.R;

import dialog.BaseDialog;

public class RemoveSuperAdminDialog extends BaseDialog {
    public Runnable runnable;

    public RemoveSuperAdminDialog(Context context, Runnable runnable) {
        super(context);
        this.runnable = runnable;
    }

    @Override
    public void afterInject() {
        findViewById(R.id.tv_keep_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_keep_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the stored action runs, and the action runs again
                // on every confirm tap.
                dismiss();
                runnable.run();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remove_super_admin;
    }
}
