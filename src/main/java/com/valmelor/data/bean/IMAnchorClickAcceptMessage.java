/*
 * Signal message content whose only payload is the string extra, sent as the single key of a UTF-8
 * JSON object or as one parcel value. Unlike the gift and welcome messages, its tag sets neither
 * the stored nor the counted flag. encode and the byte[] constructor form one pair and
 * writeToParcel with the Parcel constructor the other; the CREATOR builds instances through the
 * latter.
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
 * Signal that the anchor tapped accept on a call; its payload is one JSON string, extra.
 */
@MessageTag(value="app:AnchorClickAcceptMsg", flag=MessageTag.NONE)
public class IMAnchorClickAcceptMessage extends MessageContent {
    private String extra;

    public IMAnchorClickAcceptMessage() {
    }

    public IMAnchorClickAcceptMessage(byte[] data) {
        try {
            // If the bytes are not JSON, the exception is printed and extra stays null; a body
            // without the key also leaves it null.
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            extra = jsonObject.optString("extra", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null extra removes the key under org.json, so the encoded body is then an empty
            // JSON object.
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public IMAnchorClickAcceptMessage(Parcel in) {
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Overrides MessageContent's own extra accessors so that getExtra and setExtra reach this
     * field, the one that encode and the parcel carry.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Parcelable factory; it reads the one extra string back through the Parcel constructor.
     */
    public static final Parcelable.Creator<IMAnchorClickAcceptMessage> CREATOR = new Parcelable.Creator<IMAnchorClickAcceptMessage>() {
        @Override
        public IMAnchorClickAcceptMessage createFromParcel(Parcel source) {
            return new IMAnchorClickAcceptMessage(source);
        }

        @Override
        public IMAnchorClickAcceptMessage[] newArray(int size) {
            return new IMAnchorClickAcceptMessage[size];
        }
    };
}
