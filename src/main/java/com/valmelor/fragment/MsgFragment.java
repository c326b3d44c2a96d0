/*
 * Builds the messages tab: it pads the root below the status bar and embeds
 * YihaConversationListFragment in the container as a child fragment. It then asks IMCenter to pin
 * a private conversation with a fixed target id to the top. All of this runs from onCreateView, so
 * each view creation repeats it.
 */
package com.valmelor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import logging.ErrorLogger;
import app.image.DisplayUtils;

import com.qualerex.chatplay.databinding.MsgLayoutBinding;

import io.agora.openlive.R;
import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import base.BaseFragment;

public class MsgFragment extends BaseFragment {
    private MsgLayoutBinding binding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MsgLayoutBinding.inflate(LayoutInflater.from(getContext()));
        // initView reads binding, so it must run after the inflate above.
        initView();
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        // The top padding equals the status bar height, so the list starts below it.
        binding.llMsgRoot.setPadding(0, DisplayUtils.getStatusBarHeightByResource(getContext()),0,0);
        FragmentManager manager = getChildFragmentManager();
        YihaConversationListFragment yihaConversationListFragment = new YihaConversationListFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace, not add, is used, so a recreated view holds one list fragment rather than
        // stacking another.
        transaction.replace(R.id.container,yihaConversationListFragment);
        transaction.commit();

        // Both callbacks log empty strings, so the pin result does not change the UI.
        IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "999999999", true, false, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ErrorLogger.log("","");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ErrorLogger.log("","");
            }
        });
    }
}
