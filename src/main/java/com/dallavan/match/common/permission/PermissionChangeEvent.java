/*
 * Serializable event that carries one int type; the constructor is private, so newUpdateInstance
 * is the only way to create one.
 */
package com.dallavan.match.common.permission;

import java.io.Serializable;

public class PermissionChangeEvent implements Serializable {
    public int type;

    private PermissionChangeEvent(int type){
        this.type = type;
    }

    public static PermissionChangeEvent newUpdateInstance(int type){
        return new PermissionChangeEvent(type);
    }

}
