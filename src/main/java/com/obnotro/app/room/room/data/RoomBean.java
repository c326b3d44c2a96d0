/*
 * Carries one room's data for lists and the room screen, parsed by Gson with some alternate key
 * names, and serves as a list row whose layout comes from itemType. Most fields are plain values;
 * a few helpers derive display decisions from them: whether the fans background shows, whether a
 * password is needed, the total experience for the level, and a null-safe tag. PropDetailsBean
 * describes one avatar-frame prop.
 */
package com.obnotro.app.room.room.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable, MultiItemEntity {

    /**
     * These statics are not final, so itemType takes whatever ROOM_NORMAL holds when an object is
     * built; changing ROOM_NORMAL later leaves existing objects as they are.
     */
    public static int ROOM_NORMAL = 1;
    public static int ROOM_FILTER = 2;

    /**
     * Gson runs the implicit no-arg constructor, so a row parsed without an itemType key stays
     * ROOM_NORMAL; ROOM_FILTER rows must be set explicitly.
     */
    public int itemType = ROOM_NORMAL;
    public String countryCode;//房主国家代码
    public String nationalFlag;//房主国家旗帜地址

    public int identification;
    public String gameCover;
    /**
     * Filled from onlineNumber, numbers or onlineUserNum, whichever key the server sends.
     */
    @SerializedName(value = "onlineNumber", alternate = {"numbers", "onlineUserNum"})
    public int onlineNumber;//房间人数
    public String title;
    public String tag;
    public String roomId;
    public int roomMembers; //  系统清空的，真实的麦位用户
    public String cover;
    public String appId;
    public String avatarUrl;

    /**
     * A boxed Integer starting at 1, so it becomes null only when set to null or sent as null.
     */
    public Integer streamType = 1;// 1普通推流 2混流推 3云端混流客户端推 4云端混流直播外接推 5三方连麦云端混流 NormalPush=1, PushMixingV1=2, PushMixingV2=3
    public int type = 0; // 0聊天房 1棋牌房 2三方导播混流

    public long dailyIncome;
    public boolean fans; // 是否关注，是否点赞
    public String userId;
    public String token;
    public String userName;
    public int needPassword; // 是否需要密码
    public int roomMode; // 1普通房 2锁麦房 3自由房
    public int exp; // 经验
    public int grade; // 等级
    public int expToNextGrade; // 升到下一级还需经验
    public boolean curUserInRoomFlag; // 当前用户是否在房间 false表示不在，true反之
    public String curUserNickName; // 当前用于昵称
    public int uid; // 当前用户三方ID
    public int roomOfUid;
    public String curUserId; // 当前用户ID
    public String curHeadImg; // 当前用户头像
    public String roomOfUserId; // 房间所属人的ID
    public String announcement; // 公告
    public boolean official;
    /**
     * Stays -1 unless a value arrives, which keeps it apart from the 0 and 1 states.
     */
    public int ludoStatus = -1;//0初始/1完成
    public int heat;

    public int fansLevel;
    public int seatFansLevel;//座位粉丝等级
    public String fansTitle;

    public List<String> seatUsers;
    public int messageState;//麦位消息开关
    public int bossSeatPrice;
    public long counterLeft;//联机竞猜时间
    public int counterState;//1联机竞猜状态中 0无联机竞猜

    public List<PropDetailsBean> propDetails;//头像框集合

    public String ownerAppId;
    public String ownerUserId;
    public boolean inPk; // 是否pk中
    public String password;
    public String lang; //当前房间语言
    public String topic; // 话题名称
    public Integer napTickTime;//下一次小睡刷新时间，毫秒
    public int charmLevel; // 魅力等级
    public int status; // 0直播 1暂停 2关播 房间状态
    public int isSuperAdmin; //是否是超级管理员
    public String textTag; // 文字标签（右上角）
    public int takeMicMode; // 竞麦模式 1：下麦成功后不进入自动排麦，2：下麦成功后进入自动排麦队列
    public boolean recommendFlag; // 推荐 flag
    public int gameCategory = 0;// 0 无 1 1v1 2 Ludo 3 德州扑克 4 baccarat HappyGames(1000),ChessRoom(1001),PKMountain(1002),Ludo(1003),Baccarat(1004),DynamicBombs(1005),BeatThePig(1006),DragonTiger(1007);名称(key对应code)：游戏房间类型
    public boolean inLuckyWheel;//是否正在游乐场进行玩法
    public boolean showGameType =false;//四人跑房间是否有游戏动画

    public boolean mixCardDenied;

    /**
     * True only when seatFansLevel is above 0 and type is 2 or 3: type 2 with level 3 gives true,
     * while type 0 with level 3, or type 3 with level 0, gives false.
     */
    public boolean showFansBg() {
        if (seatFansLevel > 0 && (type == 2 || type == 3)) {//三方导播房 或者大房主才显示
            return true;
        }
        return false;
    }

    /**
     * Only 1 counts as needing a password; any other value, including the unset 0, gives false.
     */
    public boolean isNeedPwd() {
        return needPassword == 1;
    }

    /**
     * Adds current experience and the amount still needed to give the total for the level: exp 300
     * with expToNextGrade 200 gives 500.
     */
    public int getAllGradle() {
        return exp + expToNextGrade;
    }

    @Override
    public String toString() {
        return "RoomBean{" +
                "title='" + title + '\'' +
                ", tag='" + tag + '\'' +
                ", onlineNumber=" + onlineNumber +
                ", roomMembers=" + roomMembers +
                ", cover='" + cover + '\'' +
                ", appId='" + appId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", streamType=" + streamType +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                ", needPassword=" + needPassword +
                ", roomMode=" + roomMode +
                ", exp=" + exp +
                ", grade=" + grade +
                ", expToNextGrade=" + expToNextGrade +
                ", curUserInRoomFlag=" + curUserInRoomFlag +
                ", curUserNickName='" + curUserNickName + '\'' +
                ", uid=" + uid +
                ", roomOfUid=" + roomOfUid +
                ", curUserId='" + curUserId + '\'' +
                ", curHeadImg='" + curHeadImg + '\'' +
                ", roomOfUserId='" + roomOfUserId + '\'' +
                ", announcement='" + announcement + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", nationalFlag='" + nationalFlag + '\'' +
                ", identification=" + identification +
                '}';
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getIdentification() {
        return identification;
    }

    public static class PropDetailsBean implements Serializable {
        public String propEffect;//头像框资源url
        public int propId;
        public int propType;
        public String propUrl;
        public String propTitle;

        @Override
        public String toString() {
            return "PropDetailsBean{" +
                    "propEffect='" + propEffect + '\'' +
                    ", propId=" + propId +
                    ", propType=" + propType +
                    ", propUrl='" + propUrl + '\'' +
                    ", propTitle='" + propTitle + '\'' +
                    '}';
        }
    }

    /**
     * 主动用于房间密码创建,设置
     *
     * @param needPassword  是否需要密码
     */
    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }

    /**
     * 主动用于 房间密码 的 创建 ，设置 ,也就是用户主动输入密码，标记
     *
     * @param password   房间密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the whole tag, not a first part, with null turned into an empty string so callers
     * can display it directly.
     */
    public String getTagFirst() {
        return tag != null ? tag : "";
    }
}
