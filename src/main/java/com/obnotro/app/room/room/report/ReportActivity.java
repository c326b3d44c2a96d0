/*
 * Screen for reporting another user. The caller passes both user ids as intent extras. The user
 * checks one of four reasons and types a description, and tapping submit posts them through
 * ReportProxy. The four CheckedTextViews act as one single-choice group: each click checks one
 * entry through setCTVSelect and sets the numeric type sent to the server. A text watcher keeps a
 * live "count/120" counter. On a successful reply the screen toasts, hides the keyboard and
 * closes; on failure it shows the server message and stays open.
 */
package com.obnotro.app.room.room.report;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.Ao.ReportUserAo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    public EditText eTReport;
    private TextView tvLengthLimit;
    private TextView tvSubmit;
    private InputMethodManager imm;
    private CheckedTextView ctv1, ctv2, ctv3, ctv4;
    /**
     * Holds the reason views in display order, so a position passed to setCTVSelect matches ctv1
     * to ctv4.
     */
    private List<CheckedTextView> list = new ArrayList<>();
    private String userId;
    private String reportUserId;
    /**
     * Reason code sent to the server. It follows the checked view as ctv1 to 2, ctv2 to 1, ctv3 to
     * 4 and ctv4 to 3, so it is not the list index plus one.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_report;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        // Absent extras leave userId and reportUserId null, and they are sent as null.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
            reportUserId = getIntent().getStringExtra("reportUserId");
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        eTReport = findViewById(R.id.et_report_content);
        tvLengthLimit = findViewById(R.id.tv_length_limit);
        tvSubmit = findViewById(R.id.tv_submit);
        ctv1 = findViewById(R.id.ctv_1);
        ctv2 = findViewById(R.id.ctv_2);
        ctv3 = findViewById(R.id.ctv_3);
        ctv4 = findViewById(R.id.ctv_4);
        // The order of these adds defines the indexes setCTVSelect uses.
        list.add(ctv1);
        list.add(ctv2);
        list.add(ctv3);
        list.add(ctv4);
        // Starts with the first reason checked; type 2 must stay paired with index 0, as in ctv1's
        // click handler.
        setCTVSelect(0);
        type = 2;
        initListener();
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_back == v.getId()) {
            hideSoftInputIfNeed();
            finish();
        }
    }

    private TextWatcher getWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String reportText = eTReport.getText().toString();
                // The counter shows the current length over 120, e.g. 37 characters gives
                // "37/120".
                tvLengthLimit.setText(reportText.length() + "/120");
                // Only a length of exactly 120 turns the counter red; 119 stays grey.
                if (reportText.length() == 120) {
                    tvLengthLimit.setTextColor(getResources().getColor(R.color.color_ff0000));
                } else {
                    tvLengthLimit.setTextColor(getResources().getColor(R.color.color_95949C));
                }
            }
        };
    }


    private void initListener() {
        ctv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCTVSelect(0);
                type = 2;
            }
        });
        ctv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCTVSelect(1);
                type = 1;
            }
        });
        ctv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCTVSelect(2);
                type = 4;
            }
        });
        ctv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCTVSelect(3);
                type = 3;
            }
        });
        eTReport.addTextChangedListener(getWatcher());
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUser();
            }
        });
    }

    private void reportUser() {
        // Built from the fields as they stand at tap time; the description is the editor's current
        // text and is sent even when empty.
        ReportUserAo ao = new ReportUserAo();
        ao.userId = userId;
        ao.reportUserId = reportUserId;
        ao.type = type;
        ao.description = eTReport.getText().toString();
        ReportProxy
                .reportUser(ao, new RetrofitCallback<Map>() {
                    @Override
                    public void onSuccess(Map map) {
                        ToastUtils.showResToast(R.string.str_report_successfully);
                        hideSoftInputIfNeed();
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The base callback runs first, then the server message is toasted, and
                        // the screen stays open so the user can submit again.
                        super.onError(code, msg);
                        Toast.makeText(ReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void hideSoftInputIfNeed() {
        // isActive() with no view is true when some view is served by the input method; only then
        // is the keyboard asked to hide for eTReport's window.
        if (imm.isActive()) {
            eTReport.requestFocus();
            imm.hideSoftInputFromWindow(eTReport.getWindowToken(), 0);
        }
    }

    private void setCTVSelect(int index) {
        // Checks exactly the entry at index and unchecks the rest; an index outside 0 to 3 leaves
        // all four unchecked.
        for (int i = 0; i < list.size(); i++) {
            if (index == i) {
                list.get(i).setChecked(true);
            } else {
                list.get(i).setChecked(false);
            }
        }
    }
}
