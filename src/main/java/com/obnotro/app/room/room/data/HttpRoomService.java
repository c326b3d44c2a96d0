package com.obnotro.app.room.room.data;

import com.app.activitylib.game.RoomGameAo;
import com.app.activitylib.game.RoomGameBean;
import com.dallavan.match.common.bean.CommonAo;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.match.message.pojo.PickGiftBean;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.RoomInviteStart;
import com.dallavan.match.message.pojo.TopicDetailData;
import com.obnotro.app.room.filter.AllFilterBean;
import com.obnotro.app.room.filter.FilterAo;
import com.obnotro.app.room.game.pk.CreateGamePkAo;
import com.obnotro.app.room.game.pk.GamePkInfo;
import com.obnotro.app.room.game.pk.ListGamePkConfig;
import com.obnotro.app.room.gift.wish.WishGiftAndSupportBean;
import com.obnotro.app.room.home.data.PickAo;
import com.obnotro.app.room.level.Room_RoomLevelAo;
import com.obnotro.app.room.level.Room_RoomLevelBean;
import com.obnotro.app.room.login.Room_QueryRouterDomainsAo;
import com.obnotro.app.room.login.Room_QueryRouterDomainsBean;
import com.obnotro.app.room.mine.data.Room_RoomBonusAo;
import com.obnotro.app.room.mine.data.Room_RoomBonusBean;
import com.obnotro.app.room.mine.data.Room_RoomThemeAo;
import com.obnotro.app.room.mine.data.Room_RoomThemeBean;
import com.obnotro.app.room.pk.CreatePkGameAo;
import com.obnotro.app.room.pk.QueryPkAo;
import com.obnotro.app.room.pk.VotePkGameAo;
import com.obnotro.app.room.pk.bean.BattleTimeBean;
import com.obnotro.app.room.room.applyer.ApplyerBean;
import com.obnotro.app.room.room.data.Ao.BlockUserAo;
import com.obnotro.app.room.room.data.Ao.ChangeRoomTypeAo;
import com.obnotro.app.room.room.data.Ao.CleanChatAo;
import com.obnotro.app.room.room.data.Ao.ConvertCoinAo;
import com.obnotro.app.room.room.data.Ao.FansListAo;
import com.obnotro.app.room.room.data.Ao.GatherAO;
import com.obnotro.app.room.room.data.Ao.GetAnchorRoleAo;
import com.obnotro.app.room.room.data.Ao.GhostReport;
import com.obnotro.app.room.room.data.Ao.InviteUserAo;
import com.obnotro.app.room.room.data.Ao.MatchRoomAo;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.Ao.MessageAo;
import com.obnotro.app.room.room.data.Ao.MicroAo;
import com.obnotro.app.room.room.data.Ao.PickBean;
import com.obnotro.app.room.room.data.Ao.QueryApplyerAo;
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo;
import com.obnotro.app.room.room.data.Ao.QueryPickInfoBean;
import com.obnotro.app.room.room.data.Ao.QueryTargetAo;
import com.obnotro.app.room.room.data.Ao.ReportUserAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.RoomChatCommentAo;
import com.obnotro.app.room.room.data.Ao.RoomJoinManageAo;
import com.obnotro.app.room.room.data.Ao.RoomUserAo;
import com.obnotro.app.room.room.data.Ao.SearchRoomAo;
import com.obnotro.app.room.room.data.Ao.SearchUserAo;
import com.obnotro.app.room.room.data.Ao.TagAo;
import com.obnotro.app.room.room.data.Ao.TopicAo;
import com.obnotro.app.room.room.data.Ao.UpdateApplyerAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.dallavan.match.common.user.UserGlobals;
import http.RequestHeaders;
import http.PostRequest;

import stream.RxFlowable;

/**
 * Every call here posts to the same path "/". Only the appId and method header pair tells the
 * calls apart, so the two values in a pair must stay matched, and no two methods may share a pair.
 * Each call takes one BusinessAo wrapping its own request type and returns an RxFlowable of a
 * wrapper. Most calls use MiddleBaseDataWrapper and a few use RoomDataWrapper. Changing a call's
 * wrapper changes how every caller has to unpack the result.
 */
public interface HttpRoomService {

    /**
     * The result is an untyped Map, so callers read its entries by key.
     */
    @RequestHeaders({"appId:v.v.r.sendMsg", "method:sendMsg"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> sendMsg(@UserGlobals BusinessAo<RoomChatCommentAo> businessAo);

    /**
     * The payload is typed as Object, so callers can read no typed fields from it.
     */
    @RequestHeaders({"appId:v.v.r.leaveRoom", "method:leaveRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> leaveRoom(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryRoomInfo", "method:queryRoomInfo"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomBean>> queryRoomInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.matchRoom", "method:matchRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomBean>> matchRoom(@UserGlobals BusinessAo<MatchRoomAo> businessAo);

    /**
     * This returns a RoomDataWrapper, unlike queryRoomInfo and most other calls here, so callers
     * unpack it through that type.
     */
    @RequestHeaders({"appId:v.v.r.updateRoomInfo", "method:updateRoomInfo"})
    @PostRequest("/")
    RxFlowable<RoomDataWrapper<Map>> updateRoomInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    /**
     * The headers send queryUsersRoomState, not the Java name. Renaming this method leaves the
     * request unchanged, but editing the header strings changes which operation is called.
     */
    @RequestHeaders({"appId:v.v.r.queryUsersRoomState", "method:queryUsersRoomState"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<RoomBean>>> queryUsersRoomInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    /**
     * The headers send queryUsersRole, in the plural, while the Java name is queryUserRole. The
     * annotation values are what is sent, not the method name.
     */
    @RequestHeaders({"appId:v.v.r.queryUsersRole", "method:queryUsersRole"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<RoomBean>>> queryUserRole(@UserGlobals BusinessAo<RoomUserAo> businessAo);

    @RequestHeaders({"appId:v.v.r.updateUserRole", "method:updateUserRole"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> updateUserRole(@UserGlobals BusinessAo<RoomUserAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryUserRoomInfo", "method:queryUserRoomInfo"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomBean>> queryUserRoomInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryUserIsInRoom", "method:queryUserIsInRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Boolean>> queryUserIsInRoom(@UserGlobals BusinessAo<RoomAo> businessAo);

    /**
     * Only some of the v.v.r calls carry a module header. Adding or removing one changes the
     * headers sent for that call alone.
     */
    @RequestHeaders({"appId:v.v.r.queryFansGuildInfo", "method:queryFansGuildInfo", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<FansDialogBean>> queryFansGuildInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.pullMsgList", "method:pullMsgList"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<MessageBean>>> pullMsgList(@UserGlobals BusinessAo<MessageAo> businessAo);

    @RequestHeaders({"appId:v.v.r.createRoom", "method:createRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> createRoom(@UserGlobals BusinessAo<RoomAo> businessAo);

    /**
     * Both enterRoom and queryRoomInfo return a RoomBean, but only the header separates entering a
     * room from reading one.
     */
    @RequestHeaders({"appId:v.v.r.enterRoom", "method:enterRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomBean>> enterRoom(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.applyOnSeat", "method:applyOnSeat"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> applyOnSeat(@UserGlobals BusinessAo<MicroAo> businessAo);

    @RequestHeaders({"appId:v.v.r.updateSeatInfo", "method:updateSeatInfo"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> updateSeatInfo(@UserGlobals BusinessAo<MicroAo> businessAo);

    @RequestHeaders({"appId:v.v.r.closeChat", "method:closeChat"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> closeChat(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.checkCreateRoom", "method:checkCreateRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> checkCreateRoom(@UserGlobals BusinessAo<MemberAo> businessAo);

    // 获取已在麦上用户信息
    @RequestHeaders({"appId:v.v.r.queryOnMicUsersByChannel", "method:queryOnMicUsersByChannel"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<MemberBean>>> queryOnMicUsersByChannel(@UserGlobals BusinessAo<MemberAo> businessAo);

    // 邀请观众上麦
    @RequestHeaders({"appId:v.v.r.inviteUser", "method:inviteUser"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<InviteUserBean>> inviteUser(@UserGlobals BusinessAo<InviteUserAo> businessAo);

    @RequestHeaders({"appId:v.v.r.kickOutUser", "method:kickOutUser"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> kickOutUser(@UserGlobals BusinessAo<MemberAo> businessAo);

    /**
     * The declared result is a CopyOnWriteArrayList rather than a List, and callers get that type
     * through this signature. Callers may iterate it while it is being changed without a
     * ConcurrentModificationException, so narrowing it to List drops that guarantee for every
     * caller.
     */
    @RequestHeaders({"appId:v.v.r.queryOnlineRoomUserList", "method:queryOnlineRoomUserList"})
    @PostRequest("/")
    RxFlowable<RoomDataWrapper<CopyOnWriteArrayList<MemberBean>>> queryOnlineRoomUserList(@UserGlobals BusinessAo<MemberAo> businessAo);

    @RequestHeaders({"appId:v.v.r.manageRoomUser", "method:manageRoomUser"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> manageRoomUser(@UserGlobals BusinessAo<RoomAo> businessAo);


    @RequestHeaders({"appId:v.v.r.queryTopic", "method:queryTopic"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<TopicBean>>> queryTopic(@UserGlobals BusinessAo<TopicAo> businessAo);


    /**
     * The result payload is a single Integer, not the updated topic.
     */
    @RequestHeaders({"appId:v.v.r.updateRoomTopic", "method:updateRoomTopic"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Integer>> updateRoomTopic(@UserGlobals BusinessAo<TopicAo> businessAo);

    /**
     * Like queryOnlineRoomUserList and queryOfflineSeatUserInfoList, the member list comes back in
     * a RoomDataWrapper, not a MiddleBaseDataWrapper.
     */
    @RequestHeaders({"appId:v.v.r.queryRoomMemberList", "method:queryRoomMemberList"})
    @PostRequest("/")
    RxFlowable<RoomDataWrapper<List<MemberBean>>> queryRoomMemberList(@UserGlobals BusinessAo<MemberAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryOfflineSeatUserInfoList", "method:queryOfflineSeatUserInfoList"})
    @PostRequest("/")
    RxFlowable<RoomDataWrapper<List<MemberBean>>> queryOfflineSeatUserInfoList(@UserGlobals BusinessAo<MemberAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryRoomSeatInfoList", "method:queryRoomSeatInfoList"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<MicroBean>>> queryRoomSeatInfoList(@UserGlobals BusinessAo<MemberAo> businessAo);

    @RequestHeaders({"appId:v.v.r.privateChatCallback", "method:privateChatCallback"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> privateChatCallback(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.querySeatCounterList", "method:querySeatCounterList", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<RoomCalBean>>> querySeatCounterList(@UserGlobals BusinessAo<PickAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryVmPickGift", "method:queryVmPickGift", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<RoomCpGiftBean>>> queryVmPickGift(@UserGlobals BusinessAo<PickAo> businessAo);

    @RequestHeaders({"appId:v.v.r.querySelectedTopic", "method:querySelectedTopic"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<TopicDetailData>>> querySelectedTopic(@UserGlobals BusinessAo<TopicAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryPickInfo", "method:queryPickInfo", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<QueryPickInfoBean>> queryPickInfo(@UserGlobals BusinessAo<PickAo> businessAo);

    /**
     * pick and appendPick share PickAo and differ only in their headers and result types: PickBean
     * here, and PickGiftBean for appendPick.
     */
    @RequestHeaders({"appId:v.v.r.pick", "method:pick", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<PickBean>> pick(@UserGlobals BusinessAo<PickAo> businessAo);

    @RequestHeaders({"appId:v.v.r.appendPick", "method:appendPick", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<PickGiftBean>> appendPick(@UserGlobals BusinessAo<PickAo> businessAo);

    @RequestHeaders({"appId:v.v.r.gatherUser", "method:gatherUser"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomInviteStart>> gatherUser(@UserGlobals BusinessAo<GatherAO> businessAo);

    /**
     * This takes the same GatherAO and returns the same RoomInviteStart as gatherUser. Only the
     * header decides whether a gather is started or just read.
     */
    @RequestHeaders({"appId:v.v.r.queryGatherInfo", "method:queryGatherInfo"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomInviteStart>> queryGatherInfo(@UserGlobals BusinessAo<GatherAO> businessAo);

    @RequestHeaders({"appId:v.v.r.accessRoomCallBack", "method:accessRoomCallBack"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> accessRoomCallBack(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryApplySeatQueue", "method:queryApplySeatQueue"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<ApplyerBean>> queryApplySeatQueue(@UserGlobals BusinessAo<QueryApplyerAo> businessAo);

    @RequestHeaders({"appId:v.v.r.updateApplySeatQueue", "method:updateApplySeatQueue"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> updateApplySeatQueue(@UserGlobals BusinessAo<UpdateApplyerAo> businessAo);

    /**
     * This also returns a RoomDataWrapper, with an untyped Map as its payload.
     */
    @RequestHeaders({"appId:v.v.r.manageJoinRoom", "method:manageJoinRoom"})
    @PostRequest("/")
    RxFlowable<RoomDataWrapper<Map>> manageJoinRoom(@UserGlobals BusinessAo<RoomJoinManageAo> businessAo);

    /**
     * The same Room_RoomBonusAo is the request type for takeBonus, so a field added for one is
     * sent by both.
     */
    @RequestHeaders({"appId:v.v.r.queryRoomBonusDetail", "method:queryRoomBonusDetail"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Room_RoomBonusBean>> queryRoomBonusDetail(@UserGlobals BusinessAo<Room_RoomBonusAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryRoomLevelDetail", "method:queryRoomLevelDetail"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Room_RoomLevelBean>> queryRoomLevelDetail(@UserGlobals BusinessAo<Room_RoomLevelAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryRoomOwnerInfo", "method:queryRoomOwnerInfo", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<MemberBean>> queryRoomOwnerInfo(@UserGlobals BusinessAo<RoomAo> businessAo);

    @RequestHeaders({"appId:v.v.r.changeRoomType", "method:changeRoomType", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> changeRoomType(@UserGlobals BusinessAo<ChangeRoomTypeAo> businessAo);

    @RequestHeaders({"appId:v.v.r.ghostReport", "method:ghostReport", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> ghostReport(@UserGlobals BusinessAo<GhostReport> businessAo);

    /**
     * The request type is CleanChatAo, not the RoomAo that closeChat uses.
     */
    @RequestHeaders({"appId:v.v.r.clearChatMsg", "method:clearChatMsg"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> clearChatMsg(@UserGlobals BusinessAo<CleanChatAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryAdminList", "method:queryAdminList", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<QueryAdminListBean>> queryAdminList(@UserGlobals BusinessAo<UserBaseAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryOnlineFriends", "method:queryOnlineFriends", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<OnlineFriendBean>>> queryOnlineFriends(@UserGlobals BusinessAo<UserBaseAo> businessAo);

    @RequestHeaders({"appId:v.v.r.queryFansList", "method:queryFansList", "module:vivalive-voice-room"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<FansListBean>> queryFansList(@UserGlobals BusinessAo<FansListAo> businessAo);

    /**
     * This is the only call under v.ms.config, and it sends method query4ServerMock. The name
     * getTags exists only on the Java side. It takes a TagAo and returns a list of ConfigBean, not
     * a tag type.
     */
    @RequestHeaders({ "appId:v.ms.config", "method:query4ServerMock", "module:vivalive-ms"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<ConfigBean>>> getTags(@UserGlobals BusinessAo<TagAo> businessAo);


    /**
     * This is sent under the anchor module with a v.a appId, unlike the room search below.
     */
    @RequestHeaders({"appId:v.a.searchUser", "method:searchUser", "module:vivalive-anchor"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<SearchUserBean>> searchUser(@UserGlobals BusinessAo<SearchUserAo> businessAo);


    @RequestHeaders({"appId:v.a.queryFilterOfList", "method:queryFilterOfList", "module:vivalive-anchor"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<AllFilterBean>> queryFilterOfList(@UserGlobals BusinessAo<FilterAo> businessAo);

    /**
     * searchRoom returns a single RoomBean, not a list.
     */
    @RequestHeaders({ "appId:v.v.r.searchRoom", "method:searchRoom"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomBean>> searchRoom(@UserGlobals BusinessAo<SearchRoomAo> businessAo);

    @RequestHeaders({"appId:v.a.level.queryLevelInfo", "method:queryLevelInfo", "module:vivalive-anchor"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<QueryLevelInfoBean>> queryLevelInfo(@UserGlobals BusinessAo<QueryLevelInfoAo> businessAo);

    /**
     * The request and result types are the Room_-prefixed login beans, sent under the ms module.
     */
    @RequestHeaders({"appId:v.ms.queryRouterDomains", "method:queryRouterDomains", "module:vivalive-ms"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Room_QueryRouterDomainsBean>> queryRouterDomains(@UserGlobals BusinessAo<Room_QueryRouterDomainsAo> businessAo);

    /**
     * This takes a plain BaseAo with no request-specific fields and returns the list of conversion
     * options.
     */
    @RequestHeaders({"appId:v.ac.beanConvertCoinConfig", "method:beanConvertCoinConfig", "module:vivalive-account"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<BeanConvertCoinConfigBean>>> beanConvertCoinConfig(@UserGlobals BusinessAo<BaseAo> businessAo);

    /**
     * The result payload is a single Integer, not a bean.
     */
    @RequestHeaders({"appId:v.ac.convertCoin", "method:convertCoin", "module:vivalive-account"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Integer>> convertCoin(@UserGlobals BusinessAo<ConvertCoinAo> businessAo);

    /**
     * isBlockUser and blockUser take the same BlockUserAo and return a Map. Only the header
     * strings separate a status query from the block action itself, so a swapped header would
     * block instead of ask.
     */
    @RequestHeaders({"appId:v.u.isBlockUser", "method:isBlockUser", "module:user"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> isBlockUser(@UserGlobals BusinessAo<BlockUserAo> businessAo);

    @RequestHeaders({"appId:v.u.blockUser", "method:blockUser", "module:user"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> blockUser(@UserGlobals BusinessAo<BlockUserAo> businessAo);

    @RequestHeaders({"appId:v.u.reportUser", "method:reportUser", "module:user"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> reportUser(@UserGlobals BusinessAo<ReportUserAo> businessAo);


    /**
     * This reuses QueryLevelInfoAo, the request type of queryLevelInfo, even though it is sent
     * under the statistic module.
     */
    @RequestHeaders({"appId:v.statis.queryRankInfo4Charm", "method:queryRankInfo4Charm", "module:vivalive-statistic"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RankInfo4CharmBean>> queryRankInfo4Charm(@UserGlobals BusinessAo<QueryLevelInfoAo> queryLevelInfoAoBusinessAo);

    @RequestHeaders({"appId:v.acti.vote", "method:vote", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<PkInfoMessage>> vote(@UserGlobals BusinessAo<VotePkGameAo> businessAo);

    @RequestHeaders({"appId:v.acti.createPkGame", "method:createPkGame", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<PkInfoMessage>> createPkGame(@UserGlobals BusinessAo<CreatePkGameAo> businessAo);

    @RequestHeaders({"appId:v.acti.queryPkInfo", "method:queryPkInfo", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<PkInfoMessage>> queryPkInfo(@UserGlobals BusinessAo<QueryPkAo> businessAo);

    /**
     * This shares QueryPkAo with queryPkInfo but returns a list of BattleTimeBean instead of a
     * PkInfoMessage.
     */
    @RequestHeaders({"appId:v.acti.queryPersonalPkTimeOption", "method:queryPersonalPkTimeOption", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<BattleTimeBean>>> queryPersonalPkTimeOption(@UserGlobals BusinessAo<QueryPkAo> businessAo);

    /**
     * queryRoomTheme and useRoomTheme share Room_RoomThemeAo. The query returns a list of themes,
     * while the use call returns only an untyped payload.
     */
    @RequestHeaders({"appId:v.ac.queryRoomTheme", "method:queryRoomTheme", "module:vivalive-account"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<List<Room_RoomThemeBean>>> queryRoomTheme(@UserGlobals BusinessAo<Room_RoomThemeAo> businessAo);

    @RequestHeaders({"appId:v.ac.useRoomTheme", "method:useRoomTheme", "module:vivalive-account"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Object>> useRoomTheme(@UserGlobals BusinessAo<Room_RoomThemeAo> businessAo);

    @RequestHeaders({"appId:v.statis.queryWishGiftAndSupport", "method:queryWishGiftAndSupport", "module:vivalive-statistic"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<WishGiftAndSupportBean>> queryWishGiftAndSupport(@UserGlobals BusinessAo<GetAnchorRoleAo> businessAo);

    // 领取奖励
    @RequestHeaders({"appId:v.v.r.takeBonus", "method:takeBonus"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<Map>> takeBonus(@UserGlobals BusinessAo<Room_RoomBonusAo> businessAo);

    @RequestHeaders({"appId:v.acti.createGamePk", "method:createGamePk", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<GamePkInfo>> createGamePk(@UserGlobals BusinessAo<CreateGamePkAo> businessAo);

    /**
     * The query reuses CreateGamePkAo, the same request type as createGamePk, and both return
     * GamePkInfo.
     */
    @RequestHeaders({"appId:v.acti.queryGamePkInfo", "method:queryGamePkInfo", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<GamePkInfo>> queryGamePkInfo(@UserGlobals BusinessAo<CreateGamePkAo> businessAo);

    // 游戏配置列表
    @RequestHeaders({"appId:v.acti.listGamePkConfig", "method:listGamePkConfig", "module:vivalive-activity"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<ListGamePkConfig>> listGamePkConfig(@UserGlobals BusinessAo<CommonAo> businessAo);

    // 游戏详情
    @RequestHeaders({"appId:v.game.queryGameDetail", "method:queryGameDetail", "module:vivalive-game"})
    @PostRequest("/")
    RxFlowable<MiddleBaseDataWrapper<RoomGameBean>> queryGameDetail(@UserGlobals BusinessAo<RoomGameAo> GameAoBusinessAo);

}
