/*
 * Acts as the single shared gateway from the room screens to the room HTTP service, and also
 * builds the action menus shown for microphone seats. Each request method wraps its argument as
 * the business field of a fresh BusinessAo and calls the matching HttpRoomService method. It then
 * passes that call and the caller's callback to RequestBuilder and runs execute, so results reach
 * the caller only through the callback. The service proxy is fetched once from ServiceCache and
 * kept in a static field, which the instance methods and the static ones share. The menu methods
 * read room state from RoomManager and return new ActionItem lists whose order is the order the
 * items are added.
 */
package com.obnotro.app.room.room.data;

import androidx.concurrent.futures.CurrentRoom;
import com.dallavan.match.common.bean.CommonAo;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.obnotro.app.room.R;
import com.obnotro.app.room.game.pk.CreateGamePkAo;
import com.obnotro.app.room.game.pk.GamePkInfo;
import com.obnotro.app.room.game.pk.ListGamePkConfig;
import com.obnotro.app.room.gift.wish.WishGiftAndSupportBean;
import com.obnotro.app.room.home.data.PickAo;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.BlockUserAo;
import com.obnotro.app.room.room.data.Ao.CleanChatAo;
import com.obnotro.app.room.room.data.Ao.ConvertCoinAo;
import com.obnotro.app.room.room.data.Ao.FansListAo;
import com.obnotro.app.room.room.data.Ao.GetAnchorRoleAo;
import com.obnotro.app.room.room.data.Ao.InviteUserAo;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.MessageAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.PickBean;
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo;
import com.obnotro.app.room.room.data.Ao.QueryPickInfoBean;
import com.obnotro.app.room.room.data.Ao.QueryTargetAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.Ao.RoomUserAo;
import com.obnotro.app.room.room.data.Ao.SearchUserAo;
import com.obnotro.app.room.room.micropop.ActionItem;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import model.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineUtilsKt;

import app.network.BaseCallProxy.RequestBuilder;
import app.network.ServiceCache;

public class RoomModel extends BaseModel {

    /**
     * Created lazily by getInstance, and the private constructor leaves that method as the only
     * way to obtain an instance.
     */
    static private RoomModel roomModel;
    /**
     * Filled on the first getServiceInstance call and reused afterwards, including by the two
     * static request methods.
     */
    static private HttpRoomService roomService;

    static public final int CODE_USER_ROLE_NOT_SUPER_MANAGER = 103041004;
    static public final int CODE_ALREADY_OUT_ROOM = 103041005;
    static public final int CODE_KICK_OUT_ROOM = 103041006;
    static public final int CODE_BLACK_LIST = 103041040;

    private RoomModel() {}

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * class lock stops two threads that both saw null from each creating an instance.
     */
    static public RoomModel getInstance() {
        if (null == roomModel) {
            synchronized (RoomModel.class) {
                if (null == roomModel) {
                    roomModel = new RoomModel();
                }
            }
        }
        return roomModel;
    }

    /**
     * Asks ServiceCache only while the cached field is null, so later calls return the stored
     * proxy without another lookup.
     */
    private static HttpRoomService getServiceInstance() {
        if (null == roomService) {
            roomService = ServiceCache.getService(HttpRoomService.class);

        }
        return roomService;
    }

    /**
     * Synchronized on the RoomModel instance, unlike the other request methods, so concurrent
     * enterRoom calls build and dispatch their requests one at a time.
     */
    public synchronized void enterRoom(RoomAo roomAo, RetrofitCallback<RoomBean> retrofitCallback){
        // Returns before any request is built and never invokes the callback, so a caller waiting
        // on it gets no answer. A roomId of "-1" or a null cname stops here, while a null roomId
        // passes because "-1".equals(null) is false.
        if (roomAo == null || "-1".equals(roomAo.roomId) || roomAo.cname == null) {
            return;
        }
        // The room request goes out as the business field of a new wrapper, and every request
        // method below repeats this wrap, call and execute sequence.
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().enterRoom(ao), retrofitCallback).execute();
    }

    /**
     * Same silent guard as enterRoom but without the cname test, so a room with a null cname can
     * still be left.
     */
    public void leaveRoom(RoomAo roomAo, RetrofitCallback<Object> retrofitCallback) {
        if (roomAo == null || "-1".equals(roomAo.roomId)) {
            return;
        }
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().leaveRoom(ao), retrofitCallback).execute();
    }

    /**
     * No guard here or in the other unguarded methods: a null argument just becomes a null
     * business field in the wrapper.
     */
    public void queryRoomSeatInfoList(MemberAo memberAo, RetrofitCallback<List<MicroBean>> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().queryRoomSeatInfoList(ao), retrofitCallback).execute();
    }

    public void queryOfflineSeatUserInfoList(MemberAo memberAo, RetrofitCallback<List<MemberBean>> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().queryOfflineSeatUserInfoList(ao), retrofitCallback).execute();
    }

    /**
     * The callback is typed for a CopyOnWriteArrayList of members rather than a plain List, so the
     * handed list is declared with that concurrent-list type.
     */
    public void queryOnlineRoomUserList(MemberAo memberAo, RetrofitCallback<CopyOnWriteArrayList<MemberBean>> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().queryOnlineRoomUserList(ao), retrofitCallback).execute();
    }

    /**
     * Guarded like leaveRoom. When the guard trips, the Boolean callback is never called, so
     * neither true nor false arrives.
     */
    public void queryUserIsInRoom(RoomAo roomAo ,RetrofitCallback<Boolean> retrofitCallback){
        if (roomAo == null || "-1".equals(roomAo.roomId)) {
            return;
        }
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().queryUserIsInRoom(ao), retrofitCallback).execute();
    }

    /**
     * Guarded like leaveRoom, and a skipped call delivers neither a RoomBean nor an error to the
     * callback.
     */
    public void queryRoomInfo(RoomAo roomAo ,RetrofitCallback<RoomBean> retrofitCallback){
        if (roomAo == null || "-1".equals(roomAo.roomId)) {
            return;
        }
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().queryRoomInfo(ao), retrofitCallback).execute();
    }

    /**
     * Same guard as queryRoomInfo, but the callback receives a list of RoomBean rather than one.
     */
    public void queryUsersRoomInfo(RoomAo roomAo ,RetrofitCallback<List<RoomBean>> retrofitCallback){
        if (roomAo == null || "-1".equals(roomAo.roomId)) {
            return;
        }
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().queryUsersRoomInfo(ao), retrofitCallback).execute();
    }


    public void queryRoomMemberList(MemberAo memberAo, RetrofitCallback<List<MemberBean>> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().queryRoomMemberList(ao), retrofitCallback).execute();
    }

    public void queryAdminList(UserBaseAo userBaseAo,RetrofitCallback<QueryAdminListBean> retrofitCallback){
        BusinessAo<UserBaseAo> ao = new BusinessAo<>();
        ao.business = userBaseAo;
        RequestBuilder.of(getServiceInstance().queryAdminList(ao), retrofitCallback).execute();
    }


    /**
     * Guarded like leaveRoom, so management actions on a room id of "-1" are dropped without a
     * callback.
     */
    public void manageRoomUser(RoomAo roomAo, RetrofitCallback<Object> retrofitCallback){
        if (roomAo == null || "-1".equals(roomAo.roomId)) {
            return;
        }
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().manageRoomUser(ao), retrofitCallback).execute();
    }

    public void updateUserRole(RoomUserAo roomUserAo, RetrofitCallback<Object> retrofitCallback){
        BusinessAo<RoomUserAo> ao = new BusinessAo<>();
        ao.business = roomUserAo;
        RequestBuilder.of(getServiceInstance().updateUserRole(ao), retrofitCallback).execute();
    }

    /**
     * Takes a RoomUserAo and delivers a list of RoomBean, the same result type as
     * queryUsersRoomInfo.
     */
    public void queryUserRole(RoomUserAo roomUserAo, RetrofitCallback<List<RoomBean>> retrofitCallback){
        BusinessAo<RoomUserAo> ao = new BusinessAo<>();
        ao.business = roomUserAo;
        RequestBuilder.of(getServiceInstance().queryUserRole(ao), retrofitCallback).execute();
    }

    /**
     * Takes a RoomAo but, unlike queryRoomInfo, does not test for null or a roomId of "-1", so any
     * value is wrapped and requested.
     */
    public void queryRoomOwnerInfo(RoomAo roomAo, RetrofitCallback<MemberBean> retrofitCallback){
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().queryRoomOwnerInfo(ao), retrofitCallback).execute();
    }

    public void queryFansGuildInfo(RoomAo roomAo, RetrofitCallback<FansDialogBean> retrofitCallback){
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().queryFansGuildInfo(ao), retrofitCallback).execute();
    }

    public void queryFansList(FansListAo fansListAo, RetrofitCallback<FansListBean> retrofitCallback){
        BusinessAo<FansListAo> ao = new BusinessAo<>();
        ao.business = fansListAo;
        RequestBuilder.of(getServiceInstance().queryFansList(ao), retrofitCallback).execute();
    }

    public void pullMsgList(MessageAo messageAo, RetrofitCallback<List<MessageBean>> retrofitCallback){
        BusinessAo<MessageAo> ao = new BusinessAo<>();
        ao.business = messageAo;
        RequestBuilder.of(getServiceInstance().pullMsgList(ao), retrofitCallback).execute();
    }

    /**
     * The result type is a raw Map, so callers read response fields by key without compile-time
     * typing. updateSeatInfo, manageJoinRoom, closeChat, blockUser, isBlockUser and
     * applyOnSeatInfo do the same.
     */
    public void sendMsg(RoomChatCommentAo roomChatCommentAo, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<RoomChatCommentAo> ao = new BusinessAo<>();
        ao.business = roomChatCommentAo;
        RequestBuilder.of(getServiceInstance().sendMsg(ao), retrofitCallback).execute();
    }

    public void kickOutUser(MemberAo memberAo, RetrofitCallback<Object> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().kickOutUser(ao), retrofitCallback).execute();
    }


    public void queryOnMicUsersByChannel(MemberAo memberAo, RetrofitCallback<List<MemberBean>> retrofitCallback){
        BusinessAo<MemberAo> ao = new BusinessAo<>();
        ao.business = memberAo;
        RequestBuilder.of(getServiceInstance().queryOnMicUsersByChannel(ao), retrofitCallback).execute();
    }

    public void updateSeatInfo(MicroAo microAo, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<MicroAo> ao = new BusinessAo<>();
        ao.business = microAo;
        RequestBuilder.of(getServiceInstance().updateSeatInfo(ao), retrofitCallback).execute();
    }

    public void queryTargetInfo(QueryTargetAo bean, RetrofitCallback<List<TargetBean>> retrofitCallback){
        BusinessAo<QueryTargetAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryTargetInfo(ao), retrofitCallback).execute();
    }

    /**
     * queryPickInfo and pick share PickAo as their request type but map to different service calls
     * and result types.
     */
    public void queryPickInfo(PickAo bean, RetrofitCallback<QueryPickInfoBean> retrofitCallback){
        BusinessAo<PickAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryPickInfo(ao), retrofitCallback).execute();
    }

    public void pick(PickAo bean, RetrofitCallback<PickBean> retrofitCallback){
        BusinessAo<PickAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().pick(ao), retrofitCallback).execute();
    }

    public void queryOnlineFriends(UserBaseAo bean, RetrofitCallback<List<OnlineFriendBean>> retrofitCallback){
        BusinessAo<UserBaseAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryOnlineFriends(ao), retrofitCallback).execute();
    }

    public void inviteUser(InviteUserAo bean, RetrofitCallback<InviteUserBean> retrofitCallback){
        BusinessAo<InviteUserAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().inviteUser(ao), retrofitCallback).execute();
    }

    public void manageJoinRoom(RoomJoinManageAo bean, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<RoomJoinManageAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().manageJoinRoom(ao), retrofitCallback).execute();
    }

    public void closeChat(RoomAo roomAo, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = roomAo;
        RequestBuilder.of(getServiceInstance().closeChat(ao), retrofitCallback).execute();
    }

    public void blockUser(BlockUserAo bean, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<BlockUserAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().blockUser(ao), retrofitCallback).execute();
    }

    public void isBlockUser(BlockUserAo bean, RetrofitCallback<Map> retrofitCallback){
        BusinessAo<BlockUserAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().isBlockUser(ao), retrofitCallback).execute();
    }

    public void beanConvertCoinConfig(BaseAo bean, RetrofitCallback<List<BeanConvertCoinConfigBean>> retrofitCallback){
        BusinessAo<BaseAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().beanConvertCoinConfig(ao), retrofitCallback).execute();
    }

    public void convertCoin(ConvertCoinAo bean, RetrofitCallback<Integer> retrofitCallback){
        BusinessAo<ConvertCoinAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().convertCoin(ao), retrofitCallback).execute();
    }

    /**
     * Shares QueryLevelInfoAo with queryLevelInfo but calls a different service method and yields
     * a RankInfo4CharmBean.
     */
    public void queryRankInfo4Charm(QueryLevelInfoAo bean, RetrofitCallback<RankInfo4CharmBean> retrofitCallback){
        BusinessAo<QueryLevelInfoAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryRankInfo4Charm(ao), retrofitCallback).execute();

    }


    public void queryWishGiftAndSupport(GetAnchorRoleAo bean, RetrofitCallback<WishGiftAndSupportBean> retrofitCallback){
        BusinessAo<GetAnchorRoleAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryWishGiftAndSupport(ao), retrofitCallback).execute();
    }

    /**
     * Sends a CreateGamePkAo as a query. createGamePk below sends the same type, and both
     * callbacks receive a GamePkInfo.
     */
    public void queryGamePkInfo(CreateGamePkAo bean, RetrofitCallback<GamePkInfo> retrofitCallback){
        BusinessAo<CreateGamePkAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryGamePkInfo(ao), retrofitCallback).execute();
    }

    public void listGamePkConfig(CommonAo bean, RetrofitCallback<ListGamePkConfig> retrofitCallback){
        BusinessAo<CommonAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().listGamePkConfig(ao), retrofitCallback).execute();
    }

    public void createGamePk(CreateGamePkAo bean, RetrofitCallback<GamePkInfo> retrofitCallback){
        BusinessAo<CreateGamePkAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().createGamePk(ao), retrofitCallback).execute();
    }

    public void queryLevelInfo(QueryLevelInfoAo bean, RetrofitCallback<QueryLevelInfoBean> retrofitCallback){
        BusinessAo<QueryLevelInfoAo> ao = new BusinessAo<>();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().queryLevelInfo(ao), retrofitCallback).execute();
    }


    /**
     * Builds its own request from global state instead of taking one: the room comes from
     * CurrentRoom and the user from CoroutineUtilsKt. A current room must therefore be set before
     * calling.
     */
    public void clearChatMsg(RetrofitCallback<Object> simpleInfoRetrofitCallback) {
        BusinessAo<CleanChatAo> ao = new BusinessAo<>();
        CleanChatAo bean = new CleanChatAo();
        // Integer.parseInt requires the stored roomId to be a decimal int string. "12" becomes 12,
        // while an empty or non-numeric id throws NumberFormatException before any request is
        // sent. Unlike the guarded methods, an id of "-1" is not skipped and is sent as -1.
        bean.roomId = Integer.parseInt(CurrentRoom.get().roomId);
        bean.userId = CoroutineUtilsKt.getUserId();
        ao.business = bean;
        RequestBuilder.of(getServiceInstance().clearChatMsg(ao), simpleInfoRetrofitCallback).execute();
    }

    /*search user info*/
    static public void searchUsersInfo(SearchUserAo ao, RetrofitCallback<SearchUserBean> retrofitCallback) {
        // Static, like applyOnSeatInfo, so it can be called without getInstance, and it touches
        // only the shared static service proxy.
        BusinessAo<SearchUserAo> searchUserAo = new BusinessAo<>();
        searchUserAo.business = ao;
        RequestBuilder.of(getServiceInstance().searchUser(searchUserAo), retrofitCallback).execute();
    }

    /**
     * Wraps the MicroAo and sends it to the applyOnSeat service call, while updateSeatInfo sends
     * the same type to a different call.
     */
    static public void applyOnSeatInfo(MicroAo microAo, RetrofitCallback<Map> retrofitCallback) {
        BusinessAo<MicroAo> microAoBusinessAo = new BusinessAo<>();
        microAoBusinessAo.business = microAo;
        RequestBuilder.of(getServiceInstance().applyOnSeat(microAoBusinessAo), retrofitCallback).execute();
    }


    //-------------------房间动作类型配置--------------------
    /**
     * 从非麦上对他人的动作集合
     */
    public List<ActionItem> getActionItemsKickOutRoom() {
        // Each menu builder returns a new ArrayList on every call, so callers may change the
        // result without affecting later menus. This one always holds exactly one item, id 1004.
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(1004, R.string.str_kick_out, R.drawable.live_pop_kickout));
        return list;
    }

    /**
     * 未上麦时候时对自身配置动作集合
     */
    public List<ActionItem> getDefaultMicroActionItems(MicroBean microInfo) {
        // microInfo must not be null because its mute state is read below. A muted seat in a live
        // room gives 2003, 2009, 2001, and an unmuted seat in a non-live room gives 2003, 2006,
        // 2007, 2001.
        List<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem(2003, R.string.str_invite,
                R.drawable.live_pop_invite));
        // The 2006 item is added only when the current room data reports that this is not a live
        // room.
        if (!RoomManager.getInstance().getRoomData().isLiveRoom()) {
            items.add(new ActionItem(2006,
                    R.string.str_lock, R.drawable.live_pop_lock));
        }

        // Exactly one of 2009 or 2007 is added, chosen by microInfo.isMute().
        if (microInfo.isMute()) {
            //关闭
            items.add(new ActionItem(2009, R.string.str_turn_on,
                    R.drawable.live_pop_turnon));
        } else {
            items.add(new ActionItem(2007, R.string.str_turn_off,
                    R.drawable.live_pop_turnoff));
        }
        // 2001 always comes last in this menu.
        items.add(new ActionItem(2001, R.string.str_take_mic, R.drawable.live_pop_takemic));
        return items;
    }

    /**
     * 未上麦时候时对锁麦类型自身配置动作集合
     */
    public List<ActionItem> getLockMicroActionItems() {
        // Fixed three-item list that reads no room state: 2003, 2008, 2001 in that order.
        List<ActionItem> items = new ArrayList<>();
        items.add(new ActionItem(2003, R.string.str_invite, R.drawable.live_pop_invite));
        items.add(new ActionItem(2008, R.string.str_unlock, R.drawable.live_pop_unlock));
        items.add(new ActionItem(2001, R.string.str_take_mic, R.drawable.live_pop_takemic));
        return items;
    }

    /**
     * 麦上对自身配置动作集合
     */
    public List<ActionItem> getSelfActionItemsFromSelf(MicroBean memberBean) {
        // Always returns the single item 2002.
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(2002, R.string.str_leave, R.drawable.live_pop_leave));
        return list;
    }

    /**
     * 自身未上麦时候  自身是房主时 两种情况的集合
     */
    public List<ActionItem> getSelfActionItemsFromSelfOwner(MicroBean microBean) {
        // 2002 comes first, then one mute-state item, so a muted seat gives 2002, 2009 and an
        // unmuted one 2002, 2007.
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(2002, R.string.str_leave, R.drawable.live_pop_leave));
        if (microBean.isMute()) {
            list.add(new ActionItem(2009, R.string.str_turn_on, R.drawable.live_pop_turnon));
        } else {
            list.add(new ActionItem(2007, R.string.str_turn_off, R.drawable.live_pop_turnoff));
        }
        return list;
    }


    /**
     * 非上麦对他人的动作集合
     */
    public List<ActionItem> getNotSeatActionItemsFromOwner() {

        // Same single 1004 item as getActionItemsKickOutRoom, in a separate list instance.
        List<ActionItem> list = new ArrayList<>();
        list.add(new ActionItem(1004, R.string.str_kick_out, R.drawable.live_pop_kickout));
        return list;
    }

    /**
     * 麦上对自身及他人的动作集合
     */
    public List<ActionItem> getSeatActionItemsFromOwner(MicroBean microBean) {
        // Either lookup may return null, so each comparison below checks for null before matching
        // its orderNo against the tapped seat.
        List<ActionItem> list = new ArrayList<>();
        MicroBean bossSeat = RoomManager.getInstance().getRoomData().getBossSeatMicroBean();
        MicroBean piceAnchorMicro = RoomManager.getInstance().getRoomData().getAnchorPicedMicoBean();
        // Matching either seat's orderNo leaves out only the 2003 item, and all items below are
        // still added.
        if (bossSeat != null && bossSeat.orderNo == microBean.orderNo) {
            //显示的麦主时，不能邀请
        } else if (piceAnchorMicro != null && piceAnchorMicro.orderNo == microBean.orderNo) {
            //pvp时候不能邀请
        } else {
            list.add(new ActionItem(2003, R.string.str_invite,
                    R.drawable.live_pop_invite));
        }

        // These two are always present, after any 2003. An unmuted seat in a non-live room that
        // matches neither special seat gives 2003, 1004, 2010, 2006, 2007, and the same seat as
        // the boss seat gives 1004, 2010, 2006, 2007.
        list.add(new ActionItem(1004, R.string.str_kick_out, R.drawable.live_pop_kickout));
        list.add(new ActionItem(2010, R.string.str_leave, R.drawable.live_pop_leave));
        // As in getDefaultMicroActionItems, 2006 is offered only outside live rooms.
        if (!RoomManager.getInstance().getRoomData().isLiveRoom()) {
            list.add(new ActionItem(2006, R.string.str_lock, R.drawable.live_pop_lock));
        }
        if (microBean.isMute()) {
            list.add(new ActionItem(2009, R.string.str_turn_on, R.drawable.live_pop_turnon));
        } else {
            list.add(new ActionItem(2007, R.string.str_turn_off, R.drawable.live_pop_turnoff));
        }
        return list;
    }
}
