package io.agora.openlive.data;

/**
 * Reply of acceptLink: the RTC token, channel and live id of the accepted link.
 */
public class LinkSuccessBean {

    public String token;
    public String cname;
    public String liveId;
}
