/*
 * Builds the periodic pulse frame marked by IPulseSendable; its JSON body carries app and user
 * identity plus optional location and is encrypted because its code is 2.
 */
package com.ralneria.message;

import com.ralneria.core.core.iocore.interfaces.IPulseSendable;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class PluseMessage extends AbsMessage implements IPulseSendable {
    public String appId;
    public String userId;
    public String appKey;
    /**
     * The constructor does not set lat and lng; while they are null, putOpt leaves them out of the
     * body.
     */
    public String lat;
    public String lng;


    public PluseMessage(String appId, String userId, String appKey) {
        this.appId = appId;
        this.userId = userId;
        this.appKey = appKey;
    }

    @Override
    public byte[] parseBody() {
        JSONObject object = new JSONObject();
        byte[] result = null;
        try {
            object.putOpt("appId", appId);
            object.putOpt("userId", userId);
            object.putOpt("appKey", appKey);
            object.putOpt("lat", lat);
            object.putOpt("lng", lng);
            result = object.toString().getBytes(Charset.defaultCharset());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getCode() {
        return 2;
    }
}
