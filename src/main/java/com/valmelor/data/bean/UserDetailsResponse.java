/*
 * Adds one vsId string, with a getter and setter, to what BaseRequestAo carries.
 */
package com.valmelor.data.bean;

public class UserDetailsResponse extends BaseRequestAo {

  private String vsId;

    public String getVsId() {
        return vsId;
    }

    public void setVsId(String vsId) {
        this.vsId = vsId;
    }
}
