/*
 * Static entry points for gift-related network calls. Each method wraps its request object as the
 * business field of a new BusinessAo and gets the Room_GiftService instance from ServiceCache. It
 * then passes the resulting call and the callback to RequestBuilder and executes the call straight
 * away. Results reach the caller only through the callback.
 */
package com.obnotro.app.room.gift;

import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.gift.luckgiftrank.LuckyGiftRankAo;
import com.obnotro.app.room.gift.luckgiftrank.LuckyGiftRankBeans;
import com.obnotro.app.room.gift.luckgiftrank.RankHistoryBean;
import com.obnotro.app.room.home.data.JoinRoomAo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class Room_GiftProxy extends BaseCallProxy {

    /**
     * Looked up from ServiceCache on every request rather than kept in a field.
     */
    private static Room_GiftService getServiceInstance() {
        return ServiceCache.getService(Room_GiftService.class);
    }

    /**
     * Calls the queryGoods endpoint and expects a list of Room_GiftMap.
     */
    public static void getGifts(GiftAo aoGiftInfo, RetrofitCallback<List<Room_GiftMap>> callback) {
        BusinessAo<GiftAo> ao = new BusinessAo<>();
        ao.business = aoGiftInfo;
        RequestBuilder.of(getServiceInstance().queryGoods(ao), callback).execute();
    }

    public static void listSendGiftDetailsVc(GiftAo giftInfo, RetrofitCallback<List<Room_GiftBean>> callback) {
        BusinessAo<GiftAo> ao = new BusinessAo<>();
        ao.business = giftInfo;
        RequestBuilder.of(getServiceInstance().listSendGiftDetailsVc(ao), callback).execute();
    }

    /**
     * 盲盒礼物流水详情
     */
    public static void listBlindBoxDetailsVc(GiftAo giftInfo, RetrofitCallback<List<Room_GiftBean>> callback) {
        // Used by Room_GiftBoxDetailView with the current user id and the serial of the sent gift.
        BusinessAo<GiftAo> ao = new BusinessAo<>();
        ao.business = giftInfo;
        RequestBuilder.of(getServiceInstance().listBlindBoxDetailsVc(ao), callback).execute();
    }

    public static void queryGiftWall(GiftAo byId, RetrofitCallback<List<Room_GiftBean>> callback) {
        BusinessAo<GiftAo> ao = new BusinessAo<>();
        ao.business = byId;
        RequestBuilder.of(getServiceInstance().queryGiftWall(ao), callback).execute();
    }

    /**
     * Unlike the others, this takes a JoinRoomAo and yields a single InviteRoomMsg.
     */
    public static void goToChatDatingRoom(JoinRoomAo send, RetrofitCallback<InviteRoomMsg> callback) {
        BusinessAo<JoinRoomAo> ao = new BusinessAo<>();
        ao.business = send;
        RequestBuilder.of(getServiceInstance().goToChatDatingRoom(ao), callback).execute();
    }

    /**
     * 拉取对应礼物tab的礼物
     */
    public static void queryTabGoods(GiftAo aoGiftTabInfo, RetrofitCallback<List<Room_GiftMapData>> callback) {
        // Yields a list of Room_GiftMapData.
        BusinessAo<GiftAo> ao = new BusinessAo<>();
        ao.business = aoGiftTabInfo;
        RequestBuilder.of(getServiceInstance().queryTabGoods(ao), callback).execute();
    }

    /**
     * 查询幸运礼物-排行榜
     */
    public static void queryRankList4LuckyGift(LuckyGiftRankAo ao, RetrofitCallback<LuckyGiftRankBeans> callback) {
        // The lucky gift rank calls wrap a LuckyGiftRankAo instead of a GiftAo; this one yields
        // one LuckyGiftRankBeans.
        BusinessAo<LuckyGiftRankAo> reqAo = new BusinessAo<>();
        reqAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryRankList4LuckyGift(reqAo), callback).execute();
    }

    /**
     * 幸运礼物中奖详情
     */
    public static void queryLuckyGiftDetail(LuckyGiftRankAo ao, RetrofitCallback<List<RankHistoryBean>> callback) {
        // Uses the same LuckyGiftRankAo request type as the rank list but yields a list of
        // RankHistoryBean.
        BusinessAo<LuckyGiftRankAo> reqAo = new BusinessAo<>();
        reqAo.business = ao;
        RequestBuilder.of(getServiceInstance().queryLuckyGiftDetail(reqAo), callback).execute();
    }
}
