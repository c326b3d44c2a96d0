/*
 * Message content holding one string, content, stored and counted according to its tag flags.
 * encode serializes it as UTF-8 JSON {"content": ...}, and the byte constructor parses it back.
 * The Parcel constructor, writeToParcel and CREATOR pass the same field between Android
 * components. A fresh message is built with the empty constructor plus setContent before encoding.
 */
package com.valmelor.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

/**
 * The flag ORs the persisted and counted bits of MessageTag.
 */
@MessageTag(value = "app:LiveLinkMsg", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class LiveMessage extends MessageContent {
    private String content;

    public LiveMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null content leaves the key out, so encode produces {}.
            jsonObj.put("content", this.getContent());
        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }

        String res = jsonObj.toString();

        try {
            return res.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if getBytes throws, in which case the caller gets null instead of bytes.
        return null;
    }

    /**
     * Decoding and parse failures are swallowed silently, leaving content null; a missing key does
     * the same.
     */
    public LiveMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {}
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }

        } catch (JSONException e) {}
    }

    public LiveMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Parcelable.Creator<LiveMessage> CREATOR = new Parcelable.Creator<LiveMessage>() {

        @Override
        public LiveMessage createFromParcel(Parcel source) {
            return new LiveMessage(source);
        }

        @Override
        public LiveMessage[] newArray(int size) {
            return new LiveMessage[size];
        }
    };
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
