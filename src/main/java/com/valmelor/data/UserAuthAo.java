/*
 * Holds eight public Strings, userId and token through device, with no checks.
 */
package com.valmelor.data;

import java.io.Serializable;

public class UserAuthAo  implements Serializable {

    public String userId;
    public String token;
    public String appId;
    public String language;
    public String region;
    public String lat;
    public String lng;
    public String device;
}
