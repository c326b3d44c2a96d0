/*
 * Two storage kinds: internal and external.
 */
package com.dordeno.xiaoying.systemevent;

public enum StorageHelper$ENUM_StorageType {
    INTERNAL,
    EXTERNAL
}
