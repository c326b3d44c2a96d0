package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId() when a subclass gives one, then hands the
 * view to afterInject. Subclasses that build their own view override onCreateView instead.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    /** The fragment's root view, set once it is created. */
    public View mRoomView;

    public int getLayoutId() {
        return 0;
    }

    public void afterInject(View rootView) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId == 0 ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoomView = view;
        afterInject(view);
    }
}
