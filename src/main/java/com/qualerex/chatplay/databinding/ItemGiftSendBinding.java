/*
 * Binds the views of the item_gift_send layout for one sent gift item. Callers use inflate, which
 * creates the tree and passes its root to bind. bind resolves eleven child ids in a fixed order
 * and stops at the first one missing. Every field is set once through the private constructor. The
 * LinearLayout root also fills llTextSend.
 */
package com.qualerex.chatplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualerex.chatplay.R;

/**
 * The root must be a LinearLayout, since bind casts it twice.
 */
public final class ItemGiftSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatItemContentText;

    @NonNull
    public final ImageView chatItemFail;

    @NonNull
    public final LinearLayout chatItemFollow;

    @NonNull
    public final TextView chatItemFollowMoney;

    @NonNull
    public final TextView chatItemFree;

    @NonNull
    public final ImageView chatItemHeader;

    @NonNull
    public final LinearLayout chatItemLayoutContent;

    @NonNull
    public final TextView chatItemNumberText;

    @NonNull
    public final ProgressBar chatItemProgress;

    @NonNull
    public final ImageView giftImg;

    @NonNull
    public final TextView itemTvTime;

    /**
     * Not looked up by id: it is the root itself, so llTextSend, rootView and getRoot all refer to
     * one view.
     */
    @NonNull
    public final LinearLayout llTextSend;

    /**
     * bind reaches this call only after all eleven lookups returned non-null, so no field is ever
     * null.
     */
    private ItemGiftSendBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatItemContentText, @NonNull ImageView chatItemFail,
            @NonNull LinearLayout chatItemFollow, @NonNull TextView chatItemFollowMoney,
            @NonNull TextView chatItemFree, @NonNull ImageView chatItemHeader,
            @NonNull LinearLayout chatItemLayoutContent, @NonNull TextView chatItemNumberText,
            @NonNull ProgressBar chatItemProgress, @NonNull ImageView giftImg,
            @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend) {
        this.rootView = rootView;
        this.chatItemContentText = chatItemContentText;
        this.chatItemFail = chatItemFail;
        this.chatItemFollow = chatItemFollow;
        this.chatItemFollowMoney = chatItemFollowMoney;
        this.chatItemFree = chatItemFree;
        this.chatItemHeader = chatItemHeader;
        this.chatItemLayoutContent = chatItemLayoutContent;
        this.chatItemNumberText = chatItemNumberText;
        this.chatItemProgress = chatItemProgress;
        this.giftImg = giftImg;
        this.itemTvTime = itemTvTime;
        this.llTextSend = llTextSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing false yields correctly typed layout params but still returns
        // the layout root for bind.
        View root = inflater.inflate(R.layout.item_gift_send, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. Attachment happens before
            // bind, so it is not undone if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftSendBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched for; a break leaves it pointing at the missing one.
        int id;
        // Breaking out of this label skips the constructor call and drops to the error path.
        missingId: {
            id = R.id.chat_item_content_text;
            // findChildViewById searches the views under rootView. null means no such view exists
            // there.
            TextView chatItemContentText = ViewBindings.findChildViewById(rootView, id);
            if (chatItemContentText == null) {
                break missingId;
            }

            id = R.id.chat_item_fail;
            ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFail == null) {
                break missingId;
            }

            // Search order fixes which id is reported. If chat_item_follow and
            // chat_item_follow_money were both missing, the message names chat_item_follow.
            id = R.id.chat_item_follow;
            LinearLayout chatItemFollow = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFollow == null) {
                break missingId;
            }

            id = R.id.chat_item_follow_money;
            TextView chatItemFollowMoney = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFollowMoney == null) {
                break missingId;
            }

            id = R.id.chat_item_free;
            TextView chatItemFree = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFree == null) {
                break missingId;
            }

            id = R.id.chat_item_header;
            ImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
            if (chatItemHeader == null) {
                break missingId;
            }

            id = R.id.chat_item_layout_content;
            LinearLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
            if (chatItemLayoutContent == null) {
                break missingId;
            }

            id = R.id.chat_item_number_text;
            TextView chatItemNumberText = ViewBindings.findChildViewById(rootView, id);
            if (chatItemNumberText == null) {
                break missingId;
            }

            id = R.id.chat_item_progress;
            ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (chatItemProgress == null) {
                break missingId;
            }

            id = R.id.gift_img;
            ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
            if (giftImg == null) {
                break missingId;
            }

            id = R.id.item_tv_time;
            TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // Obtained by cast rather than lookup, so this step cannot trigger the missing-view
            // error.
            LinearLayout llTextSend = (LinearLayout) rootView;

            return new ItemGiftSendBinding((LinearLayout) rootView, chatItemContentText,
                    chatItemFail, chatItemFollow, chatItemFollowMoney, chatItemFree,
                    chatItemHeader, chatItemLayoutContent, chatItemNumberText, chatItemProgress,
                    giftImg, itemTvTime, llTextSend);
        }
        // Looks up the full resource name of the failing id for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException, not as a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
