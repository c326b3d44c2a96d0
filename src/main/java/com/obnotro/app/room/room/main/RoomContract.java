/*
 * Declares the room screen's view and presenter contract. IView lists what the screen side offers:
 * rejoining or re-entering, audio and camera permission checks, queries for gather, pick and seat
 * info, refreshes of room, seat and member data, and various dialogs and popups. PickDialog calls
 * IView.queryPickInfo when its countdown ends. IPresenter lists the seat, member, block and
 * membership actions that the screen hands off for handling.
 */
package com.obnotro.app.room.room.main;

import android.view.View;

import com.obnotro.app.room.event.MsgRoomMicroList;
import com.obnotro.app.room.event.Room_MsgRoomMemberList;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.micropop.ActionItem;

import app.permission2.PermissionProxyFragment;

import java.util.List;

public interface RoomContract {
    public interface IView {

        void reJoin();

        void startAndBindRoomService(RoomAo roomAo);

        void showRoomInfo(String msg);

        /**
         * The permission outcome is passed back through the PermissionProxyFragment callback.
         */
        void checkAudioPermission(PermissionProxyFragment.PermissionResultCallback callback);

        void checkCemeraAudioPermission(PermissionProxyFragment.PermissionResultCallback callback);

        void queryGatherInfo();

        /**
         * PickDialog calls this right after dismissing itself when its countdown reaches zero.
         */
        void queryPickInfo();

        void reEnterRoom();

        void queryRoomSeatInfoList();

        void changeSelfOnSeatStatusSuccess(boolean isOnSeaqt);

        void refreshRoomInfo(RoomBean data, int optType);

        void refreshMicroInfos(MsgRoomMicroList microListBeans);

        void refreshRoomMemberInfo(Room_MsgRoomMemberList memberList);

        void refreshChatFragment();

        void backRoom();

        void showFansNotEnoughLevelDialog(String message);

        void showMicroLockDialog(MicroBean microBean);

        void showMicroFansDialog(int inFansLevel, String breakMicroTime);

        void showMicroPopWin(View clickLayout, List<ActionItem> actionItems, MicroBean microBean);

        void showRoomOwnerGift();

        void setBlockStatus(boolean isBlockUser);

        void showKickOutDialog(MicroBean microBean);

        void showOnlineMember(String key, List<ActionItem> actionItems);

        void showKickSeatDialog(MicroBean microBean);

        void showMemberInfoPop(List<ActionItem> actionItems, MemberBean memberBean);

        void showBossSeatLeaveRoomDialog(MicroBean microBean);

        void showApplyPop(MicroBean microBean);

        void refreshSuperAdmin();

        void showInviteView(MicroBean microBean, String s);

        void showCloseDialog();

    }

    public interface IPresenter {

        void onMemberClickPop(MicroBean microBean);

        /**
         * Takes the clicked view together with a seat list and an index into that list.
         */
        void onMicroItemClick(View id, List<MicroBean> microBeans, int i);

        void manageJoinRoom();

        void queryOnlineMember();

        void onMicroAction(ActionItem actionItem, MicroBean microBean);

        void isBlockUser(String roomId, String targetUserId);

        /**
         * Unlike isBlockUser, this takes a status value along with the room and the target user.
         */
        void blockUser(String roomId, String targetUserId, int status);

        void inviteUserSeatInfo(MicroBean microBean, String roomId, String targetUserId);

        void applyOnSeatInfo();

        void updateSeatInfo(MicroBean microBean);

        /**
         * This overload adds an autoDown flag to the single-argument updateSeatInfo.
         */
        void updateSeatInfo(MicroBean microBean, boolean autoDown);

        void kickOutMicro(MicroBean microBean);

        void kickOutRoom(MicroBean microBean, int type);

    }
}
