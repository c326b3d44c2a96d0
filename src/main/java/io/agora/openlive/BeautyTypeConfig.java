/*
 * String identifiers for two beauty effects, skin smoothing and lightening.
 */
package io.agora.openlive;

public class BeautyTypeConfig {
    /**
     * 磨皮
     */
    public static final String SMOOTH = "SMOOTHNESS";

    /**
     * 美白
     */
    public static final String WHITE = "LIGHTENING";
}
