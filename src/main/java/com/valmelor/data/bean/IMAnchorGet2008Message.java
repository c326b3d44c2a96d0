/*
 * Signal message content carrying a single string, extra, whose content is the caller's own JSON.
 * It is written as the only key of a UTF-8 JSON object for the IM kit and as one parcel value
 * between components. Its tag sets neither the stored nor the counted flag. The two encode/decode
 * pairs must stay in step.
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
 * Signal to an anchor that a call has started (socket 2008 over IM); its payload is one JSON string, extra.
 */
@MessageTag(value="app:AnchorGet2008Msg", flag=MessageTag.NONE)
public class IMAnchorGet2008Message extends MessageContent {
    private String extra;

    public IMAnchorGet2008Message() {
    }

    public IMAnchorGet2008Message(byte[] data) {
        try {
            // Malformed bytes are caught and printed, leaving extra null, the same value a missing
            // key gives.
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
            // Putting a null extra drops the key, so the result decodes back to null on the other
            // side.
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public IMAnchorGet2008Message(Parcel in) {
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
     * Overrides the base class's extra accessors so they work on this field instead of a separate
     * one in MessageContent.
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
     * Rebuilds instances from a parcel by reading the single extra string.
     */
    public static final Parcelable.Creator<IMAnchorGet2008Message> CREATOR = new Parcelable.Creator<IMAnchorGet2008Message>() {
        @Override
        public IMAnchorGet2008Message createFromParcel(Parcel source) {
            return new IMAnchorGet2008Message(source);
        }

        @Override
        public IMAnchorGet2008Message[] newArray(int size) {
            return new IMAnchorGet2008Message[size];
        }
    };
}
