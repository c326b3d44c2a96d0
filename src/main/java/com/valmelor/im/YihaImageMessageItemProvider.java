package com.valmelor.im;

import android.content.Intent;

import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * The chat's picture bubble (IMHelper puts it in place of the kit's); tapping it opens the picture
 * full screen in MyPicturePagerActivity, which reads the message from the "message" extra.
 */
public class YihaImageMessageItemProvider extends ImageMessageItemProvider {

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage content, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Intent intent = new Intent(holder.getContext(), MyPicturePagerActivity.class);
        intent.putExtra("message", uiMessage.getMessage());
        if (!(holder.getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        holder.getContext().startActivity(intent);
        return true;
    }
}
