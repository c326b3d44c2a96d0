package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * Socket message 2012: an anchor's online state changed (id is the anchor's vsId).
 */
public class Socket2012Bean implements Serializable {
    public String appId;
    public String userId;
    public String id;
    public int status;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
