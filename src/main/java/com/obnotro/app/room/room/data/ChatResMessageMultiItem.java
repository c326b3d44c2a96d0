/*
 * Pairs a chat message with an int view type so a multi-item list adapter can pick a layout for
 * each row; getItemType returns whatever was passed in or set later.
 */
package com.obnotro.app.room.room.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallavan.match.message.pojo.ChatResMessage;

import java.io.Serializable;

public class ChatResMessageMultiItem implements MultiItemEntity, Serializable {
    private int itemType;
    /**
     * Java serialization of this object also needs the wrapped message to be Serializable, or it
     * fails with NotSerializableException.
     */
    private ChatResMessage chatResMessage;

    public ChatResMessageMultiItem(int itemType, ChatResMessage chatResMessage) {
        this.itemType = itemType;
        this.chatResMessage = chatResMessage;
    }

    @Override
    public String toString() {
        return "ChatResMessageMultiItem{" +
                "itemType=" + itemType +
                ", chatResMessage=" + chatResMessage +
                '}';
    }

    public ChatResMessage getChatResMessage() {
        return chatResMessage;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setChatResMessage(ChatResMessage chatResMessage) {
        this.chatResMessage = chatResMessage;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
