/*
 * Binds the views of the item_guan_fang_receive layout. The inflate overloads build the tree and
 * hand the root to bind. bind resolves ten child ids in sequence and throws on the first one that
 * is missing. Only when all ten are present does it construct the binding. The LinearLayout root
 * is kept both as rootView and as llTextReceive.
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
 * The private constructor limits creation to bind, which checks every view first.
 */
public final class ItemGuanFangReceiveBinding implements ViewBinding {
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
    public final ProgressBar chatItemProgress;

    /**
     * chatItemText1 to chatItemText3 come from the separate ids chat_item_text_1, chat_item_text_2
     * and chat_item_text_3, each checked on its own.
     */
    @NonNull
    public final TextView chatItemText1;

    @NonNull
    public final TextView chatItemText2;

    @NonNull
    public final TextView chatItemText3;

    @NonNull
    public final TextView itemTvTime;

    /**
     * The root itself, assigned by cast in bind, so it equals rootView.
     */
    @NonNull
    public final LinearLayout llTextReceive;

    /**
     * All arguments have been null-checked by bind before this call.
     */
    private ItemGuanFangReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chatItemAddMoney, @NonNull TextView chatItemContentText,
            @NonNull ImageView chatItemFail, @NonNull ImageView chatItemHeader,
            @NonNull LinearLayout chatItemLayoutContent, @NonNull ProgressBar chatItemProgress,
            @NonNull TextView chatItemText1, @NonNull TextView chatItemText2,
            @NonNull TextView chatItemText3, @NonNull TextView itemTvTime,
            @NonNull LinearLayout llTextReceive) {
        this.rootView = rootView;
        this.chatItemAddMoney = chatItemAddMoney;
        this.chatItemContentText = chatItemContentText;
        this.chatItemFail = chatItemFail;
        this.chatItemHeader = chatItemHeader;
        this.chatItemLayoutContent = chatItemLayoutContent;
        this.chatItemProgress = chatItemProgress;
        this.chatItemText1 = chatItemText1;
        this.chatItemText2 = chatItemText2;
        this.chatItemText3 = chatItemText3;
        this.itemTvTime = itemTvTime;
        this.llTextReceive = llTextReceive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuanFangReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuanFangReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated root, which bind needs as its starting
        // point.
        View root = inflater.inflate(R.layout.item_guan_fang_receive, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because this branch calls addView on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuanFangReceiveBinding bind(@NonNull View rootView) {
        // Updated before every search, so after a break it holds the id that was not found.
        int id;
        // A break from this labeled block bypasses the return and reaches the throw below.
        missingId: {
            id = R.id.chat_item_add_money;
            // Searches the views below rootView; a null result triggers the break.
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

            id = R.id.chat_item_progress;
            ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (chatItemProgress == null) {
                break missingId;
            }

            // The three text lookups run in number order. If chat_item_text_2 and chat_item_text_3
            // were both absent, the error names chat_item_text_2.
            id = R.id.chat_item_text_1;
            TextView chatItemText1 = ViewBindings.findChildViewById(rootView, id);
            if (chatItemText1 == null) {
                break missingId;
            }

            id = R.id.chat_item_text_2;
            TextView chatItemText2 = ViewBindings.findChildViewById(rootView, id);
            if (chatItemText2 == null) {
                break missingId;
            }

            id = R.id.chat_item_text_3;
            TextView chatItemText3 = ViewBindings.findChildViewById(rootView, id);
            if (chatItemText3 == null) {
                break missingId;
            }

            id = R.id.item_tv_time;
            TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // The cast root fills this field, so no lookup and no break are possible here.
            LinearLayout llTextReceive = (LinearLayout) rootView;

            return new ItemGuanFangReceiveBinding((LinearLayout) rootView, chatItemAddMoney,
                    chatItemContentText, chatItemFail, chatItemHeader, chatItemLayoutContent,
                    chatItemProgress, chatItemText1, chatItemText2, chatItemText3, itemTvTime,
                    llTextReceive);
        }
        // Gives the failing id's full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
