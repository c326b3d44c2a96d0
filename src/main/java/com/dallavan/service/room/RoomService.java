/*
 * Declares the room module's contract: entering, creating and leaving rooms, keeping the current,
 * next, last and own room ids and the swipeable id list, showing gift, fans, kick-out, invite and
 * call-keep dialogs, and answering link, seat, PK and in-room queries. It holds only signatures,
 * so all behaviour lives in implementations. Because it extends Serializable, an implementation
 * and every non-transient field it holds must be serializable, or writing it out throws
 * NotSerializableException.
 */
package com.dallavan.service.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import listener.GiftScreenListener;
import listener.FansDialogListener;

import java.io.Serializable;
import java.util.List;

import annotation.ImplementedByAnnotation;
import listener.CallKeepListener;
import gift.GiftInfo;

/**
 * The implementation class is named only as a string, so the compiler does not check it; moving or
 * renaming that class means updating this text by hand.
 */
@ImplementedByAnnotation("com.obnotro.app.room._apis.RoomServiceIml")
public interface RoomService extends Serializable {

    /**
     * 观众申请上麦
     */
    void startLiveLink();

    void showKickedOutDialog(String reason, Activity activity);

    void showAlreadyBecomeFansDialog(Context context, String realtorId);

    // 点击粉丝团直接显示加入对话框
    Dialog getJoinBecomeFansDialog(Context mContext, String fromId, String toId, FansDialogListener listener);

    /**
     * 主持人操作房间内用户
     */
    void blockUser(boolean isblock, String roomId, String userId, String targetId, String source, Object object);

    void isBlockUser(String roomId, String userId, String targetId, String source, Object object);

    // 查看成就显示
    void showAchieveUserAnchorLevelDialog(Activity activity, Object messageEntity);

    // 进入房间
    void enterRoom(Activity activity, String room_id, int roomType, String entranceType, Runnable checkSuccessRunnable);
    /**
     * The three enterRoom overloads differ by taking a String entrance type or a boolean
     * encryption flag, and by whether a Runnable is passed, so callers pick one by the arguments
     * they already have.
     */
    void enterRoom(Activity activity, String room_id, int roomType, boolean isEncryptionRoom);
    void enterRoom(Activity activity, String room_id, int roomType, boolean isEncryptionRoom, Runnable checkSuccess);


    // 进入房间成功后的弹框
    void showInviteDialog(String room_id );

    /**
     * There are three showGiftScreenDialg overloads; only the one taking a FragmentManager and a
     * GiftScreenListener returns a DialogFragment, and the two taking an activity and root view
     * return nothing.
     */
    void showGiftScreenDialg(FragmentActivity activity,
                             ViewGroup rootView,
                             GiftInfo giftinfo);

    void showGiftScreenDialg(FragmentActivity activity,
                             ViewGroup rootView,
                             View anchorView,
                             GiftInfo defaultGift,
                             int displaySource);

    void exitRoomFromHome();             // 离开房间

    void clearLiveListData();
    String curRoomId();
    String getNextRoomId();
    String getLastRoomId();
    String getMyRoomId();
    void removeRoomId(String roomId);   // 用于退出的房间ID不生效

    void createOrEnterRoom();
    boolean isAnchorSeatUser(String mFriendId);
    void showExchange();
    void destoryGiftData();
    void setNowRoomId(String room_id);
    void initAgora();
    boolean selfIsBossSeat();
    void getLiveListData();
    int getLiveListSize();
    void setListRoomIds(List<String> roomIds);          // 设置房间ID为支持左右滑动的ID
    void getUserAccountProperties();

    /**
     * @param callKeepLister | send  接收方发送消息 ;    agree 同意请求；  refuse  拒绝请求
     */
    boolean showCallKeepDialog(Activity rootView,
                               CallKeepListener callKeepLister);

    void finishSecretRoomActivity(Context activity);

    int getRoomPublicMsgState();

    void checkThirdOrderStatus(String interceptId);

    /**
     * The result is typed Object, so callers must cast it to whatever type they expect for the
     * given key.
     */
    Object getVaueByKey(String key);

    boolean showRoomList();


    DialogFragment showGiftScreenDialg(String interceptId, FragmentManager supportFragmentManager, GiftScreenListener giftScreenListener);

    boolean isOnTheLink();

    boolean isInTheRoom();

    boolean isPK();
}
