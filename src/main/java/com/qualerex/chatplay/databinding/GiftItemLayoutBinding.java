/*
 * Gives typed access to a LinearLayout-rooted gift item layout made of an image and two text
 * views, and also exposes the root itself as giftLin. Both inflate overloads pass the new root to
 * bind. bind looks up the three children by literal ID and throws a NullPointerException naming
 * the first one missing.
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

public final class GiftItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView giftImg;

    @NonNull
    public final LinearLayout giftLin;

    @NonNull
    public final TextView giftMojing;

    @NonNull
    public final TextView giftName;

    private GiftItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftImg,
            @NonNull LinearLayout giftLin, @NonNull TextView giftMojing,
            @NonNull TextView giftName) {
        this.rootView = rootView;
        this.giftImg = giftImg;
        this.giftLin = giftLin;
        this.giftMojing = giftMojing;
        this.giftName = giftName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's root, which is what bind must receive.
        View root = inflater.inflate(2131558771, parent, false);
        // attachToParent true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ID is set before each lookup so that, after a break, id names the view that was
            // not found.
            id = 2131362472;
            ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
            if (giftImg == null) {
                break missingId;
            }

            // giftLin needs no lookup or null check because it is the root itself. It sits between
            // lookups, but a failure in a later lookup still discards it.
            LinearLayout giftLin = (LinearLayout) rootView;

            id = 2131362478;
            TextView giftMojing = ViewBindings.findChildViewById(rootView, id);
            if (giftMojing == null) {
                break missingId;
            }

            id = 2131362480;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout twice, once as the root and once as giftLin, so a
            // root of another type throws a ClassCastException at the earlier cast.
            return new GiftItemLayoutBinding((LinearLayout) rootView, giftImg, giftLin, giftMojing,
                    giftName);
        }
        // The exception message is built from the resource name of the ID held in id when the
        // block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
