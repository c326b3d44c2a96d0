/*
 * Official-team welcome message content with a body text and three extra lines. encode and the
 * byte[] constructor convert it to and from UTF-8 JSON with keys matching the field names, and
 * writeToParcel with the Parcel constructor carries it between components. Its tag marks it as
 * stored and counted. Adding a field means touching all four of these methods, using the same key
 * and the same position in each.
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
 * The official team's welcome message with its three menu lines (IMHelper.sendGuanFangMsg, SysMsgProvider).
 */
@MessageTag(value="app:GuanFangMsg", flag=MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GuanFangMessage extends MessageContent {
    private String content;
    private String text1;
    private String text2;
    private String text3;

    public GuanFangMessage() {
    }

    public GuanFangMessage(byte[] data) {
        try {
            // Invalid JSON is caught and printed, leaving every field null; a missing key also
            // yields null through the null default.
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = jsonObject.optString("content", null);
            text1 = jsonObject.optString("text1", null);
            text2 = jsonObject.optString("text2", null);
            text3 = jsonObject.optString("text3", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field is dropped from the JSON rather than written, because org.json removes
            // a key put with null, so the receiver reads it back as null.
            jsonObject.put("content", content);
            jsonObject.put("text1", text1);
            jsonObject.put("text2", text2);
            jsonObject.put("text3", text3);
        } catch (JSONException e) {
            // Only logged, so a partly filled object is still turned into bytes below.
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        // Bytes are always UTF-8, matching the charset the byte[] constructor decodes with.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public GuanFangMessage(Parcel in) {
        // Same order as writeToParcel: content, then text1, text2 and text3; the parcel has no
        // names, so only position ties each value to its field.
        content = ParcelUtils.readFromParcel(in);
        text1 = ParcelUtils.readFromParcel(in);
        text2 = ParcelUtils.readFromParcel(in);
        text3 = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, text1);
        ParcelUtils.writeToParcel(dest, text2);
        ParcelUtils.writeToParcel(dest, text3);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    /**
     * Rebuilds messages from a parcel through the Parcel constructor, which fixes the field order
     * shown there.
     */
    public static final Parcelable.Creator<GuanFangMessage> CREATOR = new Parcelable.Creator<GuanFangMessage>() {
        @Override
        public GuanFangMessage createFromParcel(Parcel source) {
            return new GuanFangMessage(source);
        }

        @Override
        public GuanFangMessage[] newArray(int size) {
            return new GuanFangMessage[size];
        }
    };
}
