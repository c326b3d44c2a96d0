/*
 * Binds the item_im_call_message layout, which has a LinearLayout root and three children found by
 * id. inflate builds the tree and bind resolves the children in order. The binding is returned
 * only if all three are found. Two fields can be confused: root holds the layout root returned by
 * getRoot, while the field rootView holds a child found by its own id.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemImCallMessageBinding implements ViewBinding {
    /**
     * This is the layout root; getRoot returns it, not the rootView field.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivLiveCamera;

    /**
     * A child LinearLayout found by id inside the layout, distinct from root despite its name.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private ItemImCallMessageBinding(@NonNull LinearLayout root, @NonNull ImageView ivLiveCamera,
            @NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.root = root;
        this.ivLiveCamera = ivLiveCamera;
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemImCallMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImCallMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root itself, which bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.item_im_call_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImCallMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_live_camera;
            ImageView ivLiveCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveCamera == null) {
                break missingId;
            }

            // The three ids are qualified with three different packages. The layout must contain
            // views carrying those exact ids, or bind throws.
            id = io.rong.imkit.R.id.rootView;
            // The trailing underscore keeps this local apart from the rootView parameter, which is
            // the layout root.
            LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
            if (rootView_ == null) {
                break missingId;
            }

            id = com.obnotro.app.room.R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The parameter rootView, the layout root, becomes the root field, and rootView_
            // becomes the rootView field.
            return new ItemImCallMessageBinding((LinearLayout) rootView, ivLiveCamera, rootView_,
                    textView);
        }
        // The name comes from whichever package's id failed, so the message shows the full name of
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
