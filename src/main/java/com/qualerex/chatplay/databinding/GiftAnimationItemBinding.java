/*
 * Gives typed access to a FrameLayout-rooted item layout made of a gift image, a RelativeLayout
 * container, a rounded avatar from the roundedimageview library, and two text views. Both inflate
 * overloads pass the new root to bind. bind looks up the five children in sequence and builds the
 * object only after all of them are present. The first missing child stops the lookups, and its
 * resource name is reported in a NullPointerException.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class GiftAnimationItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivGiftImg;

    @NonNull
    public final RelativeLayout prlGiftAnimationItem;

    @NonNull
    public final RoundedImageView rivGiftMyAvatar;

    @NonNull
    public final TextView tvGiftAmount;

    @NonNull
    public final TextView tvUserName;

    private GiftAnimationItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGiftImg,
            @NonNull RelativeLayout prlGiftAnimationItem,
            @NonNull RoundedImageView rivGiftMyAvatar, @NonNull TextView tvGiftAmount,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivGiftImg = ivGiftImg;
        this.prlGiftAnimationItem = prlGiftAnimationItem;
        this.rivGiftMyAvatar = rivGiftMyAvatar;
        this.tvGiftAmount = tvGiftAmount;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the inflated root. Parent still supplies layout
        // parameters when it is non-null.
        View root = inflater.inflate(2131558768, parent, false);
        // A true flag requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftAnimationItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every step writes its literal ID into id first, so after a break, id identifies the
            // missing view. For example, a found gift image followed by a missing container
            // reports the container's ID.
            id = 2131362785;
            ImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftImg == null) {
                break missingId;
            }

            id = 2131363661;
            RelativeLayout prlGiftAnimationItem = ViewBindings.findChildViewById(rootView, id);
            if (prlGiftAnimationItem == null) {
                break missingId;
            }

            id = 2131363941;
            // The lookup returns a generic view type, so the cast to RoundedImageView happens at
            // this assignment. A view of another type with this ID throws a ClassCastException
            // here, not a NullPointerException.
            RoundedImageView rivGiftMyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivGiftMyAvatar == null) {
                break missingId;
            }

            id = 2131364658;
            TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftAmount == null) {
                break missingId;
            }

            id = 2131364975;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new GiftAnimationItemBinding((FrameLayout) rootView, ivGiftImg,
                    prlGiftAnimationItem, rivGiftMyAvatar, tvGiftAmount, tvUserName);
        }
        // This is reached only by a break, with id naming the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
