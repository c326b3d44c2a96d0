/*
 * Defines an IM message content that carries a single string, extra. For sending it is encoded as
 * UTF-8 JSON with one "extra" key, and the byte constructor reads it back the same way. For
 * passing between components it is parceled through ParcelUtils, with CREATOR rebuilding it. The
 * MessageTag flags mark it as stored and counted.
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
 * The feedback entry the official chat inserts; tapping it opens the feedback screen (FeedBackMsgItemProvider).
 */
@MessageTag(value="app:FeedBackMsg", flag=MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class FeedBackMessage extends MessageContent {
    private String extra;

    public FeedBackMessage() {
    }

    /**
     * optString with a null fallback leaves extra null when the key is missing; malformed JSON
     * also leaves it null, with only a printed stack trace.
     */
    public FeedBackMessage(byte[] data) {
        try {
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
            // JSONObject.put with a null value adds no key, so a null extra encodes as "{}" and
            // decodes back to null.
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads the single field written by writeToParcel; both sides must stay in the same order if
     * fields are added.
     */
    public FeedBackMessage(Parcel in) {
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

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Required for Parcelable: it rebuilds the message through the Parcel constructor.
     */
    public static final Parcelable.Creator<FeedBackMessage> CREATOR = new Parcelable.Creator<FeedBackMessage>() {
        @Override
        public FeedBackMessage createFromParcel(Parcel source) {
            return new FeedBackMessage(source);
        }

        @Override
        public FeedBackMessage[] newArray(int size) {
            return new FeedBackMessage[size];
        }
    };
}
