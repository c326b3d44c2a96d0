/*
 * Serializable holder for three strings, a page name, an app name and a URL, each with a plain
 * getter and setter and no validation or defaults beyond null.
 */
package com.valmelor.dialog;

import java.io.Serializable;

public class PayConfigBean implements Serializable {
    private String pageName;
    private String appName;
    private String url;

    public String getAppName() {
        return appName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getUrl() {
        return url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
