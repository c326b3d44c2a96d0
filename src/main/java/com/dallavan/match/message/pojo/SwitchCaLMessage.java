/*
 * Room state message with seconds left and a list of per-user points; Lombok generates all of its
 * accessors.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SwitchCaLMessage implements Serializable {
    private String roomId;
    private int state;
    private long leftSeconds;
    /**
     * Starts as an empty list rather than null, so callers can read it before any users are set.
     */
    private List<UserPoints> users = new ArrayList<>();

    @Override
    public String toString() {
        // Prints only roomId and state, leaving out leftSeconds and users.
        return "SwitchCaLMessage{roomId='" + roomId + '\''
                + ", state=" + state
                + '}';
    }

}
