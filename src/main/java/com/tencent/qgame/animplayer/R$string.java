package com.tencent.qgame.animplayer;

public final class R$string {
    /**
     * Generated resource identifier, which must match the compiled resource table of this package.
     */
    public static final int app_name = 0x7f120126;

    private R$string() {}
}
