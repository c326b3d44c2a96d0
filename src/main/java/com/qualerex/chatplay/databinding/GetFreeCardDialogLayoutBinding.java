/*
 * Gives typed access to a LinearLayout-rooted layout holding three text views. The inflate
 * overloads create the layout and pass its root to bind. bind finds the three views in a fixed
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GetFreeCardDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView getCard;

    @NonNull
    public final TextView minutesTv;

    @NonNull
    public final TextView secondsTv;

    private GetFreeCardDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView getCard, @NonNull TextView minutesTv, @NonNull TextView secondsTv) {
        this.rootView = rootView;
        this.getCard = getCard;
        this.minutesTv = minutesTv;
        this.secondsTv = secondsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetFreeCardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetFreeCardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the layout's own root, which bind needs.
        // Attaching to parent is a separate step.
        View root = inflater.inflate(2131558767, parent, false);
        // Only a true flag touches parent, so a null parent is fine when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetFreeCardDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // These IDs are numeric literals rather than R fields. Each is stored in id before its
            // lookup, so the error path can still name whichever view was not found.
            id = 2131362449;
            TextView getCard = ViewBindings.findChildViewById(rootView, id);
            if (getCard == null) {
                break missingId;
            }

            id = 2131363386;
            TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
            if (minutesTv == null) {
                break missingId;
            }

            id = 2131364187;
            TextView secondsTv = ViewBindings.findChildViewById(rootView, id);
            if (secondsTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws a ClassCastException otherwise.
            return new GetFreeCardDialogLayoutBinding((LinearLayout) rootView, getCard, minutesTv,
                    secondsTv);
        }
        // getResourceName resolves the numeric ID into its resource name for the message. A
        // missing seconds view, for example, is reported by its resource name rather than by the
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
