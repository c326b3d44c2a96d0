/*
 * Three package event kinds: added, removed and replace.
 */
package com.dordeno.xiaoying.systemevent;

public enum PackageMonitor$EVT_TYPE {
    PKG_ADDED,
    PKG_REMOVED,
    PKG_REPLACE
}
