/*
 * Serializable holder of three strings, exposed only through plain getters and setters with no
 * checks or defaults.
 */
package io.agora.openlive.data;

import java.io.Serializable;

public class AnchorShowItem implements Serializable {

    private String vsId;
    private String appId;
    private String headImg;
    public String getAppId() {
        return appId;
    }
    public String getHeadImg() {
        return headImg;
    }
    /**
     * Reads vsId, though the accessor pair is spelled getVsid and setVsid.
     */
    public String getVsid() {
        return vsId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public void setVsid(String vsId) {
        this.vsId = vsId;
    }

}
