package com.obnotro.app.room.room;

import com.obnotro.app.room.room.data.ChatResMessageMultiItem;

import java.util.List;

/** What the room screen asks of the bound RoomVoiceService (RoomServiceProvide is the binder). */
public interface IRoomServiceProvide {
    List<ChatResMessageMultiItem> getData();

    void queryOnlineRoomUserList();

    void queryRoomInfo();

    void startCountTime();

    void rejoinVoice();

    void leaveMicro();

    void queryRoomSeatInfoList();

    void reEnterRoom();
}
