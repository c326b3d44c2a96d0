/*
 * Represents one chat-room message as a Serializable bean: the int constants name values that
 * msgType is compared with, ss collects a subset of them when the class loads, and the instance
 * fields carry sender, gift, grade and display data. Fields marked @Expose are the ones Gson reads
 * and writes when it is set to exclude unannotated fields; the others, such as asy, message,
 * seatType, isTranslate and badges, are filled only by code. QPeople, ExtendExtra and BadgeMsgBean
 * supply the list and object fields. Most accessors read or write one field with no checks.
 */
package com.dallavan.match.message.pojo;

import com.dallavan.match.common.room.PropDetailBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatResMessage implements Serializable {
    /**
     * Fixed so that instances stored with Java serialization still load after compatible field
     * changes; changing the number makes previously stored instances fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6487782590990467179L;
    /**
     * 0 is also the default of msgType, so a message whose type is never set reads as MSY_DEFAULT.
     */
    public static final int MSY_DEFAULT = 0;


    /**
     * 文本消息
     */
    public static final int MSY_TYPE_USER = 1;
    /**
     * isSystem() tests msgType against the literal -1, which equals this constant.
     */
    public static final int MSY_TYPE_SYSTEM = -1;
    public static final int MSY_TYPE_GIFT_BOX = 2406;//新礼物
    /**
     * 规则消息
     */
    public static final int MSY_TYPE_PIC = 2555;
    public static final int MSY_TYPE_ANNOUNCEMENT = 2310;
    /**
     * 神秘礼物
     */
    public static final int MSY_TYPE_MYSTERY_GIFT = 2412;
    /**
     * 礼物消息
     */
    public static final int MSY_TYPE_GIFT = 2;

    public static final int MSY_TYPE_SMILE = 2500;//心动提醒

    public static final int MSY_TYPE_SMILE_GAME_1 = 2510;

    public static final int MSY_TYPE_SMILE_MICRO = 2600;


    public static final int MSY_TYPE_KICKOUT = 103041014;

    //用于新手引导
    public static final int MSY_GUIDE_SEND_GIFT = 2308;
    public static final int MSY_GUIDE_FLOW = 2307;

    public static final int MSY_LUCKY_COINS = 3102;
    public static final int MSY_GETBEAN = 3002005;//获得球币
    public static final int MSY_SYSTEM_PK_INFO = 3107;//PK信息
    public static final int MSY_ANCHOR_GETBEAN = 3002007;
    public static final int MSY_SYSTEM_APPLY = 3108;
    public static final int MSY_SYSTEM_CHANGE_MICMODE = 2327;

    //pk开启
    public static final int MSY_PK_OPEN = 103041011;

    public static final int MSY_BOX_GIFT_GET = 3105;
    public static final int MSY_START_WHEEL  = 8000;
    public static final int MSY_END_WHEEL    = 7000;
    public static final int MSY_TOPIC_UPDATE = 9000;
    public static final int MSY_START_COINS = 8001;

    //未知消息类型
    public static final int MSY_UNKNOW = 99999;

    /**
     * Collects message types at class initialization; ss.contains(msgType) autoboxes the int and
     * compares by value, so it is true only for the values added below, and types such as
     * MSY_TYPE_PIC, MSY_TYPE_GIFT_BOX, MSY_TYPE_MYSTERY_GIFT, MSY_PK_OPEN and MSY_UNKNOW are not
     * found.
     */
    public static final ArrayList<Integer> ss =  new ArrayList<Integer>();

    static {
        // Runs once when the class is initialized, before any code can read ss, and fixes the list
        // order as written here.
        ss.add(MSY_DEFAULT);//默认
        ss.add(MSY_TYPE_USER);//用户
        ss.add(MSY_TYPE_SYSTEM);//系统
        ss.add(MSY_TYPE_ANNOUNCEMENT);
        ss.add(MSY_TYPE_GIFT);
        ss.add(MSY_TYPE_SMILE);
        ss.add(MSY_TYPE_SMILE_GAME_1);
        ss.add(MSY_TYPE_SMILE_MICRO);

        ss.add(MSY_GUIDE_SEND_GIFT);
        ss.add(MSY_GUIDE_FLOW);

        ss.add(MSY_LUCKY_COINS);
        ss.add(MSY_START_WHEEL);//轮盘开始
        ss.add(MSY_END_WHEEL);//轮盘结束
        ss.add(MSY_START_COINS);//游戏币，球币赠送
        ss.add(MSY_BOX_GIFT_GET);
        ss.add(MSY_BOX_GIFT_GET);
    }
    /**
     * 被指向的用户信息
     */
    @Expose
    public List<QPeople> otherPeople;
    /**
     * Like the other list fields, stays null when the JSON has no such key, since nothing in this
     * class initializes it.
     */
    @Expose
    public List<PropDetailBean> titleDetails;
    @Expose
    public List<GiftMessage.BlindBoxGiftNumBO> everyoneList;
    /**
     * Gson maps this field by default under the key mMysteryGiftRewards, with the prefix included.
     */
    @Expose
    public List<GiftMessage.MysteryGiftRewards> mMysteryGiftRewards;
    /**
     * Public and exposed, and also reachable through getGenderFlag/setGenderFlag; each QPeople
     * entry carries its own separate genderFlag.
     */
    @Expose
    public int genderFlag;
    /**
     * A long id kept apart from the String userId; both are exposed and are set independently of
     * each other.
     */
    @Expose
    public long uid;
    @Expose
    private String tipsContent;
    @Expose
    private int tipsType = 0;//@ mark 0 普通 1 主播
    /**
     * 跟首充类型相关（目前只有首充） 0 无首充 1 首充普通 2 首充豪华 3 首充顶奢
     */
    @Expose
    private int userMark;
    @Expose
    public boolean newUser;
    @Expose
    public boolean newCharge;
    /**
     * Read through isClean() and written through setClean(); because the field itself keeps the is
     * prefix, Gson uses the key isClean by default.
     */
    @Expose
    public boolean isClean;
    /**
     * 礼物消息的赠送类型
     */
    @Expose
    private String sendType;
    /**
     * 送礼物者幸运值
     */
    @Expose
    private String totalRebate;
    /**
     * 对象者幸运值
     */
    @Expose
    private String totalReward;
    /**
     * 总积分数
     */
    @Expose
    private String totalScore;
    /**
     * 跑道盲盒结束盲盒数
     */
    @Expose
    private String totalBlindBoxNum;
    /**
     *  msgType = 2 礼物时使用,用来做礼物合并发送
     */
    @Expose
    private String sendGiftSerialNum;
    /**
     * 数据 msgType = 2 礼物 时 扩展信息使用
     */
    @Expose
    public ExtendExtra extendExtra;
    @Expose
    private String receiverNickName; //礼物接收者昵称
    /* msgType = 2 礼物时 品台赠送的礼包 折扣商品 的商品情况 */
    @Expose
    private int goodsNum;
    @Expose
    private String goodsImgUrl;
    @Expose
    private String goodsName;
    /**
     * 神秘礼物当前连击的是第几个礼物;
     */
    @Expose
    private String result;

    /**
     * Has no accessors; it is read and written directly, and toString prints it right after
     * msgType.
     */
    @Expose
    public int contentType;

    /**
     * 尊贵房等级
     * -1  普通 0， 1，2，3
     */
    @Expose
    private int userGrade = -1;
    /**
     * 如果是尊贵房 用户是主播的话 显示主播等级，-1为无
     */
    @Expose
    private int anchorGrade = -1;
    /**
     * 坐骑
     **/
    @Expose
    private String starResource;
    /**
     * 贵族等级
     */
    @Expose
    private int nobleLevel;

    @Expose
    public String roomId;
    /**
     * seat 麦子位置
     */
    private int seatType;

    /**
     * Compared against the MSY_ constants; it is public and also reachable through
     * getMsgType/setMsgType, which touch this same field.
     */
    @Expose
    public int msgType;

    /**
     * Not exposed, so expose-only JSON parsing never fills it; only the ChatResMessage(int)
     * constructor or a direct assignment sets it.
     */
    public int asy;

    @Expose
    public String content;

    @Expose
    public String htmlContent;

    /**
     * Not exposed and separate from content and htmlContent; only getMessage/setMessage or direct
     * code in this class reach it.
     */
    private String message;

    // 消息 ID
    @Expose
    public String msgId;

    @Expose
    public String userId;
    @Expose
    public String avater;
    @Expose
    public String userName;
    @Expose
    public int charmLevel;
    @Expose
    public int fansLevel;
    // 1：你 2:主播 3:管理 4体验
    @Expose
    public String senderRole;
    @Expose
    public String fansTitle;

    /* 1 是translate  0 显示原文 */
    private int isTranslate;

    /*  1 2 3 4  | 在线-忙碌-闲玩- 离开          */
    @Expose
    public int identification;

    /**
     * Exposed but without accessors and not printed by toString, like actionContent, so only Gson
     * or reflection read or write it.
     */
    @Expose
    private int actionType = 0;
    /* 左侧聊天气泡边框url */
    @Expose
    private String bubbleNinePatch;
    @Expose
    private String senderAppId;

    /**
     * Unlike senderAppId, this field is not exposed, so it stays null after expose-only
     * deserialization until setTargetAppId or a direct assignment sets it.
     */
    public String targetAppId;
    /**
     * 透传字段
     */
    @Expose
    private String actionContent;
    @Expose
    private String effect;
    @Expose
    private int extendType;
    @Expose
    private String nickName;
    @Expose
    private String lang;
    @Expose
    public String age;
    /**
     * 徽章信息
     */
    public List<BadgeMsgBean> badges;

    /**
     * Not derived from badges in this class; code that fills badges has to set it as well, and
     * neither field is exposed.
     */
    public int badgeCount; //徽章数量 用于控制 展开列表

    @Expose
    public boolean anchor;
    /** 爵位 */
    private int anchorHonorGrade;

    /**
     * gameType, extraGamePicUrl, goodsId and the two getBeanFromOthter/getGemFromOthter counters
     * are public but not exposed, so code sets them directly rather than through expose-only JSON
     * parsing.
     */
    public int gameType;

    public String extraGamePicUrl;

    public String goodsId;

    public int getBeanFromOthter;

    public int getGemFromOthter;

    /**
     * Not exposed; it stays 0 until setStartShowTime is called, and this class fixes no unit for
     * it.
     */
    private long startShowTime;

    /**
     * Gson uses a no-argument constructor when one exists, so field initializers such as userGrade
     * = -1 and anchorGrade = -1 run first, and any keys missing from the JSON keep those defaults.
     */
    public ChatResMessage() {
    }

    /**
     * Sets only asy; every other field keeps its default, including -1 for userGrade and
     * anchorGrade and 0 (MSY_DEFAULT) for msgType.
     */
    public ChatResMessage(int asy) {
        this.asy = asy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setIsTranslate(int isTranslate) {
        this.isTranslate = isTranslate;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isClean() {
        return isClean;
    }

    public void setClean(boolean clean) {
        isClean = clean;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsTranslate() {
        return isTranslate;
    }


    public String getSendGiftSerialNum() {
        return sendGiftSerialNum;
    }

    public void setSendGiftSerialNum(String sendGiftSerialNum) {
        this.sendGiftSerialNum = sendGiftSerialNum;
    }

    /**
     * True only when msgType is -1 (MSY_TYPE_SYSTEM); for example, msgType 1 (MSY_TYPE_USER) gives
     * false.
     */
    public boolean isSystem() {
        return msgType == -1;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGenderFlag() {
        return genderFlag;
    }

    public void setGenderFlag(int genderFlag) {
        this.genderFlag = genderFlag;
    }

    /**
     * Takes a boxed Integer and unboxes it into the int field, so passing null throws
     * NullPointerException; setExtendType(3) stores 3.
     */
    public void setExtendType(Integer extendType) {
        this.extendType = extendType;
    }

    public int getExtendType() {
        return extendType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    public String getTotalRebate() {
        return totalRebate;
    }

    public void setTotalRebate(String totalRebate) {
        this.totalRebate = totalRebate;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalBlindBoxNum() {
        return totalBlindBoxNum;
    }

    public void setTotalBlindBoxNum(String totalBlindBoxNum) {
        this.totalBlindBoxNum = totalBlindBoxNum;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public int getSeatType() {
        return seatType;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }


    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getStarResource() {
        return starResource;
    }

    public void setStarResource(String starResource) {
        this.starResource = starResource;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getAnchorGrade() {
        return anchorGrade;
    }

    public void setAnchorGrade(int anchorGrade) {
        this.anchorGrade = anchorGrade;
    }

    /**
     * Reads bubbleNinePatch under a different name; Gson still uses the field name bubbleNinePatch
     * as the JSON key, not bubbleUrl.
     */
    public String getBubbleUrl() {
        return bubbleNinePatch;
    }

    public void setBubbleUrl(String bubbleNinePatch) {
        this.bubbleNinePatch = bubbleNinePatch;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<QPeople> getOtherPeople() {
        return otherPeople;
    }

    public void setOtherPeople(List<QPeople> otherPeople) {
        this.otherPeople = otherPeople;
    }

    public String getSenderAppId() {
        return senderAppId;
    }

    public void setSenderAppId(String senderAppId) {
        this.senderAppId = senderAppId;
    }

    public String getTargetAppId() {
        return targetAppId;
    }

    public void setTargetAppId(String targetAppId) {
        this.targetAppId = targetAppId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    /**
     * Declared after its accessors, which Java allows; it is exposed, so Gson maps it to the key
     * senderUserId.
     */
    @Expose
    private String senderUserId;

    public int getAnchorHonorGrade() {
        return anchorHonorGrade;
    }

    public void setAnchorHonorGrade(int anchorHonorGrade) {
        this.anchorHonorGrade = anchorHonorGrade;
    }
    /**
     * Returns and stores the list reference itself, so changes made through the returned list show
     * up in this message.
     */
    public List<PropDetailBean> getTitleDetails() {
        return titleDetails;
    }

    public void setTitleDetails(List<PropDetailBean> titleDetails) {
        this.titleDetails = titleDetails;
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
    }

    /**
     * Describes one user a message points at, held in otherPeople; every field is exposed, and its
     * own serialVersionUID keeps Java serialization of these entries stable across compatible
     * changes.
     */
    public static class QPeople implements Serializable {
        private static final long serialVersionUID = 6979641117229418791L;
        @Expose
        public String appId;
        /**
         * 0 保密  1男 2女
         */
        @Expose
        public int genderFlag;

        @Expose
        public String avatarUrl;

        @Expose
        public String age;

        @Expose
        public String userId;

        @Expose
        public String userName;

        @Expose
        public long uid;

        //1 在线 2 忙碌 3 勿忧 4 离开
        @Expose
        public int identification;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public int getIdentification() {
            return identification;
        }

        public void setIdentification(int identification) {
            this.identification = identification;
        }

        /**
         * Builds a one-line summary of all eight fields in a fixed order; ChatResMessage.toString
         * shows it for each element of otherPeople through the list's own toString.
         */
        @Override
        public String toString() {
            return "QPeople{" +
                    "userId='" + userId + '\'' +
                    "appId='" + appId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", age='" + age + '\'' +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    ", genderFlag=" + genderFlag + '\'' +
                    ", uid=" + uid + '\'' +
                    ", identification=" + identification +
                    '}';
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getGenderFlag() {
            return genderFlag;
        }

        public void setGenderFlag(int genderFlag) {
            this.genderFlag = genderFlag;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }


    /**
     * Holds an exposed width and height as ints; without a declared serialVersionUID Java derives
     * one from the class shape, and with no toString it prints as class name plus hash inside
     * ChatResMessage.toString.
     */
    public static class ExtendExtra implements Serializable {
        @Expose
        public int width;
        @Expose
        public int height;
    }

    /**
     * Element type of badges; imgUrl is exposed but the badges list itself is not, so expose-only
     * Gson skips the whole list.
     */
    public static class BadgeMsgBean implements Serializable {
        @Expose
        public String imgUrl;
    }

    /**
     * Prints a subset of fields: message, htmlContent, badges, senderAppId and tipsContent, among
     * others, are left out, and null references print as null.
     */
    @Override
    public String toString() {
        return "ChatResMessage{" +
                "asy=" + asy +
                ", msgType=" + msgType +
                ", contentType=" + contentType +
                ", msgId='" + msgId + '\'' +
                ", content='" + content + '\'' +
                ", userId='" + userId + '\'' +
                ", avater='" + avater + '\'' +
                ", userName='" + userName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", age='" + age + '\'' +
                ", otherPeople=" + otherPeople +
                 ", titleDetails="  + titleDetails +
                ", genderFlag=" + genderFlag +
                ", uid=" + uid +
                ", identification=" + identification +
                ", sendType='" + sendType + '\'' +
                ", receiverNickName='" + receiverNickName + '\'' +
                ", goodsNum=" + goodsNum +
                ", goodsImgUrl='" + goodsImgUrl + '\'' +
                ", totalReward='" + totalReward + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", sendGiftSerialNum='" + sendGiftSerialNum + '\'' +
                ", extendExtra=" + extendExtra +
                ", effect='" + effect + '\'' +
                ", extendType=" + extendType +
                ", nickName='" + nickName + '\'' +
                ", starResource='" + starResource + '\'' +
                ", userGrade=" + userGrade +
                ", anchorGrade=" + anchorGrade + '\'' +
                ", result='" + result + '\'' +
                ", userMark=" + userMark +
                ", nobleLevel=" + nobleLevel +
                '}';
    }

    /**
     * The value passes through unchanged; neither accessor checks it against the 0 to 3 range
     * given in the field's comment.
     */
    public int getUserMark() {
        return userMark;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

}
