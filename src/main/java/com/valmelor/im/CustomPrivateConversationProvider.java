/*
 * Gives the private conversation whose target id is "999999999" a fixed title in the conversation
 * list, then leaves all drawing to the parent provider.
 */
package com.valmelor.im;

import android.text.TextUtils;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 私聊会话列表界面 Provider
 */
public class CustomPrivateConversationProvider extends PrivateConversationProvider {

    @Override
    public void bindViewHolder(ViewHolder viewHolder, BaseUiConversation baseUiConversation, int i, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> iViewProviderListener) {
        if (baseUiConversation == null) {
            return;
        }
        // The title is written into mCore before super.bindViewHolder so the parent's binding
        // displays it; a null conversation returns early and skips binding altogether.
        if (TextUtils.equals(baseUiConversation.mCore.getTargetId(), "999999999")) {
            baseUiConversation.mCore.setConversationTitle("Acme Support");
        }
        super.bindViewHolder(viewHolder, baseUiConversation, i, list, iViewProviderListener);
    }
}
