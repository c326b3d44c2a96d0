// Stand-in for OkSocket's OriginalData (com.tonystark.android:socket is not served), renamed to
// com.ralneria.core: one received frame, split into header and body bytes.
package com.ralneria.core.core.pojo;

import java.io.Serializable;

public final class OriginalData implements Serializable {
    private byte[] headBytes;
    private byte[] bodyBytes;

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public void setHeadBytes(byte[] headBytes) {
        this.headBytes = headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }
}
