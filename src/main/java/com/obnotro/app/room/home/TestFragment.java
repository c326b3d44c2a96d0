/*
 * Bare fragment that only inflates R.layout.fragment_test and returns empty ViewModel creation
 * extras, with no logic of its own.
 */
package com.obnotro.app.room.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obnotro.app.room.R;

import base.BaseFragment;

public class TestFragment extends BaseFragment {
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }
}
