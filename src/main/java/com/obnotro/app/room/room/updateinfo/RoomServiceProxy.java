/*
 * Wraps room-related remote endpoints as static methods. Each method puts the caller's argument
 * object into the business field of a new BusinessAo envelope, and the matching HttpRoomService
 * method builds a call from that envelope. RequestBuilder.of then pairs that call with the
 * caller's RetrofitCallback, and execute runs it. The methods keep no shared state and fetch the
 * service through getServiceInstance each time, so nothing has to be called first. A few methods
 * build the inner request themselves from a room id or from CoroutineUtilsKt.getUserId() instead
 * of taking it from the caller.
 */
package com.obnotro.app.room.room.updateinfo;

import com.app.activitylib.game.RoomGameAo;
import com.app.activitylib.game.RoomGameBean;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.message.pojo.PickGiftBean;
import com.dallavan.match.message.pojo.PkInfoMessage;
import com.dallavan.match.message.pojo.RoomInviteStart;
import com.obnotro.app.room.filter.AllFilterBean;
import com.obnotro.app.room.filter.FilterAo;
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
import com.obnotro.app.room.room.data.Ao.ChangeRoomTypeAo;
import com.obnotro.app.room.room.data.Ao.GatherAO;
import com.obnotro.app.room.room.data.Ao.GhostReport;
import com.obnotro.app.room.room.data.Ao.MatchRoomAo;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.Ao.SearchRoomAo;
import com.obnotro.app.room.room.data.Ao.SearchUserAo;
import com.obnotro.app.room.room.data.Ao.TagAo;
import com.dallavan.match.common.bean.ConfigBean;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomCalBean;
import com.obnotro.app.room.room.data.RoomCpGiftBean;
import com.obnotro.app.room.room.data.SearchUserBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineUtilsKt;

import app.network.ServiceCache;
import app.network.BaseCallProxy;

/**
 * Holds only static methods that return void, so results reach the caller solely through the
 * callback it passes in.
 */
public class RoomServiceProxy extends BaseCallProxy {

    /**
     * 加载过滤标签
     */
    public static void queryFilterOfList(FilterAo business, RetrofitCallback<AllFilterBean> callback) {

        // A new envelope is created per call, so two requests never share or overwrite each
        // other's business payload.
        BusinessAo<FilterAo> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;

        // The callback's type argument fixes the expected response body, here AllFilterBean; the
        // same of(...).execute() step ends every request method below.
        RequestBuilder.of(getServiceInstance().queryFilterOfList(requestBusinessAo),
                callback).execute();

    }

    /**
     * 搜索个人信息
     */
    public static void searchUsersInfo(SearchUserAo business, RetrofitCallback<SearchUserBean> callback) {

        BusinessAo<SearchUserAo> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;

        RequestBuilder.of(getServiceInstance().searchUser(requestBusinessAo),
                callback).execute();

    }


    /**
     * 获取包房标签
     */
    public static void getTags(TagAo ao, RetrofitCallback<List<ConfigBean>> callback) {
        BusinessAo<TagAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getTags(business),
                callback).execute();
    }

    /**
     * 查询座位贡献榜
     */
    public static void querySeatCounterList(PickAo business, RetrofitCallback<List<RoomCalBean>> callback) {
        BusinessAo<PickAo> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;

        RequestBuilder.of(getServiceInstance().querySeatCounterList(requestBusinessAo),
                callback).execute();
    }

    /**
     * 房间号搜索房间
     */
    public static void searchRoom(String roomId, RetrofitCallback<RoomBean> callback) {
        // Only roomId is set, so every other SearchRoomAo field is sent at its default value;
        // callers pass a bare room id.
        final SearchRoomAo ao = new SearchRoomAo();
        ao.roomId = roomId;
        BusinessAo<SearchRoomAo> business = new BusinessAo<>();
        business.business = ao;

        RequestBuilder.of(getServiceInstance().searchRoom(business),
                callback).execute();
    }

    /**
     * 快速匹配房间
     */
    public static void matchRoom(MatchRoomAo business, RetrofitCallback<RoomBean> callback) {
        BusinessAo<MatchRoomAo> body = new BusinessAo<>();
        body.business = business;

        RequestBuilder.of(getServiceInstance().matchRoom(body),
                callback).execute();
    }

    /**
     * 上报，结果不处理
     */
    public static void ghostReport(GhostReport business) {
        BusinessAo<GhostReport> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;

        // A callback is supplied even though the result is ignored. It overrides only onSuccess,
        // so a failure goes to RetrofitCallback's own onError. The Object type accepts any
        // response body.
        RequestBuilder.of(getServiceInstance().ghostReport(requestBusinessAo),
                new RetrofitCallback<Object>() {
                    @Override
                    public void onSuccess(Object aBoolean) {

                    }
                }).execute();

    }

    /**
     * 更新房间信息
     */
    public static void updateRoomInfo(RoomAo business, RetrofitCallback<Map> callback) {
        // RoomTagUpdateActivity calls this with its whole RoomAo after changing tag and tagId, so
        // whatever other fields that object holds are sent as well.
        BusinessAo<RoomAo> ao = new BusinessAo<>();
        ao.business = business;

        RequestBuilder.of(getServiceInstance().updateRoomInfo(ao),
                callback).execute();
    }

    /**
     * PickAo is the same request type used by querySeatCounterList and queryVmPickGift. Each of
     * the three goes to a different endpoint and expects a different response type.
     */
    public static void appendPick(PickAo business, RetrofitCallback<PickGiftBean> callback) {
        final BusinessAo<PickAo> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;

        RequestBuilder.of(getServiceInstance().appendPick(requestBusinessAo),
                callback).execute();
    }


    /**
     * 变更房间类型
     */
    public static void changeRoomType(ChangeRoomTypeAo ao, RetrofitCallback<Object> callback) {
        final BusinessAo<ChangeRoomTypeAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().changeRoomType(businessAo), callback).execute();

    }

    /**
     * 查询房间麦卷详情
     */
    public static void queryRoomBonusDetail(Room_RoomBonusAo ao, RetrofitCallback<Room_RoomBonusBean> callback) {
        final BusinessAo<Room_RoomBonusAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryRoomBonusDetail(businessAo), callback).execute();
    }

    /**
     * Uses the same Room_RoomBonusAo type as queryRoomBonusDetail; the response arrives as a raw
     * Map with no typed bean.
     */
    public static void takeBonus(Room_RoomBonusAo ao, RetrofitCallback<Map> callback) {
        final BusinessAo<Room_RoomBonusAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().takeBonus(businessAo), callback).execute();
    }

    public static void queryRoomLevelDetail(Room_RoomLevelAo ao, RetrofitCallback<Room_RoomLevelBean> callback) {
        final BusinessAo<Room_RoomLevelAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryRoomLevelDetail(businessAo), callback).execute();
    }

    /**
     * The service method behind this is queryGameDetail, not a method named after this one.
     */
    public static void queryRoomLudoInfo(RoomGameAo ao, RetrofitCallback<RoomGameBean> callback) {
        final BusinessAo<RoomGameAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryGameDetail(businessAo), callback).execute();
    }


    /**
     * Returns a list of themes; useRoomTheme below takes the same Room_RoomThemeAo type to apply
     * one.
     */
    public static void queryRoomTheme(Room_RoomThemeAo ao, RetrofitCallback<List<Room_RoomThemeBean>> callback) {
        final BusinessAo<Room_RoomThemeAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryRoomTheme(businessAo), callback).execute();
    }


    public static void queryRouterDomains(Room_QueryRouterDomainsAo ao, RetrofitCallback<Room_QueryRouterDomainsBean> callback) {
    }

    public static void useRoomTheme(Room_RoomThemeAo ao, RetrofitCallback<Object> callback) {
        final BusinessAo<Room_RoomThemeAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().useRoomTheme(businessAo), callback).execute();
    }

    /**
     * createPkGame, queryPkInfo and votePkGame all deliver a PkInfoMessage, so one callback type
     * can handle any of them.
     */
    public static void createPkGame(CreatePkGameAo ao, RetrofitCallback<PkInfoMessage> callback) {
        final BusinessAo<CreatePkGameAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        RequestBuilder.of(getServiceInstance().createPkGame(businessAo), callback).execute();
    }

    public static void queryPkInfo(String roomId, RetrofitCallback<PkInfoMessage> callback) {
        final BusinessAo<QueryPkAo> ao = new BusinessAo<>();
        QueryPkAo inner = new QueryPkAo();
        inner.roomId = roomId;
        // The user id is read at call time, so the request carries whatever getUserId returns when
        // this method runs, not a value stored earlier.
        inner.userId = CoroutineUtilsKt.getUserId();
        ao.business = inner;
        RequestBuilder.of(getServiceInstance().queryPkInfo(ao), callback).execute();
    }


    public static void votePkGame(VotePkGameAo ao, RetrofitCallback<PkInfoMessage> callback) {
        final BusinessAo<VotePkGameAo> businessAo = new BusinessAo<>();
        businessAo.business = ao;
        // The HttpRoomService method here is named vote.
        RequestBuilder.of(getServiceInstance().vote(businessAo), callback).execute();
    }


    public static void queryGatherInfo(GatherAO ao, RetrofitCallback<RoomInviteStart> callback) {
        final BusinessAo<GatherAO> ao1 = new BusinessAo<>();
        ao1.business = ao;
        RequestBuilder.of(getServiceInstance().queryGatherInfo(ao1), callback).execute();
    }

    /**
     * Shares GatherAO and RoomInviteStart with queryGatherInfo and differs only in the endpoint it
     * calls.
     */
    public static void gatherUser(GatherAO ao, RetrofitCallback<RoomInviteStart> callback) {
        final BusinessAo<GatherAO> ao1 = new BusinessAo<>();
        ao1.business = ao;
        RequestBuilder.of(getServiceInstance().gatherUser(ao1), callback).execute();
    }

    public static void queryPersonalPkTimeOption(RetrofitCallback<List<BattleTimeBean>> callback) {
        final BusinessAo<QueryPkAo> ao = new BusinessAo<>();
        // Only userId is set on this QueryPkAo; roomId stays at its default, unlike queryPkInfo.
        QueryPkAo inner = new QueryPkAo();
        inner.userId = CoroutineUtilsKt.getUserId();
        ao.business = inner;
        RequestBuilder.of(getServiceInstance().queryPersonalPkTimeOption(ao), callback).execute();
    }


    public static void queryVmPickGift(PickAo business, RetrofitCallback<List<RoomCpGiftBean>> callback) {
        BusinessAo<PickAo> requestBusinessAo = new BusinessAo<>();
        requestBusinessAo.business = business;
        RequestBuilder.of(getServiceInstance().queryVmPickGift(requestBusinessAo),
                callback).execute();
    }


    /**
     * Every method that sends a request looks the HttpRoomService up here by its interface class
     * at the moment of the call.
     */
    private static HttpRoomService getServiceInstance() {
        return ServiceCache.getService(HttpRoomService.class);
    }


}
