package com.obnotro.app.room.helper;

import android.content.Context;

import com.dallavan.match.common.user.RegisterBean;

import kotlinx.coroutines.SessionAndViewUtils;

public class Room_MyUserHelper {

    public static final String TAG = "Room_MyUserHelper";

    /**
     * Passes both arguments straight through to SessionAndViewUtils.saveRegisterBean without checking them.
     */
    public static void insertUser(Context context, RegisterBean registerBean) {
        SessionAndViewUtils.saveRegisterBean(context, registerBean);
    }

}
