package com.dallavan.match.common.user;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.match.common.room.AnchorInRoomStatus;

import gift.GiftInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.AppHelpers;

/**
 * Process-wide mutable state. Every field is public and static, so any caller can read or reset
 * it, and values last until the process ends.
 */
public final class UserGlobals {
    static {
        new ArrayList<>();
    }

    /**房主房间用户实时数据*/
    public static HashMap<String, AnchorInRoomStatus> anchorStatusMap = new HashMap<>();
    public static HashMap<String, GiftInfo> roomMap = new HashMap<>();
    public static HashMap<String, String> trumpetMessageKeys = new HashMap<>();

    public static String stringC = "";

    public static ArrayList listM = new ArrayList<>();
    public static HashMap<String, Integer> anchorStates = new HashMap<>();
    public static int payChannelType = -1;
    public static int silenceState;
    public static boolean musicNextClicked = false;
    public static int countQ;
    public static boolean flagR;
    public static boolean flagS;

    public static int bossGiftCount;

    public static HashMap<String,String> unreadCountByUid = new HashMap<>();
    public static boolean flagV;

    public static  boolean flagA = false;
    public static boolean flagB;

    public static String callChannel;
    public static String valueF;
    public static int mixAndLinkCardCount;
    public static String skuPriceListJson;
    public static String vipPriceListJson;
    public static boolean anchorListAuditPassed;
    public static boolean flagK;
    public static boolean auditPassed;
    public static List<QueryGoodsBean> queryGoodsList;
    public static boolean linkCardUsable;
    public static boolean flagE;
    public static boolean flagF;

    public static  HashMap<String,String> anchorStatusTexts = new HashMap<>();
    /**
     * Starts true, as do flagG and flagK2. The other booleans start false.
     */
    public static  boolean liveStopped = true;

    public static void setLiveStopped(boolean flag) {
        // Runs before the assignment, so it still sees the previous liveStopped value.
        AppHelpers.strippedDebugLog();
        liveStopped = flag;
    }


    public static boolean flagG = true;
    public static int freeCardCount;
    public static boolean flagI;

    public static boolean flagJ2;

    public static boolean flagK2 = true;

    public static boolean flagL2 = false;

    public static boolean freeCardDialogShown;
    public static boolean newChargeAward;

    public static long chargeAwardCountDown = 0;

    /*
     * Flags and values that the screens share under these names. The switches that are only read
     * here are filled by nothing in this tree and keep their defaults.
     */
    public static boolean appEventReportEnabled, audioMixingDisabled, autoReEnterRoom, callActive,
            chatLimitEnabled, chatRestricted, enabled, faceDetected, floatingRoomShowing, freeCall, fullFeatureMode,
            gameListEnabled, giftGetBeanGuide, giftGetBeanGuideFromService, homeFreeFlag, ignoreMixingChange,
            inRoomPage, inVideoChat, isZego, leaveRoomBlocked, lianMaiAllowed, liveSwitchEnabled, localPayEnabled,
            micHandlingDisabled, muteCpRoomVideo, newUser, openAppEventPending,
            openGiftFromExchange, partyEnabled, pkSwitchReceived, reEnterRoomAfterLive, remoteVideoOff,
            roomCheckPaused, roomKept, roomMinimized, roomServiceBound, roomWindowOpen,
            showHomeList, showLevel, showRobotMsg, showThirdPay, telegramRewardShown, tgTaskJoined,
            useStreamTypeOne, vipPerksEnabled, previewFlag;
    /** Whether a matched call uses Agora; VideoChatViewActivity takes true when it is not passed. */
    public static boolean userAgora = true;
    /** Whether IMHelper puts the official welcome into a new user's chats; nothing in this tree turns it off. */
    public static boolean officialMessageEnabled = true;
    /** Whether MatchingActivity sends its match requests; nothing in this tree turns it off. */
    public static boolean canMatch = true;
    /** Whether the room tab may show (beside its level gate); nothing in this tree turns it off. */
    public static boolean roomListEnabled = true;
    public static int cpGuideCount, imUnreadCount, matchCardNum, roomCallState;
    public static String goLiveActivityFrom, moneyConfigJson, vipMoneyConfigJson, skuItemsJson;

    public static void setPreviewFlag(boolean flag) {
        previewFlag = flag;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
