/*
 * Holds references to the views of the item_game_layout layout. inflate builds the tree and bind
 * checks that the one required child, game_img, is present before constructing the binding. The
 * root itself, a ConstraintLayout, serves both as getRoot and as itemGame.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

public final class ItemGameLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView gameImg;

    @NonNull
    public final ConstraintLayout itemGame;

    private ItemGameLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gameImg,
            @NonNull ConstraintLayout itemGame) {
        this.rootView = rootView;
        this.gameImg = gameImg;
        this.itemGame = itemGame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind needs; attaching to
        // parent, when asked, happens separately just below.
        View root = inflater.inflate(R.layout.item_game_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.game_img;
            ImageView gameImg = ViewBindings.findChildViewById(rootView, id);
            if (gameImg == null) {
                break missingId;
            }

            // itemGame is the cast root, not a child found by id, so it is the same object getRoot
            // returns. A root of any other type throws ClassCastException here.
            ConstraintLayout itemGame = (ConstraintLayout) rootView;

            return new ItemGameLayoutBinding((ConstraintLayout) rootView, gameImg, itemGame);
        }
        // id can only be game_img here, since that is the only lookup that can break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
