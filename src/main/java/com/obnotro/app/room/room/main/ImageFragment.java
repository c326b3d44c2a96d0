package com.obnotro.app.room.room.main;

import com.obnotro.app.room.R;

import base.BaseFragment;

/**
 * Shows only the fragment_image layout and has no logic of its own.
 */
public class ImageFragment extends BaseFragment {

    @Override
    public p0.a_2 getDefaultViewModelCreationExtras() {
        return p0.a_2.a_3.b;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }
}
