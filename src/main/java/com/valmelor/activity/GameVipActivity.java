/*
 * Hosts GameFargment in the fl_contains container below a toolbar titled with the game string,
 * passing the isActivity argument as true. Setup runs in afterInject, which adds the fragment and
 * makes the back button finish the activity.
 */
package com.valmelor.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dallavan.match.common.base.BaseActivity;
import com.valmelor.fragment.GameFargment;
import com.valmelor.util.StatusBar;
import com.valmelor.widget.ToolbarView;

import io.rong.imkit.R;

public class GameVipActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // The layout is given as a raw resource id; it must contain the views with ids toolbar and
        // fl_contains that afterInject looks up.
        return 2131558542;
    }

    @Override
    public void afterInject() {
        super.afterInject();
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(false);
        ToolbarView mToolbar = (ToolbarView) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.str_game);
        mToolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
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

        Fragment fragment = new GameFargment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity",true);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a re-created activity whose
        // fragment the FragmentManager restored does not get a second copy.
        if (fragmentManager.findFragmentById(R.id.fl_contains) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_contains, fragment);
            fragmentTransaction.commit();
        }
    }
}
