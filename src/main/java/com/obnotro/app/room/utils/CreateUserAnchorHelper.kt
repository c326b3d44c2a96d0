/*
 * Decides what happens when a user tries to create a room. Users who are not VIP are sent to the
 * VIP screen. VIP users get a new room if a saved room record exists or their level reaches a
 * configured threshold. Otherwise a rich-level dialog is shown.
 */
package com.obnotro.app.room.utils

import android.app.Activity
import app.storage.RoomGuideStore
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.service.match.Yiha_Service
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.RoomBean
import com.obnotro.app.room.widget.dialog.RichLevelCreateRoomDialog
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.SessionAndViewUtils
import locator.ServiceLocator

fun createTamiUserAnchor(activity: Activity?) {
    if (activity == null) {
        return
    }
    val vipStatus = RoomGuideStore.getIntApp("vipStatus", 0)
    // Only a stored vipStatus of exactly 1 counts as VIP, and a missing value reads as 0.
    if (vipStatus != 1) {
        ServiceLocator.get(Yiha_Service::class.java).startVipOpenActivity(activity)
        return
    }
    val roomInfoKey = getRoomInfoKey(activity)
    val string = RoomGuideStore.getString(activity, roomInfoKey, "")
    val mRoomBean: RoomBean? = AppHelpers.fromJson(string, RoomBean::class.java)
    val config = AppConfigLookup.getConfigValue("richlevel_useranchor")
    // The threshold stays 3 when the config value is not an integer; a value of "5" sets it to 5.
    var richlevel = 3
    try {
        richlevel = config.toInt()
    } catch (th: Exception) {
        // Keep default value.
    }
    if (mRoomBean != null || SessionAndViewUtils.getCurrentUser().level >= richlevel) {
        RoomManager.getInstance().createRoom(activity)
    } else {
        RichLevelCreateRoomDialog(activity, true).show()
    }
}

/**
 * The key joins "false", a fixed marker and the user id, so user 42 gives
 * "false_mine_room_info_42_".
 */
private fun getRoomInfoKey(activity: Activity): String {
    return StringBuilder().append(false).append("_mine_room_info_")
        .append(SessionAndViewUtils.getRegisterBean(activity).userInfo.userId).append('_').toString()
}
