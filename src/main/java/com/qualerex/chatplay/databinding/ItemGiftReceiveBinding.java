/*
 * Binds the views of the item_gift_receive layout for one received gift item. The inflate
 * overloads create the tree and delegate to bind. bind checks nine child ids in a fixed sequence
 * and builds the binding only when every one resolves. Otherwise it reports the first missing id
 * by its resource name. The LinearLayout root is held twice, as rootView for getRoot and as
 * llTextReceive.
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
 * Instances exist only through bind, because the constructor is private.
 */
public final class ItemGiftReceiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatItemAddMoney;

    @NonNull
    public final TextView chatItemContentText;

    @NonNull
    public final ImageView chatItemFail;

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
     * Same object as rootView, because bind fills it from the root by cast rather than by
     * searching.
     */
    @NonNull
    public final LinearLayout llTextReceive;

    /**
     * Every argument has already passed a null check in bind.
     */
    private ItemGiftReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatItemAddMoney, @NonNull TextView chatItemContentText,
            @NonNull ImageView chatItemFail, @NonNull ImageView chatItemHeader,
            @NonNull LinearLayout chatItemLayoutContent, @NonNull TextView chatItemNumberText,
            @NonNull ProgressBar chatItemProgress, @NonNull ImageView giftImg,
            @NonNull TextView itemTvTime, @NonNull LinearLayout llTextReceive) {
        this.rootView = rootView;
        this.chatItemAddMoney = chatItemAddMoney;
        this.chatItemContentText = chatItemContentText;
        this.chatItemFail = chatItemFail;
        this.chatItemHeader = chatItemHeader;
        this.chatItemLayoutContent = chatItemLayoutContent;
        this.chatItemNumberText = chatItemNumberText;
        this.chatItemProgress = chatItemProgress;
        this.giftImg = giftImg;
        this.itemTvTime = itemTvTime;
        this.llTextReceive = llTextReceive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself, which is what bind must get.
        View root = inflater.inflate(R.layout.item_gift_receive, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftReceiveBinding bind(@NonNull View rootView) {
        // Set just before each search, so after a break it names the view that was not found.
        int id;
        // Only a run in which all nine searches succeed reaches the return; any break jumps to the
        // throw.
        missingId: {
            id = R.id.chat_item_add_money;
            // findChildViewById searches the views below rootView. A null result means none of
            // them carries this id.
            TextView chatItemAddMoney = ViewBindings.findChildViewById(rootView, id);
            if (chatItemAddMoney == null) {
                break missingId;
            }

            id = R.id.chat_item_content_text;
            TextView chatItemContentText = ViewBindings.findChildViewById(rootView, id);
            if (chatItemContentText == null) {
                break missingId;
            }

            id = R.id.chat_item_fail;
            ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFail == null) {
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

            // Order decides the report: with gift_img and item_tv_time both missing, the message
            // names gift_img.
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

            // The root is taken here by cast after the last lookup, with no null check needed.
            LinearLayout llTextReceive = (LinearLayout) rootView;

            return new ItemGiftReceiveBinding((LinearLayout) rootView, chatItemAddMoney,
                    chatItemContentText, chatItemFail, chatItemHeader, chatItemLayoutContent,
                    chatItemNumberText, chatItemProgress, giftImg, itemTvTime, llTextReceive);
        }
        // Converts the failing numeric id into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
