/*
 * Holds the state of the room the user is in: the seat list, the member list, the chat items, the
 * user's role code, room type flags, pick and order-room state, and the ids in the voice channel.
 * Most queries scan the seats returned by getMicroBeans, count status 1 as occupied, and match the
 * current user by ids from SessionAndViewUtils, RoomManager or CurrentRoom. When no seats are
 * stored, getMicroBeans builds a fresh default list on each call, so changes to that list are not
 * kept. addChatMessages drops repeated items, appends the rest and posts an EventBus event.
 * destroy clears the lists in place and resets the core fields.
 */
package com.obnotro.app.room.room;

import android.text.TextUtils;

import androidx.concurrent.futures.CurrentRoom;

import app.logproducer.AppContextHolder;

import com.app.activitylib.AppActivityManager;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.RoomPkInfoMsg;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.dallavan.service.activity.IActivityService;
import com.obnotro.app.room.event.Room_MsgRoomChatReceiver;
import com.obnotro.app.room.room.data.Ao.QueryPickInfoBean;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.ChatResMessageMultiItem;
import com.obnotro.app.room.room.data.MemberBean;
import com.obnotro.app.room.room.data.MicroBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomCpGiftBean;
import com.obnotro.app.room.room.rank.RoomContributionBean;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.reflect.AppHelpers;

import kotlinx.coroutines.SessionAndViewUtils;

import locator.ServiceLocator;

/**
 * 房间全局数据管理类
 */
public class RoomData implements Serializable {

    public static final int INT_ROOM_MODE_PRIVATE_ROOM = 2;     // 私人房
    /**
     * Read by isApplyMode and written by setIntTakeMicroMode, which also pushes the value to
     * RoomManager and AppActivityManager. The Integer is unboxed in isApplyMode, so it must not be
     * set to null.
     */
    public Integer INT_TAKE_MICRO_MODE=0;   // 房主设置的抢麦模式
    /**
     * Static, so all RoomData instances share it. setIntMicroListSize changes it, but only default
     * seat lists built after that call have the new length.
     */
    public static int INT_MICRO_LIST_SIZE=10;//上麦的列表数

    public boolean isPunish;    // 该用户是否被惩罚
    /**
     * A null or empty list makes getMicroBeans return generated default seats instead of this
     * field.
     */
    private CopyOnWriteArrayList<MicroBean> microBeans;

    public void setBossSeatUserInfoBean(UserInfoBean bossSeatUserInfoBean) {
        this.bossSeatUserInfoBean = bossSeatUserInfoBean;
    }

    public UserInfoBean getBossSeatUserInfoBean() {
        return bossSeatUserInfoBean;
    }

    private UserInfoBean bossSeatUserInfoBean;
    /**
     * Public and written directly by the voice-channel methods below. userJoinAgoraChannel keeps
     * each id in it at most once.
     */
    public List<String> agoraUserList=new ArrayList<>();//实际在语音频道的人
    /**
     * 获取老板位MicroBean
     *
     * @return
     */
    public MicroBean getBossSeatMicroBean() {
        // Scans the seat list of RoomManager.getInstance().getRoomData(), not necessarily this
        // instance. The match is on userId only, among occupied seats, and the result is null when
        // no boss-seat user is set or that user holds no seat.
        MicroBean microBean = null;
        for (MicroBean oneMicroBean : RoomManager.getInstance().getRoomData().getMicroBeans()) {
            if (null != bossSeatUserInfoBean&&oneMicroBean.status==1) {
                if (null != oneMicroBean.userInfo &&
                        TextUtils.equals(bossSeatUserInfoBean.userId, oneMicroBean.userInfo.userId)) {
                    microBean = oneMicroBean;
                    break;
                }
            }

        }
        return microBean;
    }

    /**
     * 获取房主是否存在麦序
     *
     * @return
     */
    public boolean OwnerSeatInMic() {
        // True when any seat with status 1 holds the userId taken from CurrentRoom.get().
        String userId = CurrentRoom.get().userId;
        List<MicroBean> microBeans = getMicroBeans();
        for (MicroBean microBean : microBeans) {
            MemberBean userInfo = microBean.userInfo;
            if (userInfo != null && microBean.status == 1) {
                boolean b = TextUtils.equals(userInfo.userId, userId);
                if (b) return true;
            }
        }
        return false;
    }



    public boolean selfIsBossSeat() {
        boolean isMe = false;
        if (null == bossSeatUserInfoBean)
            return false;
        // Both appId and userId must match the registered user, so the same userId under another
        // appId does not count as self.
        String appId = bossSeatUserInfoBean.appId;
        String userId = bossSeatUserInfoBean.userId;
        String selfAppId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.appId;
        String selfUserId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
        if (TextUtils.equals(appId, selfAppId) && TextUtils.equals(userId, selfUserId)) {
            isMe = true;
        }
        return isMe;
    }

    private UserInfoBean anchorPickedUserInfoBean;
    private RoomBean roomBean;
    /**
     * isOwner, isRoomOwner and isRoomowner test 2, isOwnerOrAdmin tests 2 or 3, and
     * isShowAttention tests 0 or 1.
     */
    private int identification; //0 未加入 1 已加入 2 房主 3 管理员
    private RoomAo roomAo;//公开房
    private CopyOnWriteArrayList<MemberBean> memberBeans;
    public void setMemberBeans(CopyOnWriteArrayList<MemberBean> list){
        this.memberBeans=list;
    }
    private int micStatus = 0;  //0 没有开启麦序  1 开启麦序

    /**
     * Shared buffer that getAnchorSeatList refills on every call, so a list returned earlier
     * changes when the method runs again.
     */
    public CopyOnWriteArrayList<MicroBean> anchorList = new CopyOnWriteArrayList<>();
    private Integer missMsgId;   // 离开房间的msgId
    private List<ChatResMessageMultiItem> chatResMessageMultiItemList = new ArrayList<>(); // 后台管理公屏bean
    private boolean openMicro = true;// 主要是用来控制这个自己的麦克风开关
    private boolean openVoice = true;// 主要是用来控制这个listener的开关
    public List<TopicDetailData> topicDetailDataList = new ArrayList<>();
    private RoomAo roomSecretAo;    // 私密房
    private RoomAo lastRoomAo;
    private long upMicroTime;
    private boolean videoOk;
    public RoomPkInfoMsg roomPkInfoMsg;     // pk信息
    public static final int STATUS_DEFAULT = 0;//未在麦位上
    public static final int STATUS_ON_THE_SEAT = 1;//在麦位上
    public static final int STATUS_APPLYING = 2;//申请中
    /**
     * Takes one of the ORDERROOMSTATE_ constants below and starts at ORDERROOMSTATE_INTIAL.
     */
    private int orederRoomState = ORDERROOMSTATE_INTIAL;
    public static final int ORDERROOMSTATE_INTIAL = 0;
    public static final int ORDERROOMSTATE_PICKING_ANIMATION_START = 1;
    public static final int ORDERROOMSTATE_PICKING_ANIMATIONEND = 2;
    public static final int ORDERROOMSTATE_HADPICK_ANCHOR = 3;
    public static final int ORDERROOMSTATE_LINKING = 4;
    public static final int ORDERROOMSTATE_PICKING = 5;
    /**
     * Entries are removed only by removeChatMessage, which matches them against a message's string
     * id.
     */
    private LinkedList<Integer> messageIds = new LinkedList<>();
    public RoomCpGiftBean roomCpGiftBean;//CP消息
    private long pickId = -1;
    private QueryPickInfoBean queryPickInfoBean;
    public RoomContributionBean roomContributionBean;

    public RoomContributionBean.ContributionBean getRankDataByUserId(String userId) {
        // Returns null when the id is null, when no contribution data is loaded, or when the user
        // has no rank entry. Ids are compared as strings.
        if (null == userId || null == roomContributionBean || null == roomContributionBean.rankList) {
            return null;
        }
        for (RoomContributionBean.ContributionBean bean : roomContributionBean.rankList) {
            if (TextUtils.equals(bean.userId, userId)) {
                return bean;
            }
        }
        return null;
    }

    public boolean isLiveRoom(){
        // getRoomBean never returns null, so with no room set this compares the type of a blank
        // RoomBean.
        return getRoomBean().type == 3;
    }

    public MicroBean getAnchorPicedMicoBean() {
        MicroBean microBean = null;
        // Works like getBossSeatMicroBean, but matches anchorPickedUserInfoBean and reads the
        // seats through the RoomManager singleton.
        for (MicroBean oneMicroBean : RoomManager.getInstance().getRoomData().getMicroBeans()) {
            if (null != anchorPickedUserInfoBean&&oneMicroBean.status==1) {
                if (null != oneMicroBean.userInfo && TextUtils.equals(anchorPickedUserInfoBean.userId, oneMicroBean.userInfo.userId)) {
                    microBean = oneMicroBean;
                    break;
                }
            }

        }
        return microBean;
    }

    /**
     * 获取除老板位外的麦位列表
     *
     * @return
     */
    public CopyOnWriteArrayList<MicroBean> getAnchorSeatList() {
        // The list is refilled from the current seats instead of being copied, so callers get the
        // same object each time.
        anchorList.clear();
        anchorList.addAll(getMicroBeans());
        // The loop runs backwards so that removing index i does not shift the seats not yet
        // checked. For example, with boss seats at 3 and 4, index 4 is removed first and index 3
        // still points to the right seat.
        for (int i = anchorList.size() - 1; i >= 0; i--) {
            if (anchorList.get(i).isBossSeat()) {
                anchorList.remove(i);
            }
        }
        return anchorList;
    }

    public int getEmptyMicro() {
        // Returns the orderNo of the first seat with status 0, or -1 when every seat has another
        // status. With the default seats this gives 0.
        for (MicroBean microBean : getMicroBeans()) {
            if (microBean.status == 0) {
                return microBean.orderNo;
            }
        }
        return -1;
    }

    /**
     * 判断除第一个麦位外是否至少有一人在麦上
     *
     * @return
     */
    public boolean allAnchorSeatHadLeastOnePerson() {
        boolean isAllHadPerson = false;
        // The seats are copied so that dropping the first one does not change the stored list.
        // remove(0) needs at least one seat, which the default list provides while
        // INT_MICRO_LIST_SIZE is above zero.
        CopyOnWriteArrayList<MicroBean> microList = RoomData.this.getMicroBeans();
        CopyOnWriteArrayList<MicroBean> microBeans = new CopyOnWriteArrayList<>();
        microBeans.addAll(microList);
        microBeans.remove(0);
        // Returns true as soon as any seat after the first is occupied with a user. It does not
        // check that every seat is filled.
        for (MicroBean microBean : microBeans) {
            if (microBean.status == 1 && null != microBean.userInfo) {
                isAllHadPerson = true;
                break;
            }
        }
        return isAllHadPerson;
    }
    public boolean pickAnchorIsRoomOwner(){
        boolean pickAnchor = false;
        MicroBean anchorPickedUserInfoBean = getAnchorPicedMicoBean();
        if (null == anchorPickedUserInfoBean){
           return  false;
        }else {
            // 只检查第一个麦位
            Iterator<MicroBean> iterator = getMicroBeans().iterator();
            if (iterator.hasNext()) {
                MicroBean microBean = iterator.next();
                if (microBean.isOwnerSeat()&&microBean.orderNo == anchorPickedUserInfoBean.orderNo){
                   return true;
                }
            }

        }
        return pickAnchor;
    }

    public boolean orderRoomIs9SeatNum(){
        return roomBean != null &&roomBean.roomMode == 9;
    }
    /**
     * 获取默认的麦序列表
     *
     * @return
     */
    private CopyOnWriteArrayList<MicroBean> getDefaultMicros() {
        // Builds INT_MICRO_LIST_SIZE empty seats numbered 0 upward. With the default size of 10
        // these are orderNo 0 to 9, all STATUS_DEFAULT.
        CopyOnWriteArrayList<MicroBean> microBeans = new CopyOnWriteArrayList<MicroBean>();
        for (int index = 0; index < INT_MICRO_LIST_SIZE; index++) {
            MicroBean microBean = new MicroBean();
            microBean.status = STATUS_DEFAULT;
            microBean.orderNo = index;
            microBeans.add(microBean);
        }
        return microBeans;
    }

    public boolean isMicroMuteByUserId(String userId, String appId) {
        for (MicroBean microBean : getMicroBeans()) {
            // Checks only occupied seats, so a user who is not seated is reported as not muted.
            if (microBean.isSelf(userId, appId) && microBean.status == 1) {
                return microBean.isMute();
            }
        }
        return false;
    }

    public List<MemberBean> getMicroMembers() {
        List<MemberBean> members = new ArrayList<>();
        for (MicroBean microBean : getMicroBeans()) {
            // Adds the userInfo of each occupied seat exactly as stored, a null included, and
            // keeps the seat order.
            if (microBean.status == 1) {
                members.add(microBean.userInfo);
            }
        }
        return members;
    }

    public void setMicroList(CopyOnWriteArrayList<MicroBean> microBeans) {
        this.microBeans = microBeans;
    }

    public void setMicroItem(int index, MicroBean microBean) {
        // Indices at or beyond the size of the stored list, and a null list, are ignored. The
        // generated default seats are never written to here.
        if (microBeans != null && microBeans.size() > index) {
            microBeans.set(index, microBean);
        }
    }

    public void destroy() {
        // The lists are cleared in place, so anyone holding them sees them empty, and
        // getMicroBeans then falls back to default seats. Fields not touched here, such as
        // identification, the picked and boss-seat users and agoraUserList, keep their values.
        roomBean = null;
        roomAo = null;
        if (microBeans != null)
            microBeans.clear();
        if (memberBeans != null)
            memberBeans.clear();
        if (chatResMessageMultiItemList != null)
            chatResMessageMultiItemList.clear();
        openMicro = true;
        openVoice = true;
        if (messageIds != null)
            messageIds.clear();
        missMsgId = null;
        // The game channel refresh runs through the IActivityService from ServiceLocator after the
        // local state is reset.
        ServiceLocator.get(IActivityService.class).refreshGameChannel();

    }

    /**
     * 添加消息
     *
     * @param multiItem
     */
    public void addChatMessages(ChatResMessageMultiItem multiItem) {
        if (null == multiItem) {
            return;
        }
        // Each existing item is compared with the new one, and any match drops the new item. Types
        // 2307 and 2308 are kept to one item each. A type -1 item is dropped when any stored item
        // has the same content. An item is also dropped when it matches the content of a stored
        // item of type 2310.
        for (int i = 0; i < chatResMessageMultiItemList.size(); i++) {
            ChatResMessageMultiItem chatResMessageMultiItem = chatResMessageMultiItemList.get(i);
            int itemType = chatResMessageMultiItem.getItemType();
            if (2307 == itemType && multiItem.getItemType() == 2307){
                return;
            }
            if (multiItem.getItemType() == -1) {
                String content = chatResMessageMultiItem.getChatResMessage().getContent();
                if (null != multiItem.getChatResMessage() && TextUtils.equals(content, multiItem.getChatResMessage().getContent())) {
                    return;
                }

            }
            if (2308 == itemType && multiItem.getItemType() == 2308) {
                return;
            }
            if (2310 == itemType && multiItem.getChatResMessage() != null &&
                    TextUtils.equals(multiItem.getChatResMessage().getContent(), chatResMessageMultiItem.getChatResMessage().getContent())) {
                return;
            }

        }

        // A message flagged as clean empties the list before it is added, so it becomes the only
        // item.
        if (multiItem.getChatResMessage().isClean()) {
            chatResMessageMultiItemList.clear();
        }
        chatResMessageMultiItemList.add(multiItem);

        // The event carries the message's asy field and the clean flag, so receivers know whether
        // to rebuild the list.
        EventBus.getDefault().post(new Room_MsgRoomChatReceiver(multiItem.getChatResMessage().asy, multiItem.getChatResMessage().isClean()));
    }

    public void removeChatMessage(ChatResMessageMultiItem multiItem) {
        String msgId = multiItem.getChatResMessage().getMsgId();
        // Blank ids and the literal string "null" are skipped. Other ids are compared as text with
        // each stored Integer, so "42" matches 42, and only the first match is removed.
        if (!TextUtils.isEmpty(msgId) && !TextUtils.equals("null", msgId)) {
            for (Iterator<Integer> it = messageIds.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(String.valueOf(it.next()), msgId)) {
                    it.remove();
                    break;
                }
            }
        }
        // The item is removed from the list even when no id matched.
        chatResMessageMultiItemList.remove(multiItem);
    }

    public MicroBean getMicroBean(MemberBean memberBean) {
        // Returns the occupied seat whose user is this member. Otherwise it returns a new seat
        // that only wraps the member, which is not added to the list.
        for (MicroBean microBean : getMicroBeans()) {
            if (microBean.status == 1 && memberBean.isSelf(microBean.userInfo.userId, microBean.userInfo.appId)) {
                return microBean;
            }
        }
        MicroBean microBean = new MicroBean();
        microBean.userInfo = memberBean;
        return microBean;
    }

    public boolean isMicroMute() {
        for (MicroBean microBean : getMicroBeans()) {
            // Matches the user from RoomManager.getMyUserId() among occupied seats and returns
            // false when that user holds none.
            if (microBean.isSelf(RoomManager.getMyUserId()) && microBean.status == 1) {
                return microBean.isMute();
            }
        }
        return false;
    }

    /**
     * When unset, builds a new RoomAo on each call from CurrentRoom.get().roomId, or with "-1" when that id
     * is empty. Neither result is stored.
     */
    public RoomAo getRoomAo() {
        if (roomAo == null) {
            String roomId = CurrentRoom.get().roomId;
            if (!TextUtils.isEmpty(roomId)) {
                return new RoomAo(roomId);
            }
            return new RoomAo("-1");
        }
        return roomAo;
    }

    public void setRoomAo(RoomAo roomAo) {
        this.roomAo = roomAo;
    }

    public MemberBean getMemberBerByUserId(String userId) {
        // Returns null when no member list is set or no member has this userId.
        if (memberBeans != null)
            for (MemberBean memberBean : memberBeans) {
                if (TextUtils.equals(memberBean.userId,userId))
                    return memberBean;
            }
        return null;
    }


    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }

    public boolean isInTheRoom() {
        return roomBean != null;
    }

    public RoomBean getRoomBean() {
        // A blank RoomBean stands in for a missing room, so callers can read type or roomMode
        // without a null check. isInTheRoom reads the field directly to tell the two cases apart.
        return roomBean == null? new RoomBean() :roomBean;
    }

    public CopyOnWriteArrayList<MicroBean> getMicroBeans() {
        // The default list is created anew on every call, so status changes made to it, for
        // example by downMicroSelf, are gone on the next call.
        return microBeans != null && !microBeans.isEmpty()?microBeans:getDefaultMicros();
    }

    public void setIntMicroListSize(int size){
        INT_MICRO_LIST_SIZE = size;
    }

    public CopyOnWriteArrayList<MemberBean> getMemberBeans() {
        // The empty list returned when none is set is not stored, so adding to it has no effect.
        return memberBeans == null ? new CopyOnWriteArrayList<MemberBean>() : memberBeans;
    }

    public void changeJoin() {
        // Switches 0 to 1 and any other code to 0. An owner (2) or an admin (3) therefore becomes
        // 0.
        identification = getIdentification() == 0 ?1:0;
    }

    public boolean unJoin() {
        return identification == 0;
    }


    public int getMicroOrderNo(String userId) {
        for (MicroBean microBean : getMicroBeans()) {
            // Returns the orderNo of the occupied seat holding this userId, or -1 when there is
            // none.
            if (microBean.status == 1 && TextUtils.equals(microBean.userInfo.userId, userId)) {
                return microBean.orderNo;
            }
        }
        return -1;
    }

    public int getMicroOrderNoByUid(int uid) {
        for (MicroBean microBean : getMicroBeans()) {
            // Same as getMicroOrderNo, but matches the numeric uid of the seated user.
            if (microBean.status == 1 && microBean.userInfo.uid == uid) {
                return microBean.orderNo;
            }
        }
        return -1;
    }

    /**
     * 是否已在角色位置上
     *
     * @return
     */
    public boolean isOnTheLink() {
        for (MicroBean microBean : getMicroBeans()) {
            // True only when the current user from RoomManager holds a seat with status 1. A seat
            // that is still applying (status 2) does not count.
            if (microBean.userInfo != null && microBean.isSelf(RoomManager.getMyUserId()) && microBean.status == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPeopleOnMic() {
        return getMicroMembers().size() > 0;
    }

    public void setPunishState(boolean isPunish) {
        this.isPunish = isPunish;
    }

    public boolean isPunish() {
        return isPunish;
    }

    public MemberBean refreshMyMember() {
        // Updates gender and avatar on the matching member entry in place from the registered
        // user, matching both userId and appId. Returns that entry, or null when there is no user
        // info or no match.
        UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        if (null == userInfo) {
            return null;
        }
        List<MemberBean> memberBeans = getMemberBeans();
        for (MemberBean memberBean : memberBeans) {
            if (memberBean.isSelf(userInfo.userId, userInfo.appId)) {
                memberBean.gender = userInfo.sex;
                memberBean.avatarUrl = userInfo.headImg;
                return memberBean;
            }
        }
        return null;
    }

    public List<String> getAgoraUserList(){
        return agoraUserList;
    }
    /**
     * 刷新自己的信息
     */
    public MicroBean refreshMyUserInfo() {
        UserInfoBean userInfo = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo;
        if (null == userInfo) {
            return null;
        }
        List<MicroBean> microList = getMicroBeans();
        for (MicroBean microBean : microList) {
            // Matches by userId among occupied seats, without appId, and changes the seat's
            // userInfo in place.
            if (microBean.status == 1 && TextUtils.equals(microBean.userInfo.userId, userInfo.userId)) {
                microBean.userInfo.gender = userInfo.sex;
                microBean.userInfo.avatarUrl = userInfo.headImg;
                return microBean;
            }
        }
        return null;
    }

    public boolean isOpenMicro() {
        return openMicro;
    }

    public void setOpenMicro(boolean isOpenMicro) {
        openMicro = isOpenMicro;
    }

    public int getMicStatus() {
        return micStatus;
    }


    public void setMicStatus(int status) {
        micStatus = status;
    }

    public void downMicroSelf() {
        for (MicroBean microBean : getMicroBeans()) {
            // Only the first occupied seat of the current user is freed. The seat keeps its
            // userInfo, and only its status goes back to 0.
            if(microBean.userInfo != null && TextUtils.equals(microBean.userInfo.userId, RoomManager.getMyUserId()) && microBean.status == 1){
                microBean.status = 0;
                break;
            }
        }
    }

    public void setIntTakeMicroMode(Integer INTTAKEMICROMODE) {
        INT_TAKE_MICRO_MODE = INTTAKEMICROMODE;
        RoomManager.getInstance().setTakeMicMode(INTTAKEMICROMODE);
        AppActivityManager.Holder.INSTANCE.applyStatus = INTTAKEMICROMODE;
    }

    public boolean isApplyMode() {
        // Mode 1 means seats are taken by application. Any other value, 0 included, is treated as
        // not apply mode.
        return INT_TAKE_MICRO_MODE == 1;
    }
    public boolean isOwner() {
        return identification == 2;
    }
    public boolean isChatRoom() {
        return getRoomBean().type == 0;
    }

    public boolean isOrderRoom() {
        return getRoomBean().type == 1;
    }

    public boolean isOwnerOrAdmin() {
        return identification == 2 || identification == 3;
    }

    public boolean isOpenVoice() {
        return openVoice;
    }

    public void setOpenVoice(boolean isOpenVoice) {
        openVoice = isOpenVoice;
    }



    /**
     * Same test as isOwner and isRoomOwner.
     */
    public boolean isRoomowner(){
         return identification == 2 ;

    }

    public boolean isShowAttention() {
        return identification == 0 || identification == 1;
    }

    public boolean isPrivateRoom(){
        // Compares with INT_ROOM_MODE_PRIVATE_ROOM (2). A missing room falls back to the blank
        // RoomBean from getRoomBean.
        return getRoomBean().roomMode == INT_ROOM_MODE_PRIVATE_ROOM;
    }

    public RoomAo getLastRoomAo() {
        // Returns the last room only when it has a non-empty id other than "-1", the placeholder
        // id that getRoomAo uses, and null otherwise.
        if (lastRoomAo != null && !TextUtils.isEmpty(lastRoomAo.roomId) && !TextUtils.equals(lastRoomAo.roomId, "-1")) {
            return lastRoomAo;
        }
        return null;
    }

    public boolean isRoomOwner() {
        return identification == 2;
    }

    public List<ChatResMessageMultiItem> getChatResMessageMultiItemList() {
        // Returns the live list when it is set, so changes made by callers also change this state.
        return chatResMessageMultiItemList == null ? new ArrayList<ChatResMessageMultiItem>() : chatResMessageMultiItemList;
    }

    public void setChatResMessageMultiItemList(List<ChatResMessageMultiItem> list) {
        this.chatResMessageMultiItemList = list;
    }
    public boolean isCPLiveRoom(){
        // Requires type 3 and roomMode of at least 2. For example, type 3 with roomMode 2 is a CP
        // live room, and type 3 with roomMode 1 is not.
        return  getRoomBean().type == 3 && getRoomBean().roomMode > 1;
    }
    public boolean isCPRoom(){
        return  getRoomBean().type == 2;
    }
    public boolean isVideoOk() {
        return videoOk;
    }

    public void setVideoOk(boolean isOk) {
        videoOk = isOk;
    }

    public long getUpMicroTime() {
        return upMicroTime;
    }

    public void saveUpMicroTime() {
        // Records the time in wall-clock milliseconds, so later differences follow changes to the
        // device clock.
        upMicroTime = System.currentTimeMillis();
    }

    public RoomPkInfoMsg getRoomPkInfoMsg() {
        return roomPkInfoMsg;
    }

    public void setPkInfo(RoomPkInfoMsg roomPkInfoMsg) {
        this.roomPkInfoMsg = roomPkInfoMsg;
    }

    public void setPKMatchState(boolean isMatched) {

    }

    public int getOrederRoomState() {
        return orederRoomState;
    }

    public void setOrederRoomState(int orederRoomState) {
        this.orederRoomState = orederRoomState;
    }

    public UserInfoBean getAnchorPickedUserInfoBean() {
        return anchorPickedUserInfoBean;
    }
    public void setAnchorPickedUserInfoBean(UserInfoBean userInfoBean){
        this.anchorPickedUserInfoBean = userInfoBean;
        if (null == userInfoBean){
            AppHelpers.strippedDebugLog();
        }else {
            AppHelpers.strippedDebugLog();
        }

    }

    public boolean selfIsAnchorPicked() {
        if (null == anchorPickedUserInfoBean) {
            return false;
        }
        String appId = anchorPickedUserInfoBean.appId;
        String userId = anchorPickedUserInfoBean.userId;
        // Same test as selfIsBossSeat, applied to the picked anchor: both appId and userId must
        // match the registered user.
        String selfAppId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.appId;
        String selfUserId = SessionAndViewUtils.getRegisterBean(AppContextHolder.context).userInfo.userId;
        if (TextUtils.equals(appId, selfAppId) && TextUtils.equals(userId, selfUserId)) {
            return true;
        }
        return false;
    }

    public boolean userIsInAgoraChannel(String userId){
        // Matches with TextUtils.equals, so a null id matches a stored null.
        for (String user_Id : agoraUserList) {
            if(TextUtils.equals(user_Id, userId)){
                return true;
            }
        }
        return false;
    }
    public void userJoinAgoraChannel(String userId){

        // Skips ids already present, which keeps each id in the list at most once.
        if(!agoraUserList.contains(userId)) {
            agoraUserList.add(userId);
        }
    }

    public void deleteUserInAgoraChannel(String userId){

        // The scan only checks that the id is present. remove(Object) then deletes its first
        // occurrence, which is the only one while ids are added through userJoinAgoraChannel.
        for (int i = agoraUserList.size() -1;i >= 0;i--){
            if(TextUtils.equals(userId, agoraUserList.get(i))) {
                agoraUserList.remove(userId);
                break;
            }
        }
    }

    /**
     * Needs an owner seat with status 1 whose user id equals SessionAndViewUtils.getUserId().
     */
    public boolean selfIsMasterSeat() {
        boolean isOwner =false;
        List<MicroBean> microBeans = getMicroBeans();
        for (MicroBean microBean : microBeans) {
            if (microBean.isOwnerSeat()){
                MemberBean userInfo = microBean.userInfo;
                if (null != userInfo&&microBean.status == 1&&TextUtils.equals(userInfo.userId, SessionAndViewUtils.getUserId())) {
                    isOwner = true;
                    break;
                }
            }
        }
        return isOwner;
    }
    /**
     * Identifies the current user through SessionAndViewUtils.getUserId(), while OwnerSeatInMic
     * uses the user id from CurrentRoom.
     */
    public boolean selfIsOwnerSeat() {
        boolean isOwner =false;
        List<MicroBean> microBeans = getMicroBeans();
        for (MicroBean microBean : microBeans) {
            if (microBean.isOwnerSeat()){
                MemberBean userInfo = microBean.userInfo;
                if (null != userInfo&&microBean.status == 1&&TextUtils.equals(userInfo.userId, SessionAndViewUtils.getUserId())) {
                    isOwner = true;
                    break;
                }
            }
        }
        return isOwner;
    }
    /**
     * 判断房主位置是否有人在麦上
     * @return
     */
    public boolean isOwnerSeatHadPerson(){
        boolean isOwnerSeatHadPerson = false;
        List<MicroBean> microBeans = getMicroBeans();
        for (MicroBean microBean : microBeans) {
            // Any owner seat that is occupied with a user counts, whoever the user is.
            if (microBean.isOwnerSeat()) {
                if (null !=  microBean .userInfo&& microBean.status == 1){
                    isOwnerSeatHadPerson = true;
                    break;
                }
            }
        }
        return isOwnerSeatHadPerson;
    }

    /**
     * 返回cp房间是否有主播在麦上
     * @return
     */
    public boolean cpRoomHadAnchor(){
        boolean cpRoomHadAnchor = false;
        List<MicroBean> microBeans = getMicroBeans();
        for (MicroBean microBean : microBeans) {
                // A seat counts as an anchor when its role is 3, it is occupied and it has a user.
                if (microBean.role == 3&&microBean.status == 1){
                    if (null !=  microBean.userInfo ){
                        cpRoomHadAnchor = true;
                        break;
                    }
                }

           }
        return cpRoomHadAnchor;
    }

    public RoomCpGiftBean getRoomCpGiftBean() {
        return roomCpGiftBean;
    }

    public void setRoomCpGiftBean(RoomCpGiftBean roomCpGiftBean) {
        this.roomCpGiftBean = roomCpGiftBean;
    }

    public long getPickId() {
        // Starts at -1 and changes only through setPickId.
        return pickId;
    }

    public void setPickId(long pickId) {
        this.pickId = pickId;
    }

    public QueryPickInfoBean getQueryPickInfoBean() {
        return queryPickInfoBean;
    }

    public void setQueryPickInfoBean(QueryPickInfoBean queryPickInfoBean) {
        this.queryPickInfoBean = queryPickInfoBean;
    }
}
