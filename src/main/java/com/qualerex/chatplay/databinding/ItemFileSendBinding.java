/*
 * Keeps direct references to the views of the item_file_send layout so callers can reach them
 * without searching the tree again. Both inflate overloads build the layout and pass its root to
 * bind. bind finds each required child by id and throws if one is absent. Only after every lookup
 * succeeds does it call the private constructor, so a binding never holds a partial set of views.
 * All fields are final, so an instance stays tied to the one view tree it was built from.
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
 * The constructor is private, so instances come only from bind. The layout root must be a
 * LinearLayout, or the casts in bind throw ClassCastException.
 */
public final class ItemFileSendBinding implements ViewBinding {
    /**
     * getRoot returns this view, and llTextSend holds the very same object.
     */
    @NonNull
    private final LinearLayout rootView;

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
    public final ProgressBar chatItemProgress;

    @NonNull
    public final TextView itemTvTime;

    /**
     * This is not a child view. bind assigns the cast root here, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayout llTextSend;

    @NonNull
    public final TextView msgTvFileName;

    @NonNull
    public final TextView msgTvFileSize;

    @NonNull
    public final LinearLayout rcMessage;

    @NonNull
    public final TextView rcMsgCanceled;

    @NonNull
    public final ImageView rcMsgIvFileTypeImage;

    /**
     * Only bind calls this, after all lookups have returned non-null views.
     */
    private ItemFileSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
            @NonNull LinearLayout chatItemFollow, @NonNull TextView chatItemFollowMoney,
            @NonNull TextView chatItemFree, @NonNull ImageView chatItemHeader,
            @NonNull ProgressBar chatItemProgress, @NonNull TextView itemTvTime,
            @NonNull LinearLayout llTextSend, @NonNull TextView msgTvFileName,
            @NonNull TextView msgTvFileSize, @NonNull LinearLayout rcMessage,
            @NonNull TextView rcMsgCanceled, @NonNull ImageView rcMsgIvFileTypeImage) {
        this.rootView = rootView;
        this.chatItemFail = chatItemFail;
        this.chatItemFollow = chatItemFollow;
        this.chatItemFollowMoney = chatItemFollowMoney;
        this.chatItemFree = chatItemFree;
        this.chatItemHeader = chatItemHeader;
        this.chatItemProgress = chatItemProgress;
        this.itemTvTime = itemTvTime;
        this.llTextSend = llTextSend;
        this.msgTvFileName = msgTvFileName;
        this.msgTvFileSize = msgTvFileSize;
        this.rcMessage = rcMessage;
        this.rcMsgCanceled = rcMsgCanceled;
        this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
     * and the view is left detached.
     */
    @NonNull
    public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params of the parent's type. Passing false
        // makes the call return the layout root itself rather than parent, which is the view bind
        // must receive.
        View root = inflater.inflate(R.layout.item_file_send, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null. The view is added before bind
            // runs, so it stays attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileSendBinding bind(@NonNull View rootView) {
        // Each step sets this before its search. After a break it therefore holds the id of the
        // first view not found.
        int id;
        // A break out of this labeled block skips the return and falls through to the error below.
        missingId: {
            id = R.id.chat_item_fail;
            ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFail == null) {
                break missingId;
            }

            // Lookups run in a fixed order. If chat_item_follow and chat_item_free were both
            // absent, the message would name chat_item_follow, the earlier one.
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

            id = R.id.chat_item_progress;
            ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
            if (chatItemProgress == null) {
                break missingId;
            }

            id = R.id.item_tv_time;
            TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, so this step can never break out.
            LinearLayout llTextSend = (LinearLayout) rootView;

            id = R.id.msg_tv_file_name;
            TextView msgTvFileName = ViewBindings.findChildViewById(rootView, id);
            if (msgTvFileName == null) {
                break missingId;
            }

            id = R.id.msg_tv_file_size;
            TextView msgTvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (msgTvFileSize == null) {
                break missingId;
            }

            id = R.id.rc_message;
            LinearLayout rcMessage = ViewBindings.findChildViewById(rootView, id);
            if (rcMessage == null) {
                break missingId;
            }

            id = R.id.rc_msg_canceled;
            TextView rcMsgCanceled = ViewBindings.findChildViewById(rootView, id);
            if (rcMsgCanceled == null) {
                break missingId;
            }

            id = R.id.rc_msg_iv_file_type_image;
            ImageView rcMsgIvFileTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (rcMsgIvFileTypeImage == null) {
                break missingId;
            }

            return new ItemFileSendBinding((LinearLayout) rootView, chatItemFail, chatItemFollow,
                    chatItemFollowMoney, chatItemFree, chatItemHeader, chatItemProgress,
                    itemTvTime, llTextSend, msgTvFileName, msgTvFileSize, rcMessage,
                    rcMsgCanceled, rcMsgIvFileTypeImage);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so a caller that wants to handle it
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
