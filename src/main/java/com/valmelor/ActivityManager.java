/*
 * Static helpers that start screens from an Activity and pack the data each screen needs into
 * Intent extras. The photo preview launcher silently does nothing if the activity is null,
 * finishing or destroyed. The other launchers call startActivity directly, so they need a live
 * activity.
 */
package com.valmelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valmelor.activity.CallWaitActivity;
import com.valmelor.activity.PhotoPreviewActivity;
import com.valmelor.activity.VipOpenActivity;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.ActivityHelper;

public class ActivityManager {

    public static void startPhotoPreviewActivity(Activity activity, int listType, int listPosition, AngleInfoByUserIdBean angleInfoByUserIdBean, String vsId) {
        // This guard stops startActivity from being called on an activity that is gone or on its
        // way out.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under the key AngleInfoByUserIdBean, and the
        // receiving screen must read that same key together with vsId, listType and listPosition.
        bundle.putSerializable("AngleInfoByUserIdBean", angleInfoByUserIdBean);
        activity.startActivity(new Intent(activity, PhotoPreviewActivity.class)
                .putExtra("vsId", vsId)
                .putExtra("listType", listType)
                .putExtra("listPosition", listPosition)
                .putExtras(bundle));
    }


    public static void startCallWaitActivityFromMatch(Activity activity, YihaUserInfo bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfo", bean);
        Intent intent = new Intent(activity, CallWaitActivity.class).putExtras(bundle);
        // The from extra marks this call as started by a match, so CallWaitActivity can tell it
        // apart from other launches.
        intent.putExtra("from", "CallFromMatch");
        activity.startActivity(intent);
    }

    public static void startCallWaitActivityFromSelf(Activity activity, YihaUserInfo bean) {
        // The intent for this case is built by ActivityHelper, not here.
        ActivityHelper.startCallWaitAct(activity, bean);
    }

    public static void startVipActivity(FragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent(fragmentActivity, VipOpenActivity.class));
    }
}
