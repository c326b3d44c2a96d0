/*
 * Describes one PK round between rooms: its phase, timing, punishment choices and the competing
 * rooms in roomList. The lookups take the viewer's room id as a string and split roomList into the
 * viewer's own entry and the opponent's; the mute and owner getters build on those two lookups.
 * setPunishData fills an icon and a text view from the punishment entry that matches
 * pkPunishOption.
 */
package com.dallavan.match.message.pojo;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import app.image.ImageLoader;

public class RoomPkInfoMsg implements Serializable {
    /**
     * 1： 开始PK 2： PK进入惩罚环节 3： 结束PK
     */
    public int msgType;
    /**
     * 0：女女  1：男男
     */
    public int tagFrom;
    public long pkId;
    public int pkMode;
    /**
     * Defaults to -1, so setPunishData matches nothing until a value is received, unless a
     * punishment entry itself carries option -1.
     */
    public int pkPunishOption = -1;
    /**
     * 1: PK送礼 2：只看价值
     */
    public int pkRoomType = -1;
    public String launchRoomId;
    public String redPacketToast;
    public List<PunishBean> pkPunishList;
    public List<RoomPkBean> roomList;
    /**
     * pk 状态时间间隔
     */
    public long stateDuration;
    /**
     * PK时长
     */
    public long tickTime;
    /** PK状态：1：PK中；2：惩罚；3：结束 */
    public int state;
    /** 主持PK WebRtc 进入频道使用的 channelName **/
    public String cname;
    /** 主持PK WebRtc 进入频道使用的 token **/
    public String token;
    /** 主持PK 是否开启跨房连麦开关
     * 0 未开启 1 开启*/
    public int crossHostSwitch;
    /**
     * pk 结束时间戳
     */
    public long expireTime;
    /**
     * pk 本地开始时间戳
     */
    public long startLocalTime;
    /** PK获得的数值 */
    public long winCoins;

    /**
     * Converts each bean's numeric roomId to a string, compares it with the given id and returns
     * the first match. For example, ids 101 and 202 looked up with "101" give the 101 bean; a null
     * list, an empty list or a null id gives null.
     */
    public RoomPkBean getSelfRoomBean(String roomId) {
        if (roomList != null) {
            for (RoomPkBean bean : roomList) {
                if (TextUtils.equals(String.valueOf(bean.roomId), roomId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first bean whose id differs from the given one, so ids 101 and 202 with "101"
     * give the 202 bean. A null id returns the first bean, and a list in which every bean matches
     * returns null.
     */
    public RoomPkBean getOtherRoomBean(String roomId) {
        if (roomList != null) {
            for (RoomPkBean bean : roomList) {
                if (!TextUtils.equals(String.valueOf(bean.roomId), roomId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to 0 when there is no opponent entry, which is the same code as not muted.
     */
    public int getOtherMuteRoom(String roomId) {
        RoomPkBean otherBean = getOtherRoomBean(roomId);

        return otherBean != null ? otherBean.muteRoomOwner : 0;
    }

    public int getSelfMuteRoom(String roomId) {
        RoomPkBean selfBean = getSelfRoomBean(roomId);

        return selfBean != null ? selfBean.muteRoomOwner : 0;
    }

    /**
     * Returns 0 when roomList is null or holds no other room.
     */
    public int getOtherRoomOwnerId(String roomId) {
        RoomPkBean otherBean = getOtherRoomBean(roomId);

        return otherBean != null ? otherBean.ownerUid : 0;
    }

    /**
     * Applies only the first punishment whose option equals pkPunishOption, loading its image and
     * setting its description. If the list is null or nothing matches, both views are left as they
     * were.
     */
    public void setPunishData(ImageView iconIv, TextView contentTv) {
        if (pkPunishList != null) {
            for (PunishBean bean : pkPunishList) {
                if (pkPunishOption == bean.option) {
                    ImageLoader.loadPicPlaceholder(iconIv, bean.url);
                    contentTv.setText(bean.desc);
                    break;
                }

            }
        }
    }

    public boolean hasPunish() {

        return pkPunishList != null && pkPunishList.size() > 0;
    }

    /**
     * True only for room type 0; the default of -1 reads as false until the field is set.
     */
    public boolean isChatPk() {

        return this.pkRoomType == 0;
    }

    public Boolean isRed(){
        return Boolean.TRUE;
    }

    /**
     * One competing room's side of the PK, with its poll score, senders, supporters, owner and
     * mute state.
     */
    public static class RoomPkBean implements Serializable {
        public String appId;
        public String userId;
        public String nickname;
        public String headImg;
        public long poll;
        public String title;
        /** 0没静音 1我静音 2:对方静音 3:同时静音 */
        public int muteRoomOwner;
        public List<SenderBean> records;
        public long roomId;
        public int streamType;
        public String cover;
        public List<SupportsBean> pkSupporters;// 支持的人
        public int state;
        public int ownerUid;
        public String ownerName;
        public int needPassword;
        public int roomMode;


        public static class SenderBean implements Serializable {
            public String appId;
            public String userId;
            public String nickName;
            public String headImg;
            public long poll;

        }

        public static class SupportsBean implements Serializable {
            public String headImg;

        }

    }

    public static class PunishBean implements Serializable {
        public int option;
        public String desc;
        public String detail;
        public String url;

    }

}
