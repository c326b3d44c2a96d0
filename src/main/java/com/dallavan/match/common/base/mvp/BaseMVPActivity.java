/*
 * Activity that, in its final onDataStart, takes a presenter from getPresenter and, if it is
 * non-null, attaches this activity as its view and registers the presenter as a lifecycle
 * observer.
 */
package com.dallavan.match.common.base.mvp;

import com.dallavan.match.common.base.BaseActivity;

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {
    public P presenter;

    public abstract BasePresenter getPresenter();

    @Override
    public final void afterInject() {
        super.afterInject();
    }

    @Override
    public final void onDataStart() {
        super.onDataStart();
        BasePresenter presenter = getPresenter();
        this.presenter = (P) presenter;
        if (presenter != null) {
            presenter.attachMV(this);
            getLifecycle().addObserver(this.presenter);
        }
    }
}
