/*
 * Defines one serializable event object whose only per-instance state is KEY, a free-form meaning
 * tag, and map, a HashMap of string parameters; both start as null. The many static String fields
 * are event codes: some are numeric strings, others repeat their field name. Being Strings, they
 * should be matched with equals rather than by reference. Codes are neither ordered nor
 * contiguous, so a new one must be checked against every existing value to stay distinct.
 */
package com.dallavan.service.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization writes only KEY and map, because statics belong to the class; HashMap and
 * String are both serializable, so no extra handling is needed.
 */
public class EventBusBaseData implements Serializable {

    //IM消息处理
    public static String IMNUMCHANGE = "2";
    //联麦
    public static String LINKEVENT2008 = "1";//联麦
    public static String RobotLinkInsertMessage = "3";//插入自己2008
    public static String RejectedForLianM2006 = "4";//联麦拒绝
    //余额不足
    public static String AccountBalanceInsufficient = "5";
    //退出房间
    public static String ExitChannelMessage2005 = "6";
    //余额改变
    public static String AccountBalanceChanged = "7";
    //联麦开启直播
    public static String StartLiveActivity = "8";
    public static String SpecialEffectGift = "9";
    //关闭VIP购买界面
    public static String closeVipActivity = "10";
    public static String bindPhone = "11";
    public static String anchorStatusUpdate = "12";//主播状态更改
    public static String roomListUpdate = "13";//房间列表保存
    public static String RobotStateUpDate = "14";
    public static String CameraPermission = "15";//摄像头权限动态申请相关
    public static String signSuccess = "16";//关闭签到
    public static String goRecommend = "17";//直播条转推荐
    public static String getBeanChange = "18";//抽奖后重刷余额

    /**
     * Numeric codes skip values: 19 to 23 and 25 to 32 are unused in this class, so the next free
     * number has to be searched for rather than incremented.
     */
    public static String clickVideo = "39";
    public static String videoPlayerSetCurrentItem = "35";
    public static String goPopularFragment = "42";

    //通用，告诉这个event的含义（比如，在房间和不在房间，用一个event来传递含义）
    public String KEY;
    //通用携带参数
    public HashMap<String, String> map;
    public static String RongIMListRefresh = "41";
    public static String goFriendList = "33";
    public static String clickBaoNum = "44";
    public static String leaveLiveToRoom = "46";
    public static String leaveRoomToLive = "47";
    public static String NEWAPPLY = "50";
    public static String RefreshMsgItem = "51";
    /**
     * Value equals the field name, unlike the numeric codes above; either style works as long as
     * the value stays distinct.
     */
    public static String LiveActivityFinishShowDialog = "LiveActivityFinishShowDialog";
    public static String CloseAllUnHomeActivity = "24";
    //新用户页面切换到广场
    public static String goPopular = "goPopular";
    //轮询接口，查询结束后，界面获取，房间里的主播是不是在房间或者房间外，并选择图片刷新
    public static String anchorInRoomStatusUpdate = "anchorInRoomStatusUpdate";
    public static String controlFloatLucky = "controlFloatLucky";
    public static String goMatchStab = "goMatchStab";
    public static String LiveRoomSeatNumChange = "LiveRoomSeatNumChange";
    public static String BecameVIP = "BecameVIP";
    public static String paySwitch = "paySwitch";
    //房间系统消息
    public static String RoomSysTemMessage = "RoomSysTemMessage";
    /**
     * Differs from anchorInRoomStatusUpdate despite the similar name; a sender and a receiver must
     * use the same field.
     */
    public static String ANCHOR_INROOM_STATUS_CHANGE = "ANCHOR_INROOM_STATUS_CHANGE";
    public static String roomTypeChange = "roomTypeChange";
    public static String kickedOut = "kickedOut";
    public static String payMentActivityEvent = "payMentActivityEvent";
    public static String WeelyStarGirlDisMiss = "WeelyStarGirlDisMiss";
    public static String CommonRoomFragmentAfterInject = "CommonRoomFragmentAfterInject";
    public static String BANROLEAENTERTROOM = "BANROLEAENTERTROOM";
    public static String callInRoom = "callInRoom";
    public static String callAnswerInRoom = "callAnswerInRoom";
    public static String LiveRoomClickJoinMic = "LiveRoomClickJoinMic";
    public static String enterOtherRoomError = "enterOtherRoomError";
    public static String inviteTakeSeatSuccess = "inviteTakeSeatSuccess";
    public static String firstEnterRoom = "firstEnterRoom";
    public static String zegoTokenRefresh = "zegoTokenRefresh";
    public static String zegoTokenError = "zegoTokenError";
    public static String MsgRoomMicroListChange = "MsgRoomMicroListChange";
    public static String iv_bottom_guide = "iv_bottom_guide";
    public static String hideRoomVideo = "hideRoomVideo";
    public static String fromIMRobotRequest = "fromIMRobotRequest";
    /**
     * Separate from goRecommend, whose value is "17", so the two never match.
     */
    public static String goRecommend2 = "goRecommend2";
    public static String requestErrorFinishLive = "requestErrorFinishLive";
    public static String ViewPage0 = "ViewPage0";//vip回到第一页
    public static String jumpToMineFragmentWithGuide = "jumpToMineFragmentWithGuide";//跳转到个人界面
    public static String goMineFragmentWithGuide = "goMineFragmentWithGuide";
    //房间消息发送图片点击事件
    public static String sendImageEvent = "sendImageEvent";
    //房间消息点击举报
    public static String ReprotEvent = "ReprotEvent";
    //房间屏蔽用户事件
    public static String BlockUserEvent = "BlockUserEvent";

    public static String goIMList = "goIMList";
    public static String changeSeatLimitType = "changeSeatLimitType";
    //top刷新
    public static String topSupportChange = "topSupportChange";
    public static String ExchangeDialogDismiss = "ExchangeDialogDismiss";
    //私聊界面禁言弹窗恢复
    public static String silenceState = "silenceState";
    public static String refreshFreeLinkState = "refreshFreeLinkState";
    /**
     * The value is "clickLikeSuccess", not the field name, so code that matches the raw string
     * must use that text.
     */
    public static String showLikeButton = "clickLikeSuccess";//点赞或者取消点赞
    //赠送礼物成功
    public static String showGiftPopView = "showGiftPopView";

    /**
     * "2019" uses the numeric style of the low codes, as do "2020" and "2022", and clashes with
     * none of them.
     */
    public static String message2019 = "2019";//刷新赠送礼物界面
    public static String discoverStartPlay = "discoverStartPlay";
    public static String message2020 = "2020";//刷新声播
    public static String showSVIPBanner = "showSVIPBanner";
    public static String refreshMatchCard = "refreshMatchCard";//刷新匹配卡次数
    public static String showUnlikeButton = "showUnlikeButton";//点赞或者取消点赞
    public static String showHomeMessageAiMessage = "showHomeMessageAiMessage";

    public static String message2022 = "2022";//刷新直播间人数（显示人数）
    public static String whoOpenPK = "whoOpenPK";
    public static String onSeatStateChange = "onSeatStateChange";
    public static String callFinishShowInviteDialog = "callFinishShowInviteDialog";
    public static String roomOwnershowJoinFans = "roomOwnershowJoinFans" ;
    public static String liveActivityCreate = "liveActivityCreate" ;
    public static String updateTextTag = "updateTextTag" ;
    //点击直播间的右上角的关闭眼睛弹窗发送EventBus，收到事件后再弹出关闭眼睛的 miniWindow
    public static String clickCloseRoomPic = "clickCloseRoomPic" ;
    public static String getTargetReward = "getTargetReward" ;
    public static String changeWishGift = "changeWishGift" ;
    public static String cpRoomStartCpVideo = "cpRoomStartCpVideo" ;
    public static String queryWalletInfo = "queryWalletInfo"  ;
    public static String reEnterRoom = "reEnterRoom"  ;
    /**
     * The only final code: as a constant variable its value is inlined into classes that use it,
     * and it can serve as a switch case label. The other codes, being non-final statics, cannot
     * appear in case labels and can be reassigned at runtime for all code in the process.
     */
    public static final String MusicChange = "MusicChange"  ;
    public static String joinRoomFragment = "joinRoomFragment"  ;
    public static String tabShowGuide = "tabShowGuide" ;
    public static String getFace = "getFace" ;
    public static String getVip = "getVip" ;
    public static String getMatchCard = "getMatchCard" ;
    public static String showLiveListGuide = "showLiveListGuide" ;
    public static String showAnchorPopularGuide = "showAnchorPopularGuide" ;
    public static String showCallClickGuide = "showCallClickGuide" ;
    public static String goToRoomAfterRecharge = "goToRoomAfterRecharge" ;
    public static String guideviewback_show = "guideviewback_show" ;
    public static String guideToAnchorRoom = "guideToAnchorRoom" ;
    public static String guideToDatingRoom = "guideToDatingRoom"  ;
    public static String LuckBuyVipDialog2Dismiss = "LuckBuyVipDialog2Dismiss"  ;
    /**
     * New codes go here as another static String; keep the value unique across this class, since
     * two equal values would make their events indistinguishable by code.
     */
    public static String requestLinkRefreshState =  "requestLinkRefreshState"  ;
}
