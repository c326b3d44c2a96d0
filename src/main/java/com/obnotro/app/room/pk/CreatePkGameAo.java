/*
 * Request fields for creating a PK game: room, creating user, channel, duration and the list of
 * joined users.
 */
package com.obnotro.app.room.pk;

import com.dallavan.match.common.user.BaseAo;

import java.io.Serializable;
import java.util.List;

public class CreatePkGameAo extends BaseAo {

    public String roomId;
    public String userId;
    public int channel;
    public long durationTime;

    public List<JoinedUserAo> users;

    /**
     * Pairs an app id with a user id for each joined participant, and is Serializable.
     */
    public static class JoinedUserAo implements Serializable {
        public String appId;
        public String userId;

        public JoinedUserAo(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }
    }
}
