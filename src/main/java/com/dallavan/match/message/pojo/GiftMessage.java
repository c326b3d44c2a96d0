/*
 * Serializable gift event record that holds the room, the sender and receiver identities, the
 * goods sent, totals and many display attributes. Some state is private behind plain getters and
 * setters. The rest, such as times, totalPrice, the fan, charm and noble levels and the nested
 * lists, is public and is read or written directly. Three inner classes describe the list entries.
 * The only logic beyond the accessors is isFloatScreenGift, which inspects goodsSubType, and
 * toString, which prints a subset of the fields.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;
import java.util.List;

public class GiftMessage implements Serializable {



    /**
     * Each private field below is reached only through its getter and setter further down. Only
     * plain assignment and return happen there, with no checks or conversion.
     */
    private String roomId;
    private String senderAppId; // 发送者 appId
    private String senderUserId;// 发送者 userId
    private String senderNickName;
    private String senderHeadImg;
    /**
     * Public with no accessors, so callers read and write this directly. It defaults to 0 when
     * never set.
     */
    public int times;        // 倍率
    public int totalPrice;   // 总价
    /**
     * Public like times and totalPrice, and it is absent from toString.
     */
    public int totalTime;
    /**
     * Age is kept as a String, while gender and identification are ints.
     */
    private String age;
    private int genderFlag;
    private int identification;
    private String receiverUserId; // 接收者 userId
    private String goodsId;
    private int goodsNum;
    private String goodsImgUrl;
    private String goodsSpeUrl;
    private String goodsType;
    private String goodsSubType;
    private String sendType;
    private String receiverNickName;
    /**
     * The rebate is an int, but the reward and score that follow are Strings. Arithmetic on them
     * needs parsing first.
     */
    private int totalRebate;
    private String totalReward;
    private String totalScore;
    private String sendGiftSerialNum;
    private int effectDuration;
    /**
     * A flat list of strings, kept separately from the structured userOfMicListStruct list below.
     * Nothing here keeps the two lists in step.
     */
    private List<String> userOfMicList;  //麦位的用户
    private List<String> receiverNameList;
    private String starResource;
    private int userMark;
    private int msgType;

    private String cname;
    /**
     * This and the fan, charm, role and flag fields after it are public with no accessors.
     * nobleLevel is the exception: it also has a getter.
     */
    public int fansLevel; // 粉丝等级
    public String fansTitle;
    public int charmLevel; //魅力值等级
    /**
     * It is public and has getNobleLevel, but there is no setter, so writes go straight to the
     * field.
     */
    public int nobleLevel;
    /**
     * Stored as an int flag rather than a boolean, and exposed through getNeedPassword and
     * setNeedPassword.
     */
    private int needPassword;
    public boolean newCharge;
    public String senderRole;
    public boolean newUser;
    /**
     * Each element needs an enclosing GiftMessage to be created, because UserOfMicListStruct is a
     * non-static inner class.
     */
    public List<UserOfMicListStruct> userOfMicListStruct;
    public boolean anchor;       // 赠送者平台角色
    public boolean fromIM;

    /**
     * The blind box total is a String, not a number.
     */
    public String totalBlindBoxNum;  // 盲盒礼物总数
    public List<BlindBoxGiftNumBO> everyoneList; // 用户去盲盒礼物列表
    public String goodsExtra;
    public int userGrade; // 用户等级
    public List<MysteryGiftRewards> mysteryGiftRewards;  // 神秘礼物奖励

    /**
     * Its element type is a nested class of ChatResMessage.
     */
    public List<ChatResMessage.BadgeMsgBean> badges; // 徽章

    public String bubbleNinePatch; //气泡

    //神秘礼物的奖励
    public class MysteryGiftRewards implements Serializable{
        public String goodsUrl;  // 商品url
        /**
         * This count is a String, unlike the outer int goodsNum.
         */
        public String goodsNum;  // 商品数量
    }

    //盲盒礼物
    public class BlindBoxGiftNumBO implements Serializable {
        public String headImg;   // 用户头像
        public String userName;  // 用户昵称
        /**
         * The gift details for one blind box entry are a single free-form string.
         */
        public String giftInfo;
    }

    /**
     * This class and the two above are non-static inner classes. Each instance carries a hidden
     * reference to its enclosing GiftMessage, and code outside an instance must create one as
     * message.new UserOfMicListStruct(). Serializing an element also serializes that enclosing
     * message.
     */
    public class UserOfMicListStruct implements Serializable {
        public String userId;
        public String appId;
        public String nickname;
        /**
         * A numeric uid is held next to the string userId and appId.
         */
        public int uid;
        public int role;
    }

    /**
     * This is a public boolean that defaults to false. It is not included in toString.
     */
    public boolean showOnScreen ;//是否原地大屏显示

    /**
     * Prints only part of the state. totalPrice, totalTime, the fan, charm and level fields, the
     * flags, the structured lists, badges and showOnScreen are omitted. totalRebate is an int but
     * is printed inside quotes.
     */
    @Override
    public String toString() {
        return "GiftMessage{" + "roomId='" + roomId + '\'' + ", senderAppId='" + senderAppId + '\'' + ", senderUserId='" + senderUserId + '\'' + ", senderNickName='" + senderNickName + '\'' + ", senderHeadImg='" + senderHeadImg + '\'' + ", times=" + times + ", age='" + age + '\'' + ", genderFlag=" + genderFlag + ", identification=" + identification + ", receiverUserId='" + receiverUserId + '\'' + ", goodsId='" + goodsId + '\'' + ", goodsNum=" + goodsNum + ", goodsImgUrl='" + goodsImgUrl + '\'' + ", goodsSpeUrl='" + goodsSpeUrl + '\'' + ", goodsType='" + goodsType + '\'' + ", goodsSubType='" + goodsSubType + '\'' + ", sendType='" + sendType + '\'' + ", receiverNickName='" + receiverNickName + '\'' + ", totalRebate='" + totalRebate + '\'' + ", totalReward='" + totalReward + '\'' + ", totalScore='" + totalScore + '\'' + ", sendGiftSerialNum='" + sendGiftSerialNum + '\'' + ", effectDuration=" + effectDuration + ", userOfMicList=" + userOfMicList + ", receiverNameList=" + receiverNameList + ", starResource='" + starResource + '\'' + ", userMark=" + userMark + ", msgType=" + msgType + ", cname='" + cname + '\'' + ", needPassword=" + needPassword + ", fromIM=" + fromIM + ", totalBlindBoxNum='" + totalBlindBoxNum + '\'' + ", everyoneList=" + everyoneList + ", nobleLevel=" + nobleLevel + '}';
    }

    /**
     * Matches any subtype string that contains the character 1 anywhere. For example "1", "10" and
     * "21" give true, "2" and "" give false. A null subtype gives false instead of throwing.
     */
    public boolean isFloatScreenGift() {
        return this.goodsSubType != null && this.goodsSubType.contains("1");
    }

    public String getAge() {
        return this.age;
    }

    public String getCname() {
        return this.cname;
    }

    public int getEffectDuration() {
        return this.effectDuration;
    }

    public int getGenderFlag() {
        return this.genderFlag;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public String getGoodsImgUrl() {
        return this.goodsImgUrl;
    }

    public int getGoodsNum() {
        return this.goodsNum;
    }

    public String getGoodsSpeUrl() {
        return this.goodsSpeUrl;
    }

    public String getGoodsSubType() {
        return this.goodsSubType;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public int getIdentification() {
        return this.identification;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public int getNeedPassword() {
        return this.needPassword;
    }

    /**
     * Returns the public nobleLevel field, the only public field that has a getter.
     */
    public int getNobleLevel() {
        return this.nobleLevel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this message.
     */
    public List<String> getReceiverNameList() {
        return this.receiverNameList;
    }

    public String getReceiverNickName() {
        return this.receiverNickName;
    }

    public String getReceiverUserId() {
        return this.receiverUserId;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSendGiftSerialNum() {
        return this.sendGiftSerialNum;
    }

    public String getSendType() {
        return this.sendType;
    }

    public String getSenderAppId() {
        return this.senderAppId;
    }

    public String getSenderHeadImg() {
        return this.senderHeadImg;
    }

    public String getSenderNickName() {
        return this.senderNickName;
    }

    public String getSenderUserId() {
        return this.senderUserId;
    }

    public String getStarResource() {
        return this.starResource;
    }

    /**
     * Returns the int rebate as is. totalReward and totalScore have String getters.
     */
    public int getTotalRebate() {
        return this.totalRebate;
    }

    public String getTotalReward() {
        return this.totalReward;
    }

    public String getTotalScore() {
        return this.totalScore;
    }

    public int getUserMark() {
        return this.userMark;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getUserOfMicList() {
        return this.userOfMicList;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setEffectDuration(int effectDuration) {
        this.effectDuration = effectDuration;
    }

    public void setGenderFlag(int genderFlag) {
        this.genderFlag = genderFlag;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    /**
     * Stores any int, including zero or negatives.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsSpeUrl(String goodsSpeUrl) {
        this.goodsSpeUrl = goodsSpeUrl;
    }

    public void setGoodsSubType(String goodsSubType) {
        this.goodsSubType = goodsSubType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list alter this message.
     */
    public void setReceiverNameList(List<String> receiverNameList) {
        this.receiverNameList = receiverNameList;
    }

    public void setReceiverNickName(String receiverNickName) {
        this.receiverNickName = receiverNickName;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSendGiftSerialNum(String sendGiftSerialNum) {
        this.sendGiftSerialNum = sendGiftSerialNum;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSenderAppId(String senderAppId) {
        this.senderAppId = senderAppId;
    }

    public void setSenderHeadImg(String senderHeadImg) {
        this.senderHeadImg = senderHeadImg;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setStarResource(String starResource) {
        this.starResource = starResource;
    }

    public void setTotalRebate(int totalRebate) {
        this.totalRebate = totalRebate;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setUserMark(int userMark) {
        this.userMark = userMark;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setUserOfMicList(List<String> userOfMicList) {
        this.userOfMicList = userOfMicList;
    }
}
