package com.obnotro.app.room.room.chat;

import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;

/** Contract of the room's chat pane: the view shows the chat list, the presenter sends. */
public interface RoomChatContract {
    interface IView {
        void setChatListData();

        void resetEditText();
    }

    interface IPresenter {
        void sendMsg(RoomChatCommentAo ao);
    }
}
