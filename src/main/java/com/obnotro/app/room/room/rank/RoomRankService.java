/*
 * Retrofit interface for the rank statistics calls. Every method posts to the same root path and
 * differs only in its appId, method and module headers, so those header values, not the path,
 * choose the server operation. Each body is a BusinessAo envelope, and each response is a Flowable
 * of MiddleBaseDataWrapper that carries the typed result.
 */
package com.obnotro.app.room.room.rank;

import com.dallavan.match.common.bean.CommonAo;
import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.UserContributionCharisma;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

public interface RoomRankService {

    /**
     * queryRoomContributionList and queryTopContributionList share request and response types and
     * differ only in these headers.
     */
    @Headers({
            "appId:v.statis.queryRoomContributionList",
            "method:queryRoomContributionList",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomContributionBean>> queryRoomContributionList(@Body BusinessAo<RoomContributionAo> businessAo);

    @Headers({
            "appId:v.statis.queryAllRoomRankList",
            "method:queryAllRoomRankList",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomRankData>> queryAllRoomRankList(@Body BusinessAo<RoomRankAo> businessAo);

    @Headers({
            "appId:v.statis.queryTopContributionList",
            "method:queryTopContributionList",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RoomContributionBean>> queryTopContributionList(@Body BusinessAo<RoomContributionAo> businessAo);

    @Headers({
            "appId:v.statis.queryUserContributionCharisma",
            "method:queryUserContributionCharisma",
            "module:vivalive-statistic"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserContributionCharisma>> queryUserContributionCharisma(@Body BusinessAo<CommonAo> businessAo);


}
