/*
 * Shows the conversation list by placing a YihaConversationListFragment into the container after
 * setting a transparent status bar and its text color. The toolbar listener gives only the back
 * action any behavior, which finishes the activity.
 */
package com.valmelor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.fragment.YihaConversationListFragment;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.ToolbarView;
import com.qualerex.chatplay.databinding.ChatListLayoutBinding;

import io.rong.imkit.R;

/**
 * 会话列表页面
 */
public class ChatListActivity extends BaseActivity {

    private ChatListLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setStatusBarColor(R.color.transparent);//设置状态栏背景色
        statusBar.setTextColor(true);//设置状态栏文字色

        binding = ChatListLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        YihaConversationListFragment conversationListFragment = new YihaConversationListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();//获得FragmentManager管理器
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开启一个事物
        // replace removes any fragment already in the container, such as one restored on
        // recreation, so only one list is shown.
        transaction.replace(io.agora.openlive.R.id.container, conversationListFragment);//这段代码的意思是将信息列表替换掉容器控件的位置
        transaction.commit();//提交
        // Only back does anything; right and title clicks are accepted and ignored.
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickTitle() {

            }
        });
    }
}
