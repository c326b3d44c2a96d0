package com.valmelor.activity;

import android.os.Bundle;
import android.view.View;

import com.qualerex.chatplay.databinding.AccountLoginLayoutBinding;
import com.wellanix.framework.architecture.BaseActivity;

/**
 * The account login screen that LoginActivity opens. The backend API has no account/password login,
 * so the screen offers the way back to the quick (device) login.
 */
public class AccountLoginActivity extends BaseActivity {

    private AccountLoginLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountLoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.returnQuickLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
