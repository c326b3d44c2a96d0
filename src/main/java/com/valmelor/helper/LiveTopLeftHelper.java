/*
 * Fills the top-left header of an activity with avatar, name and country, then caches the user's
 * name and avatar in IMHelper under that user id.
 */
package com.valmelor.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmelor.R;
import com.valmelor.im.IMHelper;
import com.valmelor.util.ImageLoadUtils;

public class LiveTopLeftHelper {

    public static void setUI(Activity activity, String avatarFullUrl, String dispname, String countryName, String userId){
        ImageView ivSendHeader = activity.findViewById(R.id.iv_send_header);
        TextView tvTo = activity.findViewById(R.id.tv_to);
        TextView tvDispname = activity.findViewById(R.id.tv_dispname);

        // Each view is updated only for a non-empty value, so an empty argument leaves the earlier
        // content; the cache call below still runs with whatever values were passed.
        if (!TextUtils.isEmpty(avatarFullUrl)) {
            ImageLoadUtils.loadCirceImage(ivSendHeader, avatarFullUrl);
        }
        if (!TextUtils.isEmpty(dispname)) {
            tvTo.setText(dispname);
        }
        if (!TextUtils.isEmpty(countryName)) {
            tvDispname.setText(countryName);
        }
        //成员信息缓存
        IMHelper.saveUserInfo(userId, dispname,avatarFullUrl);
    }

}
