/*
 * Package event kinds, with NONE meaning no added, removed or replaced event.
 */
package com.dordeno.xiaoying.systemevent;

public enum SystemEventConstants$PackageEvent {
    NONE,
    ADDED,
    REMOVED,
    REPLACED
}
