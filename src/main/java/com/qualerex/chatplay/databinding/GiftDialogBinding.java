/*
 * Gives typed access to a LinearLayout-rooted dialog layout made of a coin image and a coin count,
 * a RecyclerView, a LinearLayout, a page indicator and a text view. The inflate overloads pass the
 * new root to bind. bind finds the six children in declaration order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnotro.app.room.R;

import whh.gift.indicator.CircleRecyclerPageIndicator;

public final class GiftDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView coinsImg;

    @NonNull
    public final TextView coinsTv;

    @NonNull
    public final RecyclerView giftVp;

    @NonNull
    public final LinearLayout goRecharge;

    @NonNull
    public final CircleRecyclerPageIndicator indicator;

    @NonNull
    public final TextView sendTv;

    private GiftDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView coinsImg,
            @NonNull TextView coinsTv, @NonNull RecyclerView giftVp,
            @NonNull LinearLayout goRecharge, @NonNull CircleRecyclerPageIndicator indicator,
            @NonNull TextView sendTv) {
        this.rootView = rootView;
        this.coinsImg = coinsImg;
        this.coinsTv = coinsTv;
        this.giftVp = giftVp;
        this.goRecharge = goRecharge;
        this.indicator = indicator;
        this.sendTv = sendTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call returns the layout's own root because it is not attached here. parent, if
        // given, only affects layout parameters.
        View root = inflater.inflate(2131558770, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order matters for errors only. If coins_tv and gift_vp were both absent, only
        // coins_tv would be reported, because the break happens at the first failure.
        missingId: {
            id = R.id.coins_img;
            ImageView coinsImg = ViewBindings.findChildViewById(rootView, id);
            if (coinsImg == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            TextView coinsTv = ViewBindings.findChildViewById(rootView, id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.gift_vp;
            RecyclerView giftVp = ViewBindings.findChildViewById(rootView, id);
            if (giftVp == null) {
                break missingId;
            }

            id = R.id.go_recharge;
            LinearLayout goRecharge = ViewBindings.findChildViewById(rootView, id);
            if (goRecharge == null) {
                break missingId;
            }

            id = R.id.indicator;
            // CircleRecyclerPageIndicator comes from an imported library. If the view with this ID
            // is of another type, the assignment throws a ClassCastException rather than breaking
            // out.
            CircleRecyclerPageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.send_tv;
            TextView sendTv = ViewBindings.findChildViewById(rootView, id);
            if (sendTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws a ClassCastException at this cast.
            return new GiftDialogBinding((LinearLayout) rootView, coinsImg, coinsTv, giftVp,
                    goRecharge, indicator, sendTv);
        }
        // getResourceName turns the ID left by the failing step into a resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
