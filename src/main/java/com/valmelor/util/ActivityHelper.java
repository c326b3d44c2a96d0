/*
 * Starts the call-wait and home-page activities, packing the given user data into intent extras.
 */
package com.valmelor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valmelor.activity.CallWaitActivity;
import com.valmelor.activity.HomePageActivity;
import com.valmelor.data.bean.YihaUserInfo;

public class ActivityHelper {
    public static void startCallWaitAct(Context mContext, YihaUserInfo yihaUserInfo) {
        // Returns without starting anything when InCallUtils.inCallActivity() is true.
        if(InCallUtils.inCallActivity()) return;
        Bundle  bundle = new Bundle();
        // The receiving activity must read the same "UserInfo" key.
        bundle.putSerializable("UserInfo",yihaUserInfo);
        mContext.startActivity(new Intent(mContext, CallWaitActivity.class).putExtras(bundle));
    }
    /**
     * Passes the three ids as separate string extras.
     */
    public static void startPersonActivity(Activity context, String vsId, String targetUserId, String targetAppId) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("vsId", vsId);
        intent.putExtra("targetAppId", targetAppId);
        intent.putExtra("targetUserId", targetUserId);
        context.startActivity(intent);
    }
}
