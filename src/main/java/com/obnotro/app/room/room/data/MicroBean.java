/*
 * Models one mic seat: its type, status, mute flag, seated member and gift points, plus int codes
 * for seat actions such as taking, leaving, locking and mute requests. Helpers classify the seat
 * from type and status, format giftPoints and match the seated user against a given id. The
 * deprecated flat user fields sit beside userInfo, and isSelf reads only userInfo.
 */
package com.obnotro.app.room.room.data;

import android.text.TextUtils;

import com.dallavan.match.common.room.PropDetailBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

//消息体收消息 --> 转为本地数据保存、刷新、视图显示
public class MicroBean implements Serializable {
    //默认麦位
    public static final int STATUS_DEFAULT = 0;
    /**
     * isAtSeat treats only status 1 as occupied; lock is 2 and default 0.
     */
    public static final int STATUS_AT_THE_SEAT = 1;
    //麦位锁定
    public static final int STATUS_LOCK = 2;


    /**
     * type : 1
     * 特殊麦位 房主、 老板 麦位锁 - 注释，现在麦位锁的判断是根据 状态
     */
    public int type;

    /**
     * 将自己从麦上抱下
     */
    public static final int TAG_LEAVE = 2002;
    /**
     * 愿意抱下
     */
    public static final int TAG_TACK_MIC_AGREE = 2004;
    /**
     * 不愿意愿意抱下
     */
    public static final int TAG_TACK_MIC_REFUSE = 2005;


    /**
     * 索要麦上去
     */
    public static final int TAG_TACK_MIC = 2001;
    /**
     * 愿意下来
     */
    public static final int TAG_LEAVE_OWNER = 2010;

    /**
     * 房主抱人到麦上去
     */
    public static final int TAG_TACK_MIC_OWNER = 2003;
    public static final int TAG_UNLOCK = 2008;

    //用户申请静音
    public static final int TAG_APPLY_ON = 2011;
    //用户申请恢复语音
    public static final int TAG_APPLY_OFF = 2012;

    public int status;

    /**
     * 此麦位的人，是麦上去的主播
     */
    public boolean voiceAnchor;

    public static final int TAG_LOCK = 2006;
    public static final int TAG_TURN_OFF = 2007;
    public static final int TAG_TURN_ON = 2009;
    /**
     * 房主邀请上去
     */
    public static final int TAG_INVITE = 2003;
    /**
     * 房主T人
     */
    public static final int TAG_KEEP_OUT = 1004;

    /**
     * isMute counts only 1 as muted; any other value reads as not muted.
     */
    public int mute;//禁止 1 ,正常 0


    //当前用户在麦位
    public boolean onSeatFlag = false;

    public int eventType;
    public int orderNo; //麦位信号
    public MemberBean userInfo;
    public boolean isSelected = false;
    public boolean isSelectedPickedAnchor = false;
    public boolean isPickSelect = false;

    public List<PropDetailBean> propDetails;//头像框资源列表


    /**
     * type 1, 2 and 3 map to anchor, boss and owner seats; any other value matches none of these
     * checks.
     */
    public boolean isAnchorSeat() {
        return type == 1;
    }

    public boolean isBossSeat() {
        return type == 2;
    }

    public boolean isOwnerSeat() {
        return type == 3;
    }

    public boolean isAtSeat() {
        return status == STATUS_AT_THE_SEAT;
    }

    /**
     * Floors to one decimal via BigDecimal: 1560000 gives "1.5M", 2000 gives "2.0k", and 1000
     * stays "1000". Exactly 1000000 is not above the first bound, so it shows as "1000.0k".
     */
    public String getGiftPoints() {
        String valuableGift;
        if (giftPoints > 1000000) {
            valuableGift = new BigDecimal(giftPoints).movePointLeft(6).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue() + "M";
        } else if (giftPoints > 1000) {
            valuableGift = new BigDecimal(giftPoints).movePointLeft(3).setScale(1, BigDecimal.ROUND_FLOOR).doubleValue() + "k";
        } else {
            valuableGift = String.valueOf(giftPoints);
        }
        return valuableGift;
    }

    public boolean isMute() {
        /**
         * "mute": 1 禁言 ; 0 可发消息, 当前麦位状态
         */
        return mute == 1;
    }


    public boolean isSelf(String userId) {
        return isSelf(userId, "YOUR_APP_ID");
    }

    /**
     * 是否是我自己
     *
     * @param userId 用户Id
     * @param appId  app标识
     * @return 是否是我自己
     */
    public boolean isSelf(String userId, String appId) {
        // An empty seat never matches; otherwise userId and appId must both equal the seated
        // member's.
        if (userInfo == null) {
            return false;
        }
        return TextUtils.equals(userInfo.userId, userId) && TextUtils.equals(userInfo.appId, appId);
    }

    /**
     * "giftPoints": 1,//礼物数
     */
    public int giftPoints;

    /**
     * 角色 1：vip 2：普通用户
     */
    public int role;

    /**
     * 贵族等级
     */
    public int nobleLevel;

    @Override
    public String toString() {
        return "MicroBean{" +
                "eventType=" + eventType +
                ", orderNo=" + orderNo +
                ", mute=" + mute +
                ", status=" + status +
                ", userInfo=" + userInfo +
                '}';
    }

    public boolean leaveFromFace;//当前麦位是否是从本地人脸检测脚-1发出的

    // -------------------------------------   兼容麦位多层结构，全部 deprecated-------------------------------------------
    @Deprecated
    public String userId;
    @Deprecated
    public String appId;
    @Deprecated
    public String avatarUrl;
    @Deprecated
    public String userName;
    @Deprecated
    public int gender;
    @Deprecated
    public String age;
    @Deprecated
    public int identification;
    /**
     * Starts at -1 while the other deprecated fields start at Java defaults; nothing here copies
     * them from userInfo.
     */
    @Deprecated
    public int uid = -1;
}
