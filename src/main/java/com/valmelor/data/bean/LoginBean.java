/*
 * Plain holder for a login result: a token, an integer role, two flags and a YihaUserInfo, each
 * with a getter and setter.
 */
package com.valmelor.data.bean;

public class LoginBean {
    private String token;
    private int outRole;
    private boolean svipBound;
    private boolean needGuide;

    public boolean isSvipBound() {
        return svipBound;
    }

    public void setSvipBound(boolean svipBound) {
        this.svipBound = svipBound;
    }

    public boolean isNeedGuide() {
        return needGuide;
    }

    public void setNeedGuide(boolean needGuide) {
        this.needGuide = needGuide;
    }

    public int getOutRole() {
        return outRole;
    }

    /**
     * Takes an Integer that is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setOutRole(Integer outRole) {
        this.outRole = outRole;
    }

    public YihaUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(YihaUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after the accessors but used by getUserInfo and setUserInfo; null until set.
     */
    private YihaUserInfo userInfo;

}
