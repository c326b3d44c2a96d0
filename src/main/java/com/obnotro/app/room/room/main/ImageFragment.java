/*
 * Fragment that inflates fragment_image and returns empty CreationExtras as its default view-model
 * creation extras.
 */
package com.obnotro.app.room.room.main;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.obnotro.app.room.R;

import base.BaseFragment;

public class ImageFragment extends BaseFragment {

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }
}
