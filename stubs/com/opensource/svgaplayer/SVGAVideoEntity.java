// Stand-in for SVGAPlayer-Android's SVGAVideoEntity (com.opensource.svgaplayer): a decoded animation file.
// The stand-in keeps the file's bytes and its cache key; it renders no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String cacheKey;
    private final byte[] bytes;

    public SVGAVideoEntity(String cacheKey, byte[] bytes) {
        this.cacheKey = cacheKey;
        this.bytes = bytes;
    }
}
