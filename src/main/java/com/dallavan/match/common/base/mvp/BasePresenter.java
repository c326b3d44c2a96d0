/*
 * Presenter base that holds a model and a view. attachMV builds the model through getModel, then
 * stores the view, then calls onDataStart, so both are set when that hook runs, and onDestroy
 * clears both references. An optional Bundle and Intent are kept as arguments, each replaced by
 * its own setter.
 */
package com.dallavan.match.common.base.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.dallavan.match.common.base.interfaces.IPresenter;

public abstract class BasePresenter<M, V> extends IPresenter {
    private Bundle bundle;
    private Intent intent;
    public M mIModel;
    public V mIView;

    public abstract void onDataStart();

    public void attachMV(V view) {
        this.mIModel = getModel();
        this.mIView = view;
        onDataStart();
    }

    public void loadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachMV();
    }

    public void setArguments(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setArguments(Intent intent) {
        this.intent = intent;
    }

    public abstract M getModel();

    public void detachMV() {
        this.mIView = null;
        this.mIModel = null;
    }

    public Bundle getArguements() {
        return this.bundle;
    }

    public Intent getIntent() {
        return this.intent;
    }
}
