/*
 * Screen that hosts the conversation list fragment supplied by the shared service, under a back
 * button and a status bar spacer sized to the real status bar height.
 */
package com.obnotro.app.room.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dallavan.match.common.base.BaseActivity;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.R;

import locator.ServiceLocator;
import app.image.DisplayUtils;

public class MessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        // The reflected height can come back as 0; 28 dp is used as the fallback height.
        int h = DisplayUtils.getStatusBarHeightReflect(this);
        if (h==0){
            h = DisplayUtils.dpToPx(this,28);
        }
        // Resizes the spacer view to full width and that height so content sits below the status
        // bar.
        findViewById(R.id.statusBarHeight).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,h));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is requested on every call, even when the check below skips adding it.
        Fragment approveVideoFragment = ServiceLocator.get(Yiha_Service.class).getConversationListFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so adding only when empty avoids a second, stacked copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_message_content) == null) {
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.fl_message_content, approveVideoFragment);
            beginTransaction.commit();
        }
    }
}
