/*
 * Holds the static actions behind a room's report popup: leaving the room, opening the report
 * screen and blocking. Blocking appends the room id and a user id to two JSON string lists in
 * RoomGuideStore, then posts a report event on EventBus. Leaving sends a membership request built
 * from the room's identification. On success it flips the local join state and posts two EventBus
 * events carrying the new state. Owners and admins do not see the leave option.
 */
package com.obnotro.app.room.room.main;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dallavan.service.data.EventBusBaseData;
import com.dallavan.service.match.Yiha_Service;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.event.RoomJoinedEvent;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.SessionAndViewUtils;

import app.image.DisplayUtils;

import app.storage.RoomGuideStore;

import locator.ServiceLocator;

public class ReportHelper {

    /**
     * 把屏蔽的房间号和userId保存起来
     */
    private static void saveBlockInfo(String videoStudioId, String userId) {
        // Each id is appended to its own stored list. An empty stored value or a null parse starts
        // a fresh list, and ids are not deduplicated. For example, stored ["a"] plus "b" becomes
        // ["a","b"], and blocking "b" again gives ["a","b","b"].
        if (!TextUtils.isEmpty(videoStudioId)) {
            String localReportStudioIdJsonStr = RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", "");
            List<String> lststr = new ArrayList<>();
            if (TextUtils.isEmpty(localReportStudioIdJsonStr)) {
                lststr.add(videoStudioId);
                RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(lststr));
            } else {
                List<String> tempLstStr = new Gson().fromJson(localReportStudioIdJsonStr, new TypeToken<List<String>>() {
                }.getType());
                if (tempLstStr == null) {
                    lststr.add(videoStudioId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(lststr));
                } else {
                    tempLstStr.add(videoStudioId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", new Gson().toJson(tempLstStr));
                }

            }
        }
        // This is independent of the room id branch, so an empty room id still stores the user id,
        // and the reverse also holds.
        if (!TextUtils.isEmpty(userId)) {
            String localReportUserIdJsonStr = RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", "");
            List<String> lststr = new ArrayList<>();
            if (TextUtils.isEmpty(localReportUserIdJsonStr)) {
                lststr.add(userId);
                RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(lststr));
            } else {
                List<String> tempLstStr = new Gson().fromJson(localReportUserIdJsonStr, new TypeToken<List<String>>() {
                }.getType());
                if (tempLstStr == null) {
                    lststr.add(userId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(lststr));
                } else {
                    tempLstStr.add(userId);
                    RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", new Gson().toJson(tempLstStr));
                }

            }
        }
        //屏蔽的房间列表更新
        EventBusBaseData eventBusBaseData = new EventBusBaseData();
        // The event is posted even when both ids were empty and nothing was stored.
        eventBusBaseData.KEY = EventBusBaseData.ReprotEvent;
        EventBus.getDefault().post(eventBusBaseData);
    }

    public static void showReportPopWindow(View view, String videoStudioId, String userId) {
        View contentView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.dialog_pop_report_popwindow_noroom, null);
        //创建并显示popWindow
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup is focusable and gets a background drawable; PopupWindow needs the drawable on
        // older platform versions to close on an outside touch.
        PopupWindow addPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow.setBackgroundDrawable(new ColorDrawable());
        contentView.findViewById(R.id.lin_un_join_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unJoinRoom();
                addPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.lin_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen receives both parameter ids through the service found by
                // ServiceLocator.
                ServiceLocator.getService(Yiha_Service.class).goReportActivity(videoStudioId, userId);
                addPopupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.lin_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPopupWindow.dismiss();
                // The stored user ID comes from CurrentRoom.get().userId, not the userId parameter; that
                // parameter only goes to the report screen.
                saveBlockInfo(videoStudioId, androidx.concurrent.futures.CurrentRoom.get().userId);
            }
        });
        // Owners and admins do not see the leave option.
        if (RoomManager.getInstance().getRoomData().isOwnerOrAdmin()) {
            contentView.findViewById(R.id.lin_un_join_room).setVisibility(View.GONE);
        }
        // The popup drops down under the anchor view, shifted 15 dp lower.
        addPopupWindow.showAsDropDown(view, 0, DisplayUtils.dpToPx(AppContextHolder.context, 15));
    }

    /**
     * The request status is derived from the current identification: 0 sends status 1, and any
     * other value sends 0. On error, the server message is shown as a toast.
     */
    private static void unJoinRoom() {
        RoomData roomData = RoomManager.getInstance().getRoomData();
        RoomJoinManageAo ao = new RoomJoinManageAo();
        ao.roomId = RoomManager.getInstance().getMyRoomId();
        ao.userId = SessionAndViewUtils.getUserId();
        ao.status = roomData.getIdentification() == 0 ? 1 : 0;
        RoomModel.getInstance().manageJoinRoom(ao, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showAppNotificationToast(msg);
            }

            @Override
            public void onSuccess(Map data) {
                // changeJoin runs before identification is read, so the posted update carries the
                // new value rather than the one used for the request.
                roomData.changeJoin();

                ToastUtils.showResToast(R.string.str_success);

                RoomInfoUpdateBean mainSeatUpdate = new RoomInfoUpdateBean();
                mainSeatUpdate.identification = roomData.getIdentification();
                mainSeatUpdate.type = 1;
                EventBus.getDefault().post(mainSeatUpdate);
                EventBus.getDefault().post(RoomJoinedEvent.newInstance(0));
            }
        });
    }
}
