/*
 * Key names for the stored beauty settings (smoothing amount, whitening amount and level); each
 * key's value equals its constant name.
 */
package io.agora.openlive;

public class BeautySPConstants {
    public static final String SP_FILE_BEAUTY_KEY_SMOOTHNUM = "SP_FILE_BEAUTY_KEY_SMOOTHNUM";
    public static final String SP_FILE_BEAUTY_KEY_WHITENUM = "SP_FILE_BEAUTY_KEY_WHITENUM";
    public static final String SP_FILE_BEAUTY_KEY_LEVEL = "SP_FILE_BEAUTY_KEY_LEVEL";
}
