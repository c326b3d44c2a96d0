/*
 * Gives typed access to the views of one inflated dialog layout, so callers can reach its two
 * images, two text views and one plain view without looking them up again. Both inflate overloads
 * end in bind. bind finds each required child by ID in a fixed order, and the private constructor
 * only stores what bind found. If any child is absent, bind throws a NullPointerException naming
 * that view's resource, and no binding is returned.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

public final class FreeCardDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivGuang;

    @NonNull
    public final TextView next;

    @NonNull
    public final TextView tvCardnum;

    @NonNull
    public final View view;

    private FreeCardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
            @NonNull ImageView ivGuang, @NonNull TextView next, @NonNull TextView tvCardnum,
            @NonNull View view) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.ivGuang = ivGuang;
        this.next = next;
        this.tvCardnum = tvCardnum;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreeCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreeCardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when a parent is given, so the
        // call returns the new root rather than the parent, and parent only supplies layout
        // parameters.
        View root = inflater.inflate(2131558762, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreeCardDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out leaves id holding the
        // first missing view. For example, if iv_card is found but iv_guang is not, the error
        // names iv_guang and the later lookups are skipped.
        missingId: {
            id = R.id.iv_card;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.iv_guang;
            ImageView ivGuang = ViewBindings.findChildViewById(rootView, id);
            if (ivGuang == null) {
                break missingId;
            }

            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.tv_cardnum;
            TextView tvCardnum = ViewBindings.findChildViewById(rootView, id);
            if (tvCardnum == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws a ClassCastException here.
            return new FreeCardDialogBinding((ConstraintLayout) rootView, ivCard, ivGuang, next,
                    tvCardnum, view);
        }
        // getResourceName turns the numeric ID of the missing view into a readable resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
