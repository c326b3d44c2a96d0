/*
 * A dialog for picking a language from a radio group. The back key and taps outside it do not
 * close it. The checked button id is kept in mCheckedId, which onCreate applies and each selection
 * change overwrites. Confirm asks Room_PhoneInfoUtils for the country code and dismisses only when
 * that call reports back through its callback.
 */
package com.obnotro.app.room.room.member;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obnotro.app.room.R;
import com.obnotro.app.room.login.Room_PhoneInfoUtils;

import java.util.HashMap;

import app.storage.ClickThrottle;

import listener.LuckyGiftCallback;

public class LoginLanguageDialog extends Dialog {

    /**
     * Public so a caller can preset the selection before the dialog is first shown, since onCreate
     * applies it. It starts at tv_1.
     */
    public int mCheckedId = R.id.tv_1;
    public int[] checkIds = {R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_6, R.id.tv_7};

    private Context mContext;

    public LoginLanguageDialog(Context context) {
        super(context, R.style.app_custom_dialog);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside does not close the dialog, and onBackPressed below is empty, so only
        // the confirm callback path dismisses it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.a_dialog_login_select_language);

        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.check(mCheckedId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                mCheckedId = i;
                CharSequence country = ((RadioButton) findViewById(mCheckedId)).getText();
                HashMap<String, CharSequence> map = new HashMap<>();
                map.put("from", country);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored. The dialog stays open until queryCountryCode calls
                // continueMethod.
                if (ClickThrottle.isRapidRepeat()) return;
                Room_PhoneInfoUtils.queryCountryCode(new LuckyGiftCallback() {
                    @Override
                    public void continueMethod() {
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * The superclass is not called, so the back key does not cancel the dialog.
     */
    @Override
    public void onBackPressed() {

    }
}
