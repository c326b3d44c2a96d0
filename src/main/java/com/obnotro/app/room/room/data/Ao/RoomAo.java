/*
 * Holds room request and state values in public fields that callers set directly. Two instances
 * are equal and hash alike whenever their roomType and roomId match, whatever the other fields
 * hold. toString prints only a chosen subset of the fields, and hasToken checks whether token
 * holds a usable value.
 */
package com.obnotro.app.room.room.data.Ao;

import android.text.TextUtils;

import com.dallavan.match.common.user.BaseAo;

import java.util.List;
import java.util.Objects;

public class RoomAo extends BaseAo {
    public Integer chatEvent;
    public Integer roomMode;
    public Long uid;
    public String cname;
    public String userId;
    public String announcement;
    public String cover;
    public String tag;
    public String title;
    public String roomId;
    public String targetUserId;
    public Integer eventType;
    public Integer eventStatus;
    public Integer identification;
    public Integer initPassword;
    public String password;
    public Boolean seatOn;
    public Integer takeMicMode;
    public String lang;
    public Integer messageState;
    public Boolean active;
    public String token;
    public Integer expectType;
    /**
     * Defaults to 1 and is one of the two fields equals compares, so two fresh instances built
     * with roomId "9" are equal.
     */
    public Integer roomType = 1;
    public Integer streamType = 1;
    public int topicId;
    public String topic;
    public List<Long> users;
    public String targetAppId;
    public int type = 0;

    public int tagId;
    /**
     * Starts at -1, while the other int fields start at 0.
     */
    public int reasonType = -1;

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // RoomAo.
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }

        RoomAo roomAo = (RoomAo) obj;

        return Objects.equals(roomType, roomAo.roomType) && Objects.equals(roomId, roomAo.roomId);
    }

    /**
     * Hashes the same two fields that equals compares; changing roomType or roomId while the
     * object is a HashSet element or a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(roomType, roomId);
    }

    public RoomAo(String roomId) {
        this.roomId = roomId;
    }

    public RoomAo() {}

    @Override
    public String toString() {
        return "RoomAo{" +
                "roomType=" + roomType +
                ", streamType=" + streamType +
                ", userId='" + userId + '\'' +
                ", uid=" + uid +
                ", announcement='" + announcement + '\'' +
                ", cover='" + cover + '\'' +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", cname='" + cname + '\'' +
                ", roomId='" + roomId + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", eventType=" + eventType +
                ", eventStatus=" + eventStatus +
                ", token='" + token + '\'' +
                ", identification=" + identification +
                '}';
    }

    /**
     * False for null, for an empty string or for the literal text "null"; a token of "abc" gives
     * true.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(token) && !"null".equals(token);
    }

}
