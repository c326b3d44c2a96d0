package com.obnotro.app.room.home.data;

import com.dallavan.match.common.user.BaseAo;
import com.obnotro.app.room.widget.banner.BaseBannerInfo;

/**
 * One banner entry as returned by getBanner, shown through the BaseBannerInfo interface.
 */
public class Room_BannerInfo extends BaseAo implements BaseBannerInfo {

    public String configTitle;
    public String configUrl;

    public String gameId;

    public int category;
    public int subCategory;
    public int type;
    public String url;

    public String activityDataUrl;

    @Override
    public String getBannerImage() {
        // The banner image comes from configUrl, not from url or activityDataUrl.
        return configUrl;
    }
}
