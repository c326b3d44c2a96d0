/*
 * Declares the voice-room client's remote calls as a Retrofit interface: room entry and exit,
 * chat, seats, members, topics, pick gifts, gathering, PK games, themes, bonuses, and a few user,
 * account and config calls. Retrofit generates the implementation. Each method returns a Flowable,
 * and with RxJava call adapters the POST is normally sent only when that Flowable is subscribed.
 * Many calls also send a third "module" header. Where one is present, its value matches the appId
 * prefix in every call here: v.v.r with vivalive-voice-room, v.a with vivalive-anchor, v.ms with
 * vivalive-ms, v.ac with vivalive-account, v.u with user, v.statis with vivalive-statistic, and
 * v.acti with vivalive-activity.
 */
package com.obnotro.app.room.room.data;

import com.app.activitylib.game.RoomGameAo;
import com.app.activitylib.game.RoomGameBean;
import com.dallavan.match.common.bean.CommonAo;
import com.dallavan.match.common.bean.ConfigBean;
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
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

/**
 * Every call here posts to the same path "/". Only the appId and method header pair tells the
 * calls apart, so the two values in a pair must stay matched, and no two methods may share a pair.
 * Each call takes one BusinessAo wrapping its own request type and returns an Flowable of a
 * wrapper. Most calls use MiddleBaseDataWrapper and a few use RoomDataWrapper. Changing a call's
 * wrapper changes how every caller has to unpack the result.
 */
public interface HttpRoomService {

    /**
     * The result data is a raw Map, so callers read its fields by string key with no compile-time
     * check on names or value types.
     */
    @Headers({"appId:v.v.r.sendMsg", "method:sendMsg"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> sendMsg(@Body BusinessAo<RoomChatCommentAo> businessAo);

    /**
     * The data type is Object, so the payload has no declared shape; a caller can only use the
     * wrapper itself or cast the data.
     */
    @Headers({"appId:v.v.r.leaveRoom", "method:leaveRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> leaveRoom(@Body BusinessAo<RoomAo> businessAo);

    /**
     * queryRoomInfo, enterRoom and queryUserRoomInfo all take RoomAo and return RoomBean, so
     * swapping one for another still compiles but reaches a different server method.
     */
    @Headers({"appId:v.v.r.queryRoomInfo", "method:queryRoomInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomBean>> queryRoomInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * The only call here that takes MatchRoomAo; it returns the same RoomBean shape as
     * queryRoomInfo.
     */
    @Headers({"appId:v.v.r.matchRoom", "method:matchRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomBean>> matchRoom(@Body BusinessAo<MatchRoomAo> businessAo);

    /**
     * Returns RoomDataWrapper rather than MiddleBaseDataWrapper, so its result is unpacked
     * differently from most neighbouring calls that take RoomAo.
     */
    @Headers({"appId:v.v.r.updateRoomInfo", "method:updateRoomInfo"})
    @POST("/")
    Flowable<RoomDataWrapper<Map>> updateRoomInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * The Java name says queryUsersRoomInfo, but the header sends queryUsersRoomState. Only the
     * header strings reach the server, so renaming the Java method changes no request, while
     * editing the header changes which server method runs.
     */
    @Headers({"appId:v.v.r.queryUsersRoomState", "method:queryUsersRoomState"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomBean>>> queryUsersRoomInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * The header sends the plural queryUsersRole while the Java method is singular. The result is
     * a list of RoomBean, one entry for each element the server returns.
     */
    @Headers({"appId:v.v.r.queryUsersRole", "method:queryUsersRole"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomBean>>> queryUserRole(@Body BusinessAo<RoomUserAo> businessAo);

    /**
     * Shares RoomUserAo with queryUserRole; only the headers separate reading a role from writing
     * one.
     */
    @Headers({"appId:v.v.r.updateUserRole", "method:updateUserRole"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> updateUserRole(@Body BusinessAo<RoomUserAo> businessAo);

    /**
     * Takes RoomAo and yields one RoomBean. Its headers differ from those of queryUsersRoomInfo,
     * which returns a list.
     */
    @Headers({"appId:v.v.r.queryUserRoomInfo", "method:queryUserRoomInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomBean>> queryUserRoomInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * The data is a boxed Boolean. Unboxing it straight into a boolean throws NullPointerException
     * whenever the wrapper holds no value.
     */
    @Headers({"appId:v.v.r.queryUserIsInRoom", "method:queryUserIsInRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Boolean>> queryUserIsInRoom(@Body BusinessAo<RoomAo> businessAo);

    /**
     * The first call in this interface to add the module header. Dropping or changing that third
     * header changes the request even though the appId and method stay the same.
     */
    @Headers({"appId:v.v.r.queryFansGuildInfo", "method:queryFansGuildInfo", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<FansDialogBean>> queryFansGuildInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * Takes MessageAo and returns a list of MessageBean.
     */
    @Headers({"appId:v.v.r.pullMsgList", "method:pullMsgList"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<MessageBean>>> pullMsgList(@Body BusinessAo<MessageAo> businessAo);

    /**
     * Returns an untyped Map. The precheck call checkCreateRoom takes MemberAo instead of RoomAo,
     * so the two requests are built from different types.
     */
    @Headers({"appId:v.v.r.createRoom", "method:createRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> createRoom(@Body BusinessAo<RoomAo> businessAo);

    /**
     * Returns the full RoomBean, the same type queryRoomInfo returns.
     */
    @Headers({"appId:v.v.r.enterRoom", "method:enterRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomBean>> enterRoom(@Body BusinessAo<RoomAo> businessAo);

    /**
     * applyOnSeat and updateSeatInfo both send MicroAo and get a raw Map back; only their header
     * pairs tell them apart.
     */
    @Headers({"appId:v.v.r.applyOnSeat", "method:applyOnSeat"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> applyOnSeat(@Body BusinessAo<MicroAo> businessAo);

    /**
     * Shares its request type and result type with applyOnSeat, so the header pair alone selects
     * the seat update.
     */
    @Headers({"appId:v.v.r.updateSeatInfo", "method:updateSeatInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> updateSeatInfo(@Body BusinessAo<MicroAo> businessAo);

    /**
     * Takes RoomAo and returns a raw Map.
     */
    @Headers({"appId:v.v.r.closeChat", "method:closeChat"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> closeChat(@Body BusinessAo<RoomAo> businessAo);

    /**
     * Takes MemberAo, not the RoomAo that createRoom uses.
     */
    @Headers({"appId:v.v.r.checkCreateRoom", "method:checkCreateRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> checkCreateRoom(@Body BusinessAo<MemberAo> businessAo);

    // 获取已在麦上用户信息
    @Headers({"appId:v.v.r.queryOnMicUsersByChannel", "method:queryOnMicUsersByChannel"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<MemberBean>>> queryOnMicUsersByChannel(@Body BusinessAo<MemberAo> businessAo);

    // 邀请观众上麦
    @Headers({"appId:v.v.r.inviteUser", "method:inviteUser"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<InviteUserBean>> inviteUser(@Body BusinessAo<InviteUserAo> businessAo);

    /**
     * Takes MemberAo; the Object result carries no typed data.
     */
    @Headers({"appId:v.v.r.kickOutUser", "method:kickOutUser"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> kickOutUser(@Body BusinessAo<MemberAo> businessAo);

    /**
     * Declares the concrete CopyOnWriteArrayList type instead of List. If the converter builds
     * that type, callers can iterate the members while other code adds or removes entries without
     * ConcurrentModificationException. Changing the declared type changes what every caller
     * receives.
     */
    @Headers({"appId:v.v.r.queryOnlineRoomUserList", "method:queryOnlineRoomUserList"})
    @POST("/")
    Flowable<RoomDataWrapper<CopyOnWriteArrayList<MemberBean>>> queryOnlineRoomUserList(@Body BusinessAo<MemberAo> businessAo);

    /**
     * Manages a room user through a RoomAo body, not the MemberAo that kickOutUser uses.
     */
    @Headers({"appId:v.v.r.manageRoomUser", "method:manageRoomUser"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> manageRoomUser(@Body BusinessAo<RoomAo> businessAo);


    /**
     * queryTopic, updateRoomTopic and querySelectedTopic all send TopicAo. Each returns a
     * different data type: TopicBean list, Integer, and TopicDetailData list.
     */
    @Headers({"appId:v.v.r.queryTopic", "method:queryTopic"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<TopicBean>>> queryTopic(@Body BusinessAo<TopicAo> businessAo);


    /**
     * The data is a boxed Integer, which throws NullPointerException if it is auto-unboxed while
     * absent.
     */
    @Headers({"appId:v.v.r.updateRoomTopic", "method:updateRoomTopic"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Integer>> updateRoomTopic(@Body BusinessAo<TopicAo> businessAo);

    /**
     * Uses RoomDataWrapper around a plain List, unlike queryOnlineRoomUserList, which declares
     * CopyOnWriteArrayList.
     */
    @Headers({"appId:v.v.r.queryRoomMemberList", "method:queryRoomMemberList"})
    @POST("/")
    Flowable<RoomDataWrapper<List<MemberBean>>> queryRoomMemberList(@Body BusinessAo<MemberAo> businessAo);

    /**
     * Same request, wrapper and element types as queryRoomMemberList; only the headers differ.
     */
    @Headers({"appId:v.v.r.queryOfflineSeatUserInfoList", "method:queryOfflineSeatUserInfoList"})
    @POST("/")
    Flowable<RoomDataWrapper<List<MemberBean>>> queryOfflineSeatUserInfoList(@Body BusinessAo<MemberAo> businessAo);

    /**
     * Sends MemberAo but returns MicroBean seat entries rather than MemberBean.
     */
    @Headers({"appId:v.v.r.queryRoomSeatInfoList", "method:queryRoomSeatInfoList"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<MicroBean>>> queryRoomSeatInfoList(@Body BusinessAo<MemberAo> businessAo);

    /**
     * Both callback calls here, privateChatCallback and accessRoomCallBack, send RoomAo and return
     * Object. Note that their method names differ in the case of "back".
     */
    @Headers({"appId:v.v.r.privateChatCallback", "method:privateChatCallback"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> privateChatCallback(@Body BusinessAo<RoomAo> businessAo);

    /**
     * querySeatCounterList, queryVmPickGift, queryPickInfo, pick and appendPick all send PickAo
     * and all carry the voice-room module header. The header pair decides which of the five the
     * server runs.
     */
    @Headers({"appId:v.v.r.querySeatCounterList", "method:querySeatCounterList", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomCalBean>>> querySeatCounterList(@Body BusinessAo<PickAo> businessAo);

    @Headers({"appId:v.v.r.queryVmPickGift", "method:queryVmPickGift", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RoomCpGiftBean>>> queryVmPickGift(@Body BusinessAo<PickAo> businessAo);

    /**
     * Returns TopicDetailData from the shared message package rather than a room-local bean.
     */
    @Headers({"appId:v.v.r.querySelectedTopic", "method:querySelectedTopic"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<TopicDetailData>>> querySelectedTopic(@Body BusinessAo<TopicAo> businessAo);

    /**
     * The data is QueryPickInfoBean, which is imported from the request-type package Ao, not from
     * the bean packages.
     */
    @Headers({"appId:v.v.r.queryPickInfo", "method:queryPickInfo", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<QueryPickInfoBean>> queryPickInfo(@Body BusinessAo<PickAo> businessAo);

    /**
     * Returns PickBean, whereas appendPick returns PickGiftBean, so a caller handling both results
     * has to read two different types.
     */
    @Headers({"appId:v.v.r.pick", "method:pick", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PickBean>> pick(@Body BusinessAo<PickAo> businessAo);

    /**
     * Same PickAo body as pick, with a different header pair and a different result type.
     */
    @Headers({"appId:v.v.r.appendPick", "method:appendPick", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PickGiftBean>> appendPick(@Body BusinessAo<PickAo> businessAo);

    /**
     * gatherUser and queryGatherInfo send the same GatherAO and both return RoomInviteStart, so
     * one handler can process either result.
     */
    @Headers({"appId:v.v.r.gatherUser", "method:gatherUser"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomInviteStart>> gatherUser(@Body BusinessAo<GatherAO> businessAo);

    @Headers({"appId:v.v.r.queryGatherInfo", "method:queryGatherInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomInviteStart>> queryGatherInfo(@Body BusinessAo<GatherAO> businessAo);

    /**
     * Has the same request and result types as privateChatCallback.
     */
    @Headers({"appId:v.v.r.accessRoomCallBack", "method:accessRoomCallBack"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> accessRoomCallBack(@Body BusinessAo<RoomAo> businessAo);

    /**
     * Reading the seat-application queue uses QueryApplyerAo; writing it uses UpdateApplyerAo.
     */
    @Headers({"appId:v.v.r.queryApplySeatQueue", "method:queryApplySeatQueue"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<ApplyerBean>> queryApplySeatQueue(@Body BusinessAo<QueryApplyerAo> businessAo);

    @Headers({"appId:v.v.r.updateApplySeatQueue", "method:updateApplySeatQueue"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> updateApplySeatQueue(@Body BusinessAo<UpdateApplyerAo> businessAo);

    /**
     * Another RoomDataWrapper call; its data is a raw Map read by key.
     */
    @Headers({"appId:v.v.r.manageJoinRoom", "method:manageJoinRoom"})
    @POST("/")
    Flowable<RoomDataWrapper<Map>> manageJoinRoom(@Body BusinessAo<RoomJoinManageAo> businessAo);

    /**
     * Shares Room_RoomBonusAo with takeBonus, so one request type serves both the detail query and
     * the claim.
     */
    @Headers({"appId:v.v.r.queryRoomBonusDetail", "method:queryRoomBonusDetail"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_RoomBonusBean>> queryRoomBonusDetail(@Body BusinessAo<Room_RoomBonusAo> businessAo);

    /**
     * Sends Room_RoomLevelAo and returns a single Room_RoomLevelBean.
     */
    @Headers({"appId:v.v.r.queryRoomLevelDetail", "method:queryRoomLevelDetail"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_RoomLevelBean>> queryRoomLevelDetail(@Body BusinessAo<Room_RoomLevelAo> businessAo);

    /**
     * Returns a single MemberBean for the owner, the same type the member-list calls use for each
     * entry.
     */
    @Headers({"appId:v.v.r.queryRoomOwnerInfo", "method:queryRoomOwnerInfo", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<MemberBean>> queryRoomOwnerInfo(@Body BusinessAo<RoomAo> businessAo);

    /**
     * Sends ChangeRoomTypeAo with the module header and returns untyped Object data.
     */
    @Headers({"appId:v.v.r.changeRoomType", "method:changeRoomType", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> changeRoomType(@Body BusinessAo<ChangeRoomTypeAo> businessAo);

    /**
     * The request type GhostReport has no Ao suffix, but it is imported from the Ao package like
     * the other request types.
     */
    @Headers({"appId:v.v.r.ghostReport", "method:ghostReport", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> ghostReport(@Body BusinessAo<GhostReport> businessAo);

    /**
     * Sends CleanChatAo and carries no module header.
     */
    @Headers({"appId:v.v.r.clearChatMsg", "method:clearChatMsg"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> clearChatMsg(@Body BusinessAo<CleanChatAo> businessAo);

    /**
     * queryAdminList and queryOnlineFriends both send the shared UserBaseAo with the voice-room
     * module header.
     */
    @Headers({"appId:v.v.r.queryAdminList", "method:queryAdminList", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<QueryAdminListBean>> queryAdminList(@Body BusinessAo<UserBaseAo> businessAo);

    @Headers({"appId:v.v.r.queryOnlineFriends", "method:queryOnlineFriends", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<OnlineFriendBean>>> queryOnlineFriends(@Body BusinessAo<UserBaseAo> businessAo);

    /**
     * Sends FansListAo and returns one FansListBean rather than a list.
     */
    @Headers({"appId:v.v.r.queryFansList", "method:queryFansList", "module:vivalive-voice-room"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<FansListBean>> queryFansList(@Body BusinessAo<FansListAo> businessAo);

    /**
     * Despite the Java name getTags, the request names appId v.ms.config and method
     * query4ServerMock under module vivalive-ms, and the data is a list of ConfigBean. Only these
     * headers decide what the server returns.
     */
    @Headers({ "appId:v.ms.config", "method:query4ServerMock", "module:vivalive-ms"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<ConfigBean>>> getTags(@Body BusinessAo<TagAo> businessAo);


    /**
     * Sends SearchUserAo to the anchor module and returns a single SearchUserBean.
     */
    @Headers({"appId:v.a.searchUser", "method:searchUser", "module:vivalive-anchor"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<SearchUserBean>> searchUser(@Body BusinessAo<SearchUserAo> businessAo);


    /**
     * Returns AllFilterBean from the filter package for the anchor module.
     */
    @Headers({"appId:v.a.queryFilterOfList", "method:queryFilterOfList", "module:vivalive-anchor"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<AllFilterBean>> queryFilterOfList(@Body BusinessAo<FilterAo> businessAo);

    /**
     * Unlike most calls outside v.v.r, this one has no module header, and it yields one RoomBean
     * rather than a list.
     */
    @Headers({ "appId:v.v.r.searchRoom", "method:searchRoom"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomBean>> searchRoom(@Body BusinessAo<SearchRoomAo> businessAo);

    /**
     * QueryLevelInfoAo is also the body of queryRankInfo4Charm, so changing its fields affects
     * both requests.
     */
    @Headers({"appId:v.a.level.queryLevelInfo", "method:queryLevelInfo", "module:vivalive-anchor"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<QueryLevelInfoBean>> queryLevelInfo(@Body BusinessAo<QueryLevelInfoAo> businessAo);

    /**
     * Returns a list of TargetBean for the QueryTargetAo sent.
     */
    @Headers({"appId:v.a.queryTargetInfo", "method:queryTargetInfo", "module:vivalive-anchor"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<TargetBean>>> queryTargetInfo(@Body BusinessAo<QueryTargetAo> businessAo);

    /**
     * Uses the room-prefixed request and response types from the login package.
     */
    @Headers({"appId:v.ms.queryRouterDomains", "method:queryRouterDomains", "module:vivalive-ms"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_QueryRouterDomainsBean>> queryRouterDomains(@Body BusinessAo<Room_QueryRouterDomainsAo> businessAo);

    /**
     * The request is the plain BaseAo, and the data is a list of conversion configs.
     */
    @Headers({"appId:v.ac.beanConvertCoinConfig", "method:beanConvertCoinConfig", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<BeanConvertCoinConfigBean>>> beanConvertCoinConfig(@Body BusinessAo<BaseAo> businessAo);

    /**
     * The data is a boxed Integer; the rule about null unboxing applies here as it does to
     * updateRoomTopic.
     */
    @Headers({"appId:v.ac.convertCoin", "method:convertCoin", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Integer>> convertCoin(@Body BusinessAo<ConvertCoinAo> businessAo);

    /**
     * isBlockUser and blockUser send the same BlockUserAo and both return a raw Map. Only the
     * header pair separates checking a block from setting one.
     */
    @Headers({"appId:v.u.isBlockUser", "method:isBlockUser", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> isBlockUser(@Body BusinessAo<BlockUserAo> businessAo);

    /**
     * Has the same body and result as isBlockUser, so confusing the two still compiles.
     */
    @Headers({"appId:v.u.blockUser", "method:blockUser", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> blockUser(@Body BusinessAo<BlockUserAo> businessAo);

    /**
     * The third call under module user; it sends ReportUserAo.
     */
    @Headers({"appId:v.u.reportUser", "method:reportUser", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> reportUser(@Body BusinessAo<ReportUserAo> businessAo);


    /**
     * Reuses QueryLevelInfoAo as its request even though it targets the statistic module.
     */
    @Headers({"appId:v.statis.queryRankInfo4Charm", "method:queryRankInfo4Charm", "module:vivalive-statistic"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RankInfo4CharmBean>> queryRankInfo4Charm(@Body BusinessAo<QueryLevelInfoAo> queryLevelInfoAoBusinessAo);

    /**
     * vote, createPkGame and queryPkInfo all return PkInfoMessage from the message package, so
     * their results can share one handler.
     */
    @Headers({"appId:v.acti.vote", "method:vote", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PkInfoMessage>> vote(@Body BusinessAo<VotePkGameAo> businessAo);

    @Headers({"appId:v.acti.createPkGame", "method:createPkGame", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PkInfoMessage>> createPkGame(@Body BusinessAo<CreatePkGameAo> businessAo);

    /**
     * queryPkInfo and queryPersonalPkTimeOption both send QueryPkAo; the second returns a list of
     * BattleTimeBean.
     */
    @Headers({"appId:v.acti.queryPkInfo", "method:queryPkInfo", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PkInfoMessage>> queryPkInfo(@Body BusinessAo<QueryPkAo> businessAo);

    @Headers({"appId:v.acti.queryPersonalPkTimeOption", "method:queryPersonalPkTimeOption", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<BattleTimeBean>>> queryPersonalPkTimeOption(@Body BusinessAo<QueryPkAo> businessAo);

    /**
     * queryRoomTheme and useRoomTheme share Room_RoomThemeAo. Only the query returns typed data.
     */
    @Headers({"appId:v.ac.queryRoomTheme", "method:queryRoomTheme", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_RoomThemeBean>>> queryRoomTheme(@Body BusinessAo<Room_RoomThemeAo> businessAo);

    @Headers({"appId:v.ac.useRoomTheme", "method:useRoomTheme", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> useRoomTheme(@Body BusinessAo<Room_RoomThemeAo> businessAo);

    /**
     * Sends GetAnchorRoleAo to the statistic module and returns WishGiftAndSupportBean.
     */
    @Headers({"appId:v.statis.queryWishGiftAndSupport", "method:queryWishGiftAndSupport", "module:vivalive-statistic"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<WishGiftAndSupportBean>> queryWishGiftAndSupport(@Body BusinessAo<GetAnchorRoleAo> businessAo);

    // 领取奖励
    @Headers({"appId:v.v.r.takeBonus", "method:takeBonus"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map>> takeBonus(@Body BusinessAo<Room_RoomBonusAo> businessAo);

    /**
     * createGamePk and queryGamePkInfo both send CreateGamePkAo and return GamePkInfo. The query
     * reuses the create request type, so fields added for creation also travel with the query.
     */
    @Headers({"appId:v.acti.createGamePk", "method:createGamePk", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<GamePkInfo>> createGamePk(@Body BusinessAo<CreateGamePkAo> businessAo);

    /**
     * Has the same request and result types as createGamePk; only the headers select the read.
     */
    @Headers({"appId:v.acti.queryGamePkInfo", "method:queryGamePkInfo", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<GamePkInfo>> queryGamePkInfo(@Body BusinessAo<CreateGamePkAo> businessAo);

    // 游戏配置列表
    @Headers({"appId:v.acti.listGamePkConfig", "method:listGamePkConfig", "module:vivalive-activity"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<ListGamePkConfig>> listGamePkConfig(@Body BusinessAo<CommonAo> businessAo);

    // 游戏详情
    @Headers({"appId:v.game.queryGameDetail", "method:queryGameDetail", "module:vivalive-game"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomGameBean>> queryGameDetail(@Body BusinessAo<RoomGameAo> GameAoBusinessAo);

}
