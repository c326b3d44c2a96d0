/*
 * Sends and receives two app-local actions through LocalBroadcast, one closing an activity itself
 * and one closing the login activity. Register and send calls all use the application context, so
 * a receiver registered by one screen hears a send from any other. Each registered receiver must
 * later be passed to unRegesterLocalIntentReceiver to stop receiving.
 */
package com.obnotro.app.room;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.logproducer.AppContextHolder;

import broadcast.LocalBroadcast;

public class LocalIntentReceiverMgr {

    public static final String INTENT_ACTION_FINISH_ACTIVITY_SELF = "intent.action.finish.activity.self";

    public static final String INTENT_ACTION_FINISH_LOGIN_ACTIVITY = "intent.action.finish.login.activity";

    /**
     * Registers the receiver for the finish-self action only; a null receiver is ignored.
     */
    public static void regesterLocalIntentReceiver(Activity activity, BroadcastReceiver mReceiver) {
        if (mReceiver == null) {
            return;
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(INTENT_ACTION_FINISH_ACTIVITY_SELF);
        LocalBroadcast.getInstance(AppContextHolder.appContext).registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * Same as the finish-self registration but for the finish-login action; a receiver registered
     * through both methods hears both actions.
     */
    public static void regesterLoginIntentReceiver(Activity activity, BroadcastReceiver mReceiver) {
        if (mReceiver == null) {
            return;
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(INTENT_ACTION_FINISH_LOGIN_ACTIVITY);
        LocalBroadcast.getInstance(AppContextHolder.appContext).registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * The intent carries no extras; every receiver registered for this action gets it.
     */
    public static void sendFinishActSelf(Context context) {
        Intent intent = new Intent(INTENT_ACTION_FINISH_ACTIVITY_SELF);
        LocalBroadcast.getInstance(AppContextHolder.appContext).sendBroadcast(intent);
    }

    public static void sendFinishLoginActSelf(Context context) {
        Intent intent = new Intent(INTENT_ACTION_FINISH_LOGIN_ACTIVITY);
        LocalBroadcast.getInstance(AppContextHolder.appContext).sendBroadcast(intent);
    }

    /**
     * Unregistering happens only when both arguments are non-null; with a null activity the
     * receiver stays registered.
     */
    public static void unRegesterLocalIntentReceiver(Activity activity, BroadcastReceiver mReceiver) {
        if (mReceiver == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        LocalBroadcast.getInstance(AppContextHolder.appContext).unregisterReceiver(mReceiver);
    }

}
