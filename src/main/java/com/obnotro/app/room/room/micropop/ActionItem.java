/*
 * Holds one popup action: an integer tag, a string resource id for its text and an optional image
 * resource id. The image id stays 0 when the two-argument constructor is used, and
 * PopActionAdapter then hides the icon.
 */
package com.obnotro.app.room.room.micropop;

import java.io.Serializable;

public class ActionItem implements Serializable {

    private int tag;
    private int textRes;
    private int resId;

    public ActionItem(int tag, int textRes) {
        this.tag = tag;
        this.textRes = textRes;
    }

    public ActionItem(int tag, int textRes, int resId) {
        this.tag = tag;
        this.textRes = textRes;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns the string resource id, not the resolved text.
     */
    public int getText() {
        return textRes;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setText(int textRes) {
        this.textRes = textRes;
    }

    @Override
    public String toString() {
        return "ActionItem{" +
                "tag=" + tag +
                ", textRes=" + textRes +
                ", resId=" + resId +
                '}';
    }
}
