/*
 * Base fragment that inflates its layout once and defers setup to lazyInit, which runs on a resume
 * while the fragment is not hidden, at most once per view lifetime.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {
    public Context mContext;
    public View mRootView;

    public boolean isLoaded;

    public abstract int getLayoutId();

    public abstract void lazyInit(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = inflater.getContext();
        // The root view is kept across view recreations, so later onCreateView calls return the
        // same view instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), null);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        afterInject(view);
    }

    public void afterInject(View view) {
        // do nothing
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets lazyInit run again on the next visible resume after the view is
        // recreated.
        isLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fragment that is hidden when it resumes skips setup until a later resume finds it
        // shown.
        if (!isLoaded && !isHidden()) {
            lazyInit(mRootView);
            isLoaded = true;
        }
    }

    /**
     * 刷新数据
     */
    public void onRefresh() {

    }
}
