/*
 * Gives typed access to a layout whose RelativeLayout root holds one RecyclerView. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up the RecyclerView by ID
 * and fails with a NullPointerException naming that ID if it is absent.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.rong.imkit.R;

public final class GameLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlGameRoot;

    private GameLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlGameRoot) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlGameRoot = rlGameRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root instead of parent. Attaching happens
        // below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558764, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // rlGameRoot is not looked up. It is the root itself, so rlGameRoot and getRoot()
            // return the same object, and no check is needed here.
            RelativeLayout rlGameRoot = (RelativeLayout) rootView;

            return new GameLayoutBinding((RelativeLayout) rootView, recyclerView, rlGameRoot);
        }
        // This is reached only through the break, with id still set to recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
