/*
 * Gives typed access to a dialog layout whose RelativeLayout root contains one image, five text
 * views and a FrameLayout, each exposed as a public final field. Callers inflate through either
 * inflate overload, and both pass the new root to bind. bind looks up the seven children one at a
 * time and calls the constructor only after every lookup succeeds. A holder can change what the
 * views show, but the references themselves cannot be reassigned.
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

import io.rong.imkit.R;

public final class GetCardSuccessDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cardExplain;

    @NonNull
    public final TextView cardNumber;

    @NonNull
    public final TextView expirationTime;

    @NonNull
    public final TextView freeCardNumber;

    @NonNull
    public final TextView randomMatch;

    @NonNull
    public final TextView text;

    @NonNull
    public final FrameLayout topImg;

    private GetCardSuccessDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cardExplain, @NonNull TextView cardNumber,
            @NonNull TextView expirationTime, @NonNull TextView freeCardNumber,
            @NonNull TextView randomMatch, @NonNull TextView text, @NonNull FrameLayout topImg) {
        this.rootView = rootView;
        this.cardExplain = cardExplain;
        this.cardNumber = cardNumber;
        this.expirationTime = expirationTime;
        this.freeCardNumber = freeCardNumber;
        this.randomMatch = randomMatch;
        this.text = text;
        this.topImg = topImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetCardSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GetCardSuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The call returns the inflated root, not parent, because attaching is done separately on
        // the next lines.
        View root = inflater.inflate(2131558766, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetCardSuccessDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The children are checked in the order listed. For example, if card_explain and
        // card_number exist but expiration_time does not, the break happens with id equal to
        // R.id.expiration_time and the remaining four lookups never run.
        missingId: {
            id = R.id.card_explain;
            ImageView cardExplain = ViewBindings.findChildViewById(rootView, id);
            if (cardExplain == null) {
                break missingId;
            }

            id = R.id.card_number;
            TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
            if (cardNumber == null) {
                break missingId;
            }

            id = R.id.expiration_time;
            TextView expirationTime = ViewBindings.findChildViewById(rootView, id);
            if (expirationTime == null) {
                break missingId;
            }

            id = R.id.free_card_number;
            TextView freeCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (freeCardNumber == null) {
                break missingId;
            }

            id = R.id.random_match;
            TextView randomMatch = ViewBindings.findChildViewById(rootView, id);
            if (randomMatch == null) {
                break missingId;
            }

            // The ID is named text, the same word as the local variable. It is still looked up
            // like the others, and a missing view fails the whole bind.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.top_img;
            FrameLayout topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws a ClassCastException.
            return new GetCardSuccessDialogLayoutBinding((RelativeLayout) rootView, cardExplain,
                    cardNumber, expirationTime, freeCardNumber, randomMatch, text, topImg);
        }
        // The ID left in id by the failing step becomes a resource name, so the exception says
        // exactly which child was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
