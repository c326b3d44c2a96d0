/*
 * Builds the authentication frame body as a JSON object of the app and user credentials; its code
 * 1 makes AbsMessage skip encryption, so this body goes out as plain JSON text.
 */
package com.ralneria.message;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthMessage extends AbsMessage {

    public String appId;
    public String userId;
    public String token;
    public String appKey;


    public AuthMessage(String appId, String userId, String token, String appKey) {
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.appKey = appKey;
    }

    /**
     * putOpt leaves out any null field, and the bytes use the platform default charset; on a
     * JSONException the method returns null.
     */
    @Override
    public byte[] parseBody() {
        JSONObject object = new JSONObject();
        byte[] result = null;
        try {
            object.putOpt("appId", appId);
            object.putOpt("userId", userId);
            object.putOpt("token", token);
            object.putOpt("appKey", appKey);
            result = object.toString().getBytes(Charset.defaultCharset());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 1  认证消息
     *
     * @return
     */
    @Override
    public int getCode() {
        return 1;
    }

    @Override
    public String toString() {
        return appId + userId + token;
    }
}
