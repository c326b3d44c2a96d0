/*
 * Bottom-styled dialog for picking a birthday and reporting it with a matching age text.
 * configureDialog looks up the cancel and confirm views and the birthday picker, and onStart then
 * wires their click handlers, so the handlers rely on those fields having been filled first.
 * Confirming passes the picker's birthday string and a formatted age to the listener, then
 * dismisses.
 */
package com.valmelor.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valmelor.MYApplication;
import com.valmelor.util.DateUtils;
import com.valmelor.widget.BirthdaySelectView;
import com.qualerex.chatplay.R;

import base.BaseDialog;

public class AgeSelectDialog extends BaseDialog {

    private OnSelectBirthdayListener listener;
    public AgeSelectDialog() {
        setCustomStyle(R.style.BottomDialog);
    }

    public TextView tvCancel;

    public TextView tvVerify;

    public BirthdaySelectView birthdayView;

    @Override
    public void configureDialog(Dialog dialog, View mContentView) {
        tvCancel = mContentView.findViewById(R.id.tv_cancel);
        tvVerify = mContentView.findViewById(R.id.tv_verify);
        birthdayView = mContentView.findViewById(R.id.birthday_view);
    }

    public void onClick() {
        tvCancel
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
        tvVerify
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    // The age text is str_age formatted with
                                    // DateUtils.calculateAge of the picker's year, month and day;
                                    // with no listener set, confirm only dismisses.
                                    listener.onSelect(birthdayView.getBirthDay(),String.format(getString(R.string.str_age),DateUtils.calculateAge(birthdayView.getYear(),birthdayView.getMonth(),birthdayView.getDay())));
                                }
                                dismiss();
                            }
                        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, replacing the previous click listeners on the same views rather
        // than adding more.
        onClick();
    }

    @Override
    public int configureContentViewRes() {
        return R.layout.dialog_select_birthday;
    }

    public void setListener(OnSelectBirthdayListener listener) {
        this.listener = listener;
    }

    public interface OnSelectBirthdayListener {
        void onSelect(String date,String age);
    }
}
