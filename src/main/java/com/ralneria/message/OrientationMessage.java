/*
 * Carries a message from one app and user to a target app and user, with an integer type and text
 * content kept open for extension. Fields can be set one by one or all at once through
 * createOrientationMessage, and parseBody serialises them as a JSON object that AbsMessage
 * encrypts, since its code is 5.
 */
package com.ralneria.message;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class OrientationMessage extends AbsMessage {

    public String appId;
    public String oAppId;
    public String userId;
    public String oUserId;
    //消息类型： 做扩展
    public int msgType;
    //消息内容：做扩展
    public String content;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setoAppId(String oAppId) {
        this.oAppId = oAppId;
    }

    public void setoUserId(String oUserId) {
        this.oUserId = oUserId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {

        return userId;
    }

    public String getoUserId() {
        return oUserId;
    }

    public String getoAppId() {
        return oAppId;
    }

    /**
     * Only the sender fields are set here; the target, type and content stay null or 0 until their
     * setters run.
     */
    public OrientationMessage(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    /**
     * Null string fields are left out by putOpt, but msgType is an int and is always written, as 0
     * if never set; the bytes use the platform default charset, and the result is null on a
     * JSONException.
     */
    @Override
    public byte[] parseBody() {
        JSONObject object = new JSONObject();
        byte[] result = null;
        try {
            object.putOpt("appId", appId);
            object.putOpt("userId", userId);
            object.putOpt("oAppId", oAppId);
            object.putOpt("oUserId", oUserId);
            object.putOpt("msgType", msgType);
            object.putOpt("content", content);
            result = object.toString().getBytes(Charset.defaultCharset());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int getCode() {
        return 5;
    }

    /**
     * Returns the message typed as AbsMessage, ready for parse, with all six fields filled from
     * the arguments.
     */
    public static AbsMessage createOrientationMessage(String appId, String userId, String oAppId, String oUserId, int msgType, String content) {
        OrientationMessage orientationMessage = new OrientationMessage(appId, userId);
        orientationMessage.setoUserId(oUserId);
        orientationMessage.setoAppId(oAppId);
        orientationMessage.setMsgType(msgType);
        orientationMessage.setContent(content);
        orientationMessage.toString();
        return orientationMessage;
    }

    @Override
    public String toString() {
        return "userId is " + userId + " appId is "+ appId + "" + oUserId + " msgType is " + msgType  + " content is "+ content;
    }

}
