/*
 * Message content carrying one string, extra, under its own tag and with a destruction tag. encode
 * writes it as UTF-8 JSON {"extra": ...}, and the byte constructor parses that back. The Parcel
 * constructor, writeToParcel and CREATOR carry the same single field across Android parcels. Its
 * body matches the pay message; only the tag string tells the two apart.
 */
package com.valmelor.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

@DestructionTag
@MessageTag(value="app:tgTaskRewardMsg")
public class IMTagTaskMessage extends MessageContent {
    private String extra;

    /**
     * Bytes that are not JSON, or JSON without "extra", leave the field null; errors are only
     * printed.
     */
    public IMTagTaskMessage(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("extra")) {
                extra = jsonObject.optString("extra");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null extra drops the key, so the output is {}.
            jsonObject.put("extra", getExtra());

        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public IMTagTaskMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra =  extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and count must match the Parcel constructor, which reads one value.
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<IMTagTaskMessage> CREATOR = new Parcelable.Creator<IMTagTaskMessage>() {
        @Override
        public IMTagTaskMessage createFromParcel(Parcel source) {
            return new IMTagTaskMessage(source);
        }

        @Override
        public IMTagTaskMessage[] newArray(int size) {
            return new IMTagTaskMessage[size];
        }
    };
}
