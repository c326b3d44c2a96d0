/*
 * Maps this library's app_name id to the app's app_name resource.
 */
package com.tencent.qgame.animplayer;

public final class R$string {
    public static final int app_name = com.qualerex.chatplay.R.string.app_name;

    private R$string() {}
}
