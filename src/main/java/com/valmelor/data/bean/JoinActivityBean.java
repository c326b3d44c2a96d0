package com.valmelor.data.bean;

import java.io.Serializable;

/**
 * The joinActivity reply; extra carries the activity's own JSON.
 */
public class JoinActivityBean implements Serializable {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
