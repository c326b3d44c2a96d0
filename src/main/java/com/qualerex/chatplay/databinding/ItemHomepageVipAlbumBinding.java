/*
 * Binds the item_homepage_vip_album layout, whose FrameLayout root holds one ImageView. inflate
 * creates the tree and bind checks for photo_image before constructing the binding. The root fills
 * both rootView and photoFl.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemHomepageVipAlbumBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself, set by cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final FrameLayout photoFl;

    @NonNull
    public final ImageView photoImage;

    private ItemHomepageVipAlbumBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout photoFl, @NonNull ImageView photoImage) {
        this.rootView = rootView;
        this.photoFl = photoFl;
        this.photoImage = photoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomepageVipAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomepageVipAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the FrameLayout root that bind casts.
        View root = inflater.inflate(R.layout.item_homepage_vip_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomepageVipAlbumBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before the only lookup, so a root that is not a FrameLayout throws
            // ClassCastException before photo_image is checked.
            FrameLayout photoFl = (FrameLayout) rootView;

            id = R.id.photo_image;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            return new ItemHomepageVipAlbumBinding((FrameLayout) rootView, photoFl, photoImage);
        }
        // Only reached after the photo_image lookup fails, so id always holds that id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
