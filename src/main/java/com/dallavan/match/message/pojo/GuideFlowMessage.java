/*
 * Serializable record of guide text plus the room, user id, nickname and avatar. Its fields are
 * public and also wrapped by plain getters and setters, so callers can use either route to the
 * same state.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class GuideFlowMessage implements Serializable {
    /**
     * Being public, these fields can be set directly, and that bypasses the setters below.
     */
    public String guideContent;
    public String headImg;
    public String roomUserId;
    public String nickName;
    public String roomId;

    /**
     * Prints nickName under the label nickname, and quotes every value.
     */
    @Override
    public String toString() {
        return "GuideFlowMessage{guideContent='" + this.guideContent + '\'' + ", headImg='" + this.headImg + '\'' + ", roomUserId='" + this.roomUserId + '\'' + ", nickname='" + this.nickName + '\'' + ", roomId='" + this.roomId + '\'' + '}';
    }

    /**
     * The getters just return the matching public field, with no null handling.
     */
    public String getGuideContent() {
        return this.guideContent;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRoomUserId() {
        return this.roomUserId;
    }

    /**
     * The setters only assign, with no validation.
     */
    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * The room user id stays separate from roomId, and nothing checks that the two agree.
     */
    public void setRoomUserId(String roomUserId) {
        this.roomUserId = roomUserId;
    }
}
