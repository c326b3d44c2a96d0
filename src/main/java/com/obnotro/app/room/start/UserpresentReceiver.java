/*
 * Broadcast receiver whose onReceive reads the incoming intent's action and compares it with
 * ACTION_USER_PRESENT.
 */
package com.obnotro.app.room.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserpresentReceiver extends BroadcastReceiver {

    private String TAG = "UserpresentReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        Intent.ACTION_USER_PRESENT.equals(intent.getAction());

    }

}
