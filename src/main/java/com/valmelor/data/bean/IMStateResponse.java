/*
 * Extends BaseRequestAo with three public strings: userId, ids and time.
 */
package com.valmelor.data.bean;

public class IMStateResponse extends BaseRequestAo {

    public String userId;
    public String ids;
    public String time;

}
