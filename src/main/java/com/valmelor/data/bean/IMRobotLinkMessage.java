/*
 * Wraps one string field, extra, as IM message content under its own tag. encode turns it into
 * UTF-8 JSON {"extra": ...} and the byte constructor parses it back. The Parcel constructor,
 * writeToParcel and CREATOR move the same field between Android components. Unlike the pay and
 * task messages, it carries no destruction tag.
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

@MessageTag(value="app:IMRobotLinkMsg")
public class IMRobotLinkMessage extends MessageContent {
    private String extra;

    /**
     * If the bytes are not valid JSON or lack "extra", the field stays null and the error only
     * goes to the stack trace.
     */
    public IMRobotLinkMessage(byte[] data) {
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
            // With extra null the key is left out, giving {}.
            jsonObject.put("extra", getExtra());

        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public IMRobotLinkMessage(Parcel in) {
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
        // Only extra is written; the Parcel constructor reads this single value back.
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<IMRobotLinkMessage> CREATOR = new Parcelable.Creator<IMRobotLinkMessage>() {
        @Override
        public IMRobotLinkMessage createFromParcel(Parcel source) {
            return new IMRobotLinkMessage(source);
        }

        @Override
        public IMRobotLinkMessage[] newArray(int size) {
            return new IMRobotLinkMessage[size];
        }
    };
}
