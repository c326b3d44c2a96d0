/*
 * Inflates the CP layout as the fragment's view and runs initView, then viewClick, on every start.
 * Both are empty, so the screen shows the layout as it is, with no data and no listeners.
 */
package com.valmelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;

import base.BaseFragment;

import com.qualerex.chatplay.databinding.CpFragmentLayoutBinding;

public class CPFragment extends BaseFragment {
    private CpFragmentLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CpFragmentLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
        viewClick();
    }

    private void initView() {
    }

    private void viewClick() {
    }

    /**
     * Supplies no creation extras to ViewModel factories that use this fragment as owner.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
