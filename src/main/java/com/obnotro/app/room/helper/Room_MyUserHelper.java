package com.obnotro.app.room.helper;

import android.content.Context;

import com.dallavan.match.common.user.RegisterBean;

import kotlinx.coroutines.a0_2;

public class Room_MyUserHelper {

    public static final String TAG = "Room_MyUserHelper";

    /**
     * Passes both arguments straight through to a0_2.Z without checking them.
     */
    public static void insertUser(Context context, RegisterBean registerBean) {
        a0_2.Z(context, registerBean);
    }

}
