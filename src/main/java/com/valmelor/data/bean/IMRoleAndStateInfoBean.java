/*
 * Serializable record of an id, state, role text and integer level.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class IMRoleAndStateInfoBean implements Serializable {

    public String id;
    public String state;
    public String role;
    public int level;

}
