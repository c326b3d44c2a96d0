/*
 * Declares the Retrofit calls for joining a room, loading gift and goods lists, the gift wall, and
 * the lucky-gift rank board and prize records. Every call is a POST to the same root path "/". The
 * server tells them apart by the appId, method and module headers, not by the URL, so a new call
 * must set all three. Each request body wraps its parameter object in BusinessAo, and each reply
 * arrives as a single Flowable. Most replies come in MiddleBaseDataWrapper, but the blind-box and
 * send-gift lists come in RoomDataWrapper.
 */
package com.obnotro.app.room.gift;

import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.InviteRoomMsg;
import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.gift.luckgiftrank.LuckyGiftRankAo;
import com.obnotro.app.room.gift.luckgiftrank.LuckyGiftRankBeans;
import com.obnotro.app.room.gift.luckgiftrank.RankHistoryBean;
import com.obnotro.app.room.home.data.JoinRoomAo;
import com.obnotro.app.room.room.data.RoomDataWrapper;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;

import io.reactivex.Flowable;

/**
 * Each appId value is built from a short module prefix and the method name. Changing a header
 * sends the call to a different server operation even though the path stays the same.
 */
public interface Room_GiftService {
    // 加入直播间
   @Headers({
        "appId:v.v.r.goToChatDatingRoom",
        "method:goToChatDatingRoom",
        "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<InviteRoomMsg>> goToChatDatingRoom(
            @Body() BusinessAo<JoinRoomAo> params
    );


    /**
     * The blind-box detail list takes the same GiftAo body as the send-gift list below. Both are
     * answered by the order module and both reply in RoomDataWrapper rather than
     * MiddleBaseDataWrapper.
     */
    @Headers({
        "appId:v.o.listBlindBoxDetailsVc",
        "method:listBlindBoxDetailsVc",
        "module:vivalive-order"
    })
    @POST("/")
    Flowable<RoomDataWrapper<List<Room_GiftBean>>> listBlindBoxDetailsVc(
            @Body() BusinessAo<GiftAo> params
    );

    // 查询打赏礼物
    @Headers({
        "appId:v.o.listSendGiftDetailsVc",
        "method:listSendGiftDetailsVc",
        "module:vivalive-order"
    })
    @POST("/")
    Flowable<RoomDataWrapper<List<Room_GiftBean>>> listSendGiftDetailsVc(
            @Body() BusinessAo<GiftAo> params
    );

    // 查询商品分类列表
    @Headers({
        "appId:v.g.queryTabGoods",
        "method:queryTabGoods",
        "module:goods"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_GiftMapData>>> queryTabGoods(
            @Body() BusinessAo<GiftAo> params
    );

    // 查询商品发行列表
    @Headers({
        "appId:v.g.goodsRelease",
        "method:goodsRelease",
        "module:goods"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_GiftMap>>> goodsRelease(
            @Body() BusinessAo<GiftAo> params
    );

    // 查询商品列表
    @Headers({
        "appId:v.g.queryGoods",
        "method:queryGoods",
        "module:goods"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_GiftMap>>> queryGoods(
            @Body() BusinessAo<GiftAo> params
    );

    /**
     * The gift wall uses the same order module as the gift lists above but replies in
     * MiddleBaseDataWrapper, so callers unwrap it like the goods calls.
     */
    @Headers({
        "appId:v.o.queryGiftWall",
        "method:queryGiftWall",
        "module:vivalive-order"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_GiftBean>>> queryGiftWall(
            @Body() BusinessAo<GiftAo> params
    );


    /**
     * 查询幸运礼物送礼的排行榜
     */
    @Headers({
            "appId:v.statis.queryRankList4LuckyGift",
            "method:queryRankList4LuckyGift",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<LuckyGiftRankBeans>> queryRankList4LuckyGift(
            @Body() BusinessAo<LuckyGiftRankAo> params
    );

    /**
     * 查询幸运礼物送礼的中奖记录
     */
    @Headers({
            "appId:v.statis.queryLuckyGiftDetail",
            "method:queryLuckyGiftDetail",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<RankHistoryBean>>> queryLuckyGiftDetail(
            @Body() BusinessAo<LuckyGiftRankAo> params
    );
}
