/*
 * Displays its phone layout through view binding; tapping the close view finishes the activity and
 * returns to whatever screen started it.
 */
package com.valmelor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.wellanix.framework.architecture.BaseActivity;
import com.qualerex.chatplay.databinding.PaytmPhoneLayoutBinding;

public class PaytmPhoneActivity extends BaseActivity {

    /**
     * Set in onCreate before viewClick runs, since the click wiring reads it.
     */
    private PaytmPhoneLayoutBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PaytmPhoneLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initView();

        viewClick();
    }

    private void initView() {


    }

    private void viewClick() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

}
