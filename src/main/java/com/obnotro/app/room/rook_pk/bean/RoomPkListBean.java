package com.obnotro.app.room.rook_pk.bean;

/**
 * A room of the PK lists (queryFreeRooms, queryInviteMsg): the room, its cover, title, online count,
 * type, and for an invitation its id.
 */
public class RoomPkListBean {
    private String roomId;
    private String title;
    private String cover;
    private int onlineUserNum;
    private int type;
    private int state;
    private Long inviteId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setOnlineUserNum(int onlineUserNum) {
        this.onlineUserNum = onlineUserNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getOnlineUserNum() {
        return onlineUserNum;
    }

    public int getType() {
        return type;
    }

    public Long getInviteId() {
        return inviteId;
    }
}
