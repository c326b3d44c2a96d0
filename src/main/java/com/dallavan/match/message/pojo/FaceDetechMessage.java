/*
 * Serializable carrier of a user id and two boolean flags, one read through isFaceDeteched and one
 * through isMosaic. The constructor sets all three, and the setters allow later changes.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class FaceDetechMessage implements Serializable {

    private boolean mosaic;
    private boolean faceDeteched;
    private String userId;

    /**
     * The arguments come in the order userId, face flag, mosaic flag, which differs from the field
     * order. Passing the two booleans the wrong way round still compiles.
     */
    public FaceDetechMessage(String userId,boolean faceDeteched ,boolean mosaic){
        this.faceDeteched = faceDeteched;
        this.userId = userId;
        this.mosaic = mosaic;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFaceDeteched() {
        return faceDeteched;
    }

    public boolean isMosaic() {
        return mosaic;
    }

    public void setFaceDeteched(boolean faceDeteched) {
        this.faceDeteched = faceDeteched;
    }

    public void setMosaic(boolean mosaic) {
        this.mosaic = mosaic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
