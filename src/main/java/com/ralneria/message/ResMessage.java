/*
 * Builds a reply frame whose JSON body holds only the msgId being answered.
 */
package com.ralneria.message;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class ResMessage extends AbsMessage {
    public String msgId;

    public ResMessage(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public byte[] parseBody() {
        JSONObject object = new JSONObject();
        byte[] result = null;
        try {
            object.putOpt("msgId", msgId);
            result = object.toString().getBytes(Charset.defaultCharset());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * intTo2Bytes writes this code into the header as the bytes 0x89 and 0x99; because the code is
     * not 1, the body is encrypted.
     */
    @Override
    public int getCode() {
        return 0x8999;
    }

    @Override
    public String toString() {
        return msgId;
    }
}
