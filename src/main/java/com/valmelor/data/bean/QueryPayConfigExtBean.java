/*
 * Holds one int, channelType, which reads as 0 until setChannelType is called.
 */
package com.valmelor.data.bean;

public class QueryPayConfigExtBean {
    private int channelType;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }
}
