package com.obnotro.app.room.widget.banner;

/**
 * A banner that LoopViewPager shows: its image.
 */
public interface BaseBannerInfo {
    String getBannerImage();
}
