// Stand-in for Tencent VAP's ScaleType (com.tencent.qgame.animplayer.util), which no registry here serves.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
