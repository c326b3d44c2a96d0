/*
 * Launches room-related screens and builds web URLs from the signed-in session. The three room
 * update starters copy the room's ids and text plus the current user's ids into a RoomAo and pass
 * it as the roomAo extra. getRealUrl and startClickRank add session parameters, such as user id
 * and token, to a base URL. Purchase and web views are opened through a Yiha_Service looked up in
 * ServiceLocator.
 */
package com.obnotro.app.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.AppConfigLookup;
import com.dallavan.service.match.Yiha_Service;
import com.obnotro.app.room.mine.ThemeSetActivity;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.report.ReportActivity;
import com.obnotro.app.room.room.updateinfo.RoomAnnouncementUpdateActivity;
import com.obnotro.app.room.room.updateinfo.RoomNameUpdateActivity;
import com.obnotro.app.room.room.updateinfo.RoomTagUpdateActivity;

import app.logproducer.AppContextHolder;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

public class RoomActivityMgr {
    public static void startSearchActivity(Context context) {
    }

    public static void startThemeActivity(Context context) {
        ThemeSetActivity.createActivity(context);
    }

    public static void startLogin(Context context) {
        if(context!=null){
            // Only clears stored user data; a null context makes this a no-op.
            SessionAndViewUtils.clearUserData(context);
        }
    }

    public static void startRoomAnnouncementUpdate(Activity fragment, final RoomBean mRoomBean) {
        RoomAo roomAo = new RoomAo();
        // The channel name joins the room id and stream type with an underscore, e.g. room 42 with
        // stream type 1 gives 42_1.
        roomAo.cname = mRoomBean.roomId + "_" + mRoomBean.streamType;
        // Assumes a signed-in session: a null register bean or userInfo throws here.
        roomAo.userId = SessionAndViewUtils.getRegisterBean(fragment).userInfo.userId;
        roomAo.roomId = mRoomBean.roomId;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(fragment).userInfo.id;
        roomAo.title = mRoomBean.title;
        roomAo.tag = mRoomBean.tag;
        // Only the announcement screen receives the announcement; the tag and name screens get the
        // same fields without it.
        roomAo.announcement = mRoomBean.announcement;
        Intent goUpdate = new Intent(fragment, RoomAnnouncementUpdateActivity.class);
        goUpdate.putExtra("roomAo", roomAo);
        fragment.startActivity(goUpdate);
    }

    /**
     * Passes the caller's user id and the reported user's id as the userId and reportUserId
     * extras.
     */
    public static void startReportActivity(Activity fragment, String useId, String reportUserId) {
        Intent goReport = new Intent(fragment, ReportActivity.class);
        goReport.putExtra("userId", useId);
        goReport.putExtra("reportUserId", reportUserId);
        fragment.startActivity(goReport);
    }


    public static void startRoomTagUpdate(Activity fragment, final RoomBean mRoomBean) {

        RoomAo roomAo = new RoomAo();
        roomAo.cname = mRoomBean.roomId + "_" + mRoomBean.streamType;
        roomAo.userId = SessionAndViewUtils.getRegisterBean(fragment).userInfo.userId;
        roomAo.roomId = mRoomBean.roomId;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(fragment).userInfo.id;
        roomAo.title = mRoomBean.title;
        roomAo.tag = mRoomBean.tag;

        Intent goUpdate = new Intent(fragment, RoomTagUpdateActivity.class);
        goUpdate.putExtra("roomAo", roomAo);
        fragment.startActivity(goUpdate);
    }

    public static void startRoomNameUpdate(Activity fragment, final RoomBean mRoomBean) {
        RoomAo roomAo = new RoomAo();
        roomAo.cname = mRoomBean.roomId + "_" + mRoomBean.streamType;
        roomAo.userId = SessionAndViewUtils.getRegisterBean(fragment).userInfo.userId;
        roomAo.roomId = mRoomBean.roomId;
        roomAo.uid = SessionAndViewUtils.getRegisterBean(fragment).userInfo.id;
        roomAo.title = mRoomBean.title;
        roomAo.tag = mRoomBean.tag;

        Intent goUpdate = new Intent(fragment, RoomNameUpdateActivity.class);
        goUpdate.putExtra("roomAo", roomAo);
        fragment.startActivity(goUpdate);
    }

    public static void startPurchaseActivity(Activity fragment) {

        // The activity argument is not passed on; the service opens the purchase screen itself.
        ServiceLocator.getService(Yiha_Service.class).startPurchaseActivity();
    }

    /**
     * Returns an empty string for null or empty input; otherwise appends appId, then session and
     * room parameters when available.
     */
    public static String getRealUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        String sep = null;
        // Picks the separator from the existing query: a/b?x=1 gets &appId=, while a/b gets
        // ?appId=.
        if (url.contains("?")) {
            sep = "&";
        } else {
            sep = "?";
        }
        StringBuilder info = new StringBuilder();
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        info.append(url).append(sep).append("appId=").append("YOUR_APP_ID");
        // Without a session only appId is added; with one, userInfo must be non-null.
        if (registerBean != null) {
            info.append("&userId=").append(registerBean.userInfo.userId).append("&token=").append(registerBean.token).append(
                    "&uid=").append(SessionAndViewUtils.getUid());
        }
        String myRoomId = RoomManager.getInstance().getMyRoomId();
        // Adds roomId only when RoomManager reports a room of the user's own.
        if (myRoomId != null) {
            info.append("&roomId=").append(myRoomId);
        }

        return info.toString();
    }

    public static void startClickRank( int rankNo, Activity mActivity) {
        // The base URL comes from the rich_charm_rank config value; a missing or empty value, or
        // no session, opens nothing.
        String rankUrl = AppConfigLookup.getConfigValue("rich_charm_rank");
        if (TextUtils.isEmpty(rankUrl))
            return;
        RegisterBean registerBean = SessionAndViewUtils.getRegisterBean(AppContextHolder.appContext);
        if (registerBean == null)
            return;

        // Starts the query with ?, so the configured URL must not already carry one; rankNo is
        // appended last.
        String realUrl = rankUrl + "?userId=" + registerBean.userInfo.userId + "&uid=" + registerBean.userInfo.id + "&token=" + registerBean.token + "&lang=" + registerBean.userInfo.lang + "&appId=" + registerBean.userInfo.appId + "&rankNo=" + rankNo;
        ServiceLocator.getService(Yiha_Service.class).startWebView(mActivity,realUrl,"NO_TITLE");
    }
}
