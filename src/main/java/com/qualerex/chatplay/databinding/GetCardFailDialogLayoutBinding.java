/*
 * Wraps a layout whose only bound view is its LinearLayout root. bind therefore does no child
 * lookups and only checks and casts the view it receives.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class GetCardFailDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private GetCardFailDialogLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetCardFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetCardFailDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the root. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(2131558765, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetCardFailDialogLayoutBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time, so this check makes a null root fail at
        // once, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws a ClassCastException.
        return new GetCardFailDialogLayoutBinding((LinearLayout) rootView);
    }
}
