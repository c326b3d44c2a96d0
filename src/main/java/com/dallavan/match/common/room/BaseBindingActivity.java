/*
 * Activity base whose final setRealContentView installs the view the subclass builds in
 * getContentView, so subclasses supply a View object rather than setting content themselves.
 */
package com.dallavan.match.common.room;

import android.view.View;

import com.dallavan.match.common.base.BaseActivity;

public abstract class BaseBindingActivity extends BaseActivity {

    public abstract View getContentView();

    @Override
    public final void setRealContentView() {
        View contentView = getContentView();
        setContentView(contentView);
    }
}
