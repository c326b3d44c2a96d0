/*
 * Serializable event holding one int type; instances come only from the static factory, since the
 * constructor is private.
 */
package com.wellanix.framework.permission;

import java.io.Serializable;

public class PermissionChangeEvent implements Serializable {

    public int type;

    private PermissionChangeEvent(int type) {
        this.type = type;
    }

    public static PermissionChangeEvent newUpdateInstance(int type) {
        return new PermissionChangeEvent(type);
    }

}
