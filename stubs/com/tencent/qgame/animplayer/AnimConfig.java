// Stand-in for Tencent VAP's AnimConfig (com.tencent.qgame.animplayer): what is known of the file being played.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 20;
    public int totalFrames;
}
