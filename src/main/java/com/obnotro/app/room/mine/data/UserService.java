/*
 * Retrofit interface for the user-related backend calls made by Room_UserProxy. Every method posts
 * to the base path "/", and operations are told apart only by the static appId, method and module
 * headers, so methods with matching signatures differ solely in those headers. Each body is a
 * BusinessAo wrapping one Ao type. Each response arrives as an RxJava Flowable of
 * MiddleBaseDataWrapper around the payload type.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.room.YihaEditAo;
import com.dallavan.match.common.room.YihaiProGoddessDetail;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.room.data.UpAnchorInfoAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

public interface UserService {
    @Headers({
            "appId:v.u.thirdAuth",
            "method:thirdAuth",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RegisterBean>> register(@Body BusinessAo<Room_UserAo> business);

    /**
     * Routed to the vivalive-vcm module instead of user; the payload is read as a plain
     * String-to-String map.
     */
    @Headers({
            "appId:v.video.vcm.vcmService.getCountry",
            "method:getCountry",
            "module:vivalive-vcm"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map<String, String>>> getCountry(@Body BusinessAo<Room_UserAo> business);

    /**
     * 查询其他信息
     */
    @Headers({
            "appId:v.u.queryUserOthers",
            "method:queryUserOthers",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUserOthers(@Body BusinessAo<Room_UserEditAo> business);

    @Headers({
            "appId:v.u.contentReview",
            "method:contentReview",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> contentReview(@Body BusinessAo<Room_UserAo> business);

    @Headers({
            "appId:v.u.incrExp",
            "method:incrExp",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> incrExp(@Body BusinessAo<Room_UserAo> business);

    @Headers({
            "appId:v.u.queryUser",
            "method:queryUser",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUser(@Body BusinessAo<Room_UserEditAo> business);

    /**
     * Takes a user module Ao type but is addressed to the vivalive-anchor module.
     */
    @Headers({
            "appId:v.a.queryAnchorInfo",
            "method:queryAnchorInfo",
            "module:vivalive-anchor"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryAnchorInfo(@Body BusinessAo<Room_UserEditAo> business);

    @Headers({
            "appId:v.u.refreshToken",
            "method:refreshToken",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RegisterBean>> refreshToken(@Body BusinessAo<Room_UserAo> business);

    /**
     * Here the method header is init while the appId ends in getFileToken. Keep both values as
     * they are, since the request is routed by these header values.
     */
    @Headers({
            "appId:v.video.vcm.vcmService.getFileToken",
            "method:init",
            "module:vivalive-vcm"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_AppOssToken>> getOssToken(@Body BusinessAo<Room_OssTokenAo> business);

    /**
     * queryFansTitle and updateFansTitle both target vivalive-voice-room, with different request
     * and response types.
     */
    @Headers({
            "appId:v.v.r.queryFansTitle",
            "method:queryFansTitle",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryFansTitle(@Body BusinessAo<Room_UserEditAo> business);

    @Headers({
            "appId:v.v.r.updateFansTitle",
            "method:updateFansTitle",
            "module:vivalive-voice-room"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<YihaiProGoddessDetail>> updateFansTitle(@Body BusinessAo<UpAnchorInfoAo> business);

    /**
     * The Java name sendMessageCode differs from the sendMessage header values; the headers, not
     * the method name, decide the server operation.
     */
    @Headers({
            "appId:v.u.sendMessage",
            "method:sendMessage",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> sendMessageCode(@Body BusinessAo<Room_MessageCodeAo> business);

    @Headers({
            "appId:v.u.queryUserVsid",
            "method:queryUserVsid",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUserVsid(@Body BusinessAo<Room_UserEditAo> business);

    @Headers({
            "appId:v.a.getAngleInfoByUserId",
            "method:getAngleInfoByUserId",
            "module:vivalive-anchor"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<YihaiProGoddessDetail>> getAngleInfoByUserId(@Body BusinessAo<YihaEditAo> business);

    /**
     * Same body and response types as getOssToken, but sent to the upload operation of
     * vivalive-ms; Room_UserProxy.getHayyaUOssToken is its caller.
     */
    @Headers({
            "appId:v.ms.upload",
            "method:upload",
            "module:vivalive-ms"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_AppOssToken>> getDateUOssToken(@Body BusinessAo<Room_OssTokenAo> business);

    /**
     * The payload type Room_UserLevelDetailBean must match the callback type used by
     * queryUserLevelDetail in Room_UserProxy.
     */
    @Headers({
            "appId:v.u.queryUserLevelDetail",
            "method:queryUserLevelDetail",
            "module:user"
    })
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_UserLevelDetailBean>> queryUserLevelDetail(@Body BusinessAo<Room_UserAo> business);
}
