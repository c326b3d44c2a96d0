/*
 * Carries a single string, extra, as IM message content. encode writes it as a UTF-8 JSON object
 * under the key "extra", and the byte constructor reads that key back. writeToParcel, the Parcel
 * constructor and CREATOR carry the same field across Android parcels. The MessageTag value below
 * is the type string this content travels under.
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
@MessageTag(value="app:PayMsg")
public class IMPayMessage extends MessageContent {
    private String extra;

    /**
     * A missing key or unparsable JSON leaves extra null; a parse error is printed, not thrown.
     */
    public IMPayMessage(byte[] data) {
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
            // A null extra is not stored, so encode yields {} and decoding that restores null.
            jsonObject.put("extra", getExtra());

        } catch (JSONException e) {
            ErrorLogger.logError("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public IMPayMessage(Parcel in) {
        // Must read exactly what writeToParcel writes, in the same order.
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
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<IMPayMessage> CREATOR = new Parcelable.Creator<IMPayMessage>() {
        @Override
        public IMPayMessage createFromParcel(Parcel source) {
            return new IMPayMessage(source);
        }

        @Override
        public IMPayMessage[] newArray(int size) {
            return new IMPayMessage[size];
        }
    };
}
