/*
 * Holds the channel name, which defaults to "1", and a flag for showing video stats; the setters
 * store values without checks, so null or empty names pass through.
 */
package io.agora.openlive.rtc;

/**
 * Global engine configuration.
 */
public class EngineConfig {
    private String mChannelName = "1";
    private boolean mShowVideoStats;

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public boolean ifShowVideoStats() {
        return mShowVideoStats;
    }

    public void setIfShowVideoStats(boolean checked) {
        mShowVideoStats = checked;
    }
}
