package com.obnotro.app.room.home.model;

import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.home.data.JoinActivityAo;
import com.obnotro.app.room.home.data.Room_BannerAo;
import com.obnotro.app.room.home.data.Room_BannerInfo;
import com.obnotro.app.room.home.data.SendLuckyGiftBean;
import com.obnotro.app.room.home.data.VsUserAo;
import com.obnotro.app.room.login.Room_CountryBean;
import com.obnotro.app.room.room.data.Ao.GatherAO;
import com.obnotro.app.room.room.data.Ao.GetAnchorRoleAo;
import com.obnotro.app.room.room.data.Ao.IMUserAo;
import com.obnotro.app.room.room.data.Ao.MemberAo;
import com.obnotro.app.room.room.data.EventBusBean.QueryDatingRoomInviteBean;
import com.obnotro.app.room.room.data.GetAnchorRoleBean;
import com.obnotro.app.room.room.data.IMUserTokenBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomDataWrapper;
import com.obnotro.app.room.room.data.SummaryRankBean;
import com.obnotro.app.room.room.data.SystemMessageBean;
import com.obnotro.app.room.room.rank.RoomRankAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Flowable;

/**
 * Retrofit interface for the home-screen endpoints. Every method POSTs to the same root path "/",
 * so the server tells the calls apart only by the appId and method headers, plus a module header
 * on most. Each call takes a BusinessAo body and returns an RxJava Flowable of a response wrapper.
 * The four room-list calls are the only ones that also send pageNo and pageSize as query
 * parameters and wrap their result in RoomDataWrapper. All the others use MiddleBaseDataWrapper.
 * Room_HomeModel is the code that calls these methods, through BaseCallProxy.
 */
public interface Room_HomeService {
    /**
     * Joined-room list, used when Room_HomeModel.queryRoomList gets type 1. The Integer page
     * parameters are appended to the URL while the MemberAo rides in the body. Like the other
     * three list calls, it sends no module header.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryJoinRoomInfoList",
            "method:queryJoinRoomInfoList"
    })
    Flowable<RoomDataWrapper<CopyOnWriteArrayList<RoomBean>>> queryJoinedRoomList(
            @Body BusinessAo<MemberAo> bean,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize);
    /**
     * Explore-list variant, chosen for type 3. Its signature matches the joined list, and only the
     * two headers differ.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryExploreRoomInfoList",
            "method:queryExploreRoomInfoList"
    })
    Flowable<RoomDataWrapper<CopyOnWriteArrayList<RoomBean>>> queryExploreRoomInfoList(
            @Body BusinessAo<MemberAo> bean,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize);
    /**
     * New-room list, used for type 2, with the same paging query parameters.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryNewRoomInfoList",
            "method:queryNewRoomInfoList"
    })
    Flowable<RoomDataWrapper<CopyOnWriteArrayList<RoomBean>>> queryNewRoomInfoList(
            @Body BusinessAo<MemberAo> bean,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize);
    /**
     * Popular-room list, which the model uses for every type other than 1, 2 and 3. Its method
     * header says queryPopularRoomInfoList, while the Java method is named queryPopularRoomList.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryPopularRoomInfoList",
            "method:queryPopularRoomInfoList"
    })
    Flowable<RoomDataWrapper<CopyOnWriteArrayList<RoomBean>>> queryPopularRoomList(
            @Body BusinessAo<MemberAo> bean,
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize);

    /**
     * Country list with no request fields beyond the bare BaseAo in the body. It is the first
     * endpoint here to use MiddleBaseDataWrapper instead of RoomDataWrapper, and it sends no
     * module header.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryExploreCountryList",
            "method:queryExploreCountryList",
    })
    Flowable<MiddleBaseDataWrapper<CopyOnWriteArrayList<Room_CountryBean>>> queryExploreCountryList(
            @Body BusinessAo<BaseAo> bean);

    /**
     * Rank summary sent to the vivalive-statistic module. Unlike the room endpoints, its appId
     * starts with v.statis.
     */
    @POST("/")
    @Headers({
            "appId:v.statis.summaryRankList",
            "method:summaryRankList",
            "module:vivalive-statistic",
    })
    Flowable<MiddleBaseDataWrapper<SummaryRankBean>> summaryRankList(
            @Body BusinessAo<RoomRankAo> bean);
    /**
     * Dating-room host invite query, sent to the vivalive-voice-room module with a GatherAO body.
     */
    @POST("/")
    @Headers({
            "appId:v.v.r.queryDatingRoomHostInvite",
            "method:queryDatingRoomHostInvite",
            "module:vivalive-voice-room",
    })
    Flowable<MiddleBaseDataWrapper<QueryDatingRoomInviteBean>> queryDatingRoomHostInvite(
            @Body BusinessAo<GatherAO> bean);
    /**
     * Anchor role lookup, sent to the vivalive-anchor module. It is followed by two message-module
     * calls that share the IMUserAo body type but return different results.
     */
    @POST("/")
    @Headers({
            "appId:v.a.getAnchorRole",
            "method:getAnchorRole",
            "module:vivalive-anchor",
    })
    Flowable<MiddleBaseDataWrapper<GetAnchorRoleBean>> getAnchorRole(
            @Body BusinessAo<GetAnchorRoleAo> bean);


    /**
     * 获取官方消息列表
     */
    @POST("/")
    @Headers({
            "appId:v.video.message.MessageService.getOfficialList",
            "method:getOfficialList",
            "module:vivalive-message",
    })
    Flowable<MiddleBaseDataWrapper<List<SystemMessageBean>>> getOfficialList(@Body BusinessAo<IMUserAo> bean);
    /**
     * 添加im用户接口
     */
    @POST("/")
    @Headers({
            "appId:v.video.message.MessageService.addImUser",
            "method:addImUser",
            "module:vivalive-message",
    })
    Flowable<MiddleBaseDataWrapper<IMUserTokenBean>> addImUser(@Body BusinessAo<IMUserAo> bean);
    /**
     * Activity join call to the vivalive-activity module. Its reply is decoded as
     * SendLuckyGiftBean, the same type Room_HomeModel.joinActivity passes to its callback.
     */
    @POST("/")
    @Headers({
            "appId:v.acti.joinActivity",
            "method:joinActivity",
            "module:vivalive-activity",
    })
    Flowable<MiddleBaseDataWrapper<SendLuckyGiftBean>> joinActivity(@Body BusinessAo<JoinActivityAo> bean);

    /**
     * appId:v.video.vcm.vcmService.Bannerlist
     * method:init
     */
    @POST("/")
    @Headers({
            "appId:v.video.vcm.vcmService.Bannerlist",
            "method:init",
            "module:vivalive-vcm",
    })
    Flowable<MiddleBaseDataWrapper<List<Room_BannerInfo>>> getBanner(
            @Body BusinessAo<Room_BannerAo> ao
    );

    /**
     * User lookup sent to the user module, the last call here that carries a module header. Its
     * reply is a UserInfoBean from the shared user package.
     */
    @POST("/")
    @Headers({
            "appId:v.u.queryUserVsid",
            "method:queryUserVsid",
            "module:user",
    })
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUserVsid(
            @Body BusinessAo<VsUserAo> ao
    );
}
