/*
 * Gift chat message content holding three strings (name, picture and count) that travels two ways:
 * encode and the byte[] constructor turn it to and from UTF-8 JSON for the IM kit, while
 * writeToParcel, the Parcel constructor and CREATOR move it between Android components. Each pair
 * must agree, the JSON pair on key names and the parcel pair on field order. Its tag marks it as
 * stored and counted.
 */
package com.valmelor.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

/**
 * Chat message for a gift sent in a private chat: its name, picture and count (IMHelper.senGiftMsg, GiftMsgProvider).
 */
@MessageTag(value="app:GiftMsg", flag=MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {
    private String giftName;
    private String giftPic;
    private String giftNum;

    public GiftMessage() {
    }

    public GiftMessage(byte[] data) {
        try {
            // A body that is not valid JSON leaves all three fields null instead of throwing, and
            // optString with a null default also gives null for any key that is missing.
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            giftName = jsonObject.optString("giftName", null);
            giftPic = jsonObject.optString("giftPic", null);
            giftNum = jsonObject.optString("giftNum", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Under org.json, putting a null value removes the key, so an unset field is simply
            // absent from the output and decodes back to null.
            jsonObject.put("giftName", giftName);
            jsonObject.put("giftPic", giftPic);
            jsonObject.put("giftNum", giftNum);
        } catch (JSONException e) {
            // The error is only logged; whatever was put before it is still encoded and returned.
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public GiftMessage(Parcel in) {
        // Reads in the exact order writeToParcel writes (name, picture, count); reordering one
        // side without the other would swap the values.
        giftName = ParcelUtils.readFromParcel(in);
        giftPic = ParcelUtils.readFromParcel(in);
        giftNum = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftPic);
        ParcelUtils.writeToParcel(dest, giftNum);
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    /**
     * The count stays text, exactly as it came in the JSON or parcel, so callers must parse it
     * themselves.
     */
    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Parcelable lookup point that rebuilds the message through the Parcel constructor, so it
     * follows the same field order.
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}
