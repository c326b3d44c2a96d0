/*
 * Holds the token and user profile that BusinessAo copies into each request's auth data.
 */
package com.dallavan.match.common.user;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private static final long serialVersionUID = -2813777415540258396L;

    public String token;
    public UserInfoBean userInfo;
    public int outRole;
}
