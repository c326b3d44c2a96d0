package base;

import android.os.Bundle;
import android.view.View;

import com.dallavan.match.common.base.mvp.BasePresenter;

/**
 * A BaseFragment with a presenter: after afterInject the presenter from initPresenter is attached
 * to the fragment (its view) and follows the fragment's lifecycle; onDataStart runs last.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    public P mPresenter;

    public abstract BasePresenter initPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mPresenter.attachMV(this);
            getLifecycle().addObserver(mPresenter);
        }
        onDataStart();
    }

    /** Runs once the view is set up and the presenter attached. */
    public void onDataStart() {
    }
}
