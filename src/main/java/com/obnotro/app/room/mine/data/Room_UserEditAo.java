/*
 * Request body for the user, anchor, fans title and vsId queries in Room_UserProxy; it fills lang
 * from the device's current locale when constructed.
 */
package com.obnotro.app.room.mine.data;

import android.os.Build;

import com.dallavan.match.common.user.BaseAo;

import java.util.Locale;

import app.logproducer.AppContextHolder;

public class Room_UserEditAo extends BaseAo {
    public String vsId;
    public String birthday;
    public String headImg;

    public Integer sex;

    public String nickname;

    public String countryCode;

    public String type;

    public String othersUserId;

    public String othersAppId;

    public String anchorUserId;

    public String anchorAppId;

    public String userId;
    public String lang;

    /**
     * Dereferences AppContextHolder.context, so that must be set before any instance is built. On
     * API 24 and up the first LocaleList entry is used, below that the older locale field; a zh_CN
     * locale gives lang "zh".
     */
    public Room_UserEditAo() {
        Locale selectLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? AppContextHolder.context.getResources().getConfiguration().getLocales().get(0) :
                AppContextHolder.context.getResources().getConfiguration().locale;
        this.lang = selectLocale.getLanguage();
    }
}
