package com.vidstatus.mobile.common.service;

/**
 * A reply handed on as its JSON text.
 */
public class BaseJsonEntity {
    private String json;

    public void setJson(String json) {
        this.json = json;
    }
}
