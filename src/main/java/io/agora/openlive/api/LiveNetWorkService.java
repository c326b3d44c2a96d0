/*
 * Retrofit interface for the live-call backend. Every call posts to the root path "/" and is
 * routed only by its appId, method and module headers. Each body wraps a request object in
 * BusinessAo, and each reply arrives as a Flowable of MiddleBaseDataWrapper. The calls cover the
 * link lifecycle in the room module, a free-video check in the order module, price and level
 * checks in the anchor module, robot refusal in the activity module, and a user lookup by VSID in
 * the user module.
 */
package io.agora.openlive.api;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserAuthAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import io.agora.openlive.data.AppCallBackAo;
import io.agora.openlive.data.CheckBeforeLianMaiResult;
import io.agora.openlive.data.FainLinkAo;
import io.agora.openlive.data.GetUserFreeVideoStatus;
import io.agora.openlive.data.LinkPriceResult;
import io.agora.openlive.data.LinkRequestAo;
import io.agora.openlive.data.LinkSuccessBean;
import io.agora.openlive.data.MatchAnchorBean;
import io.agora.openlive.data.QueryLevelAo;
import io.agora.openlive.data.QueryLevelBean;
import io.agora.openlive.data.RefuseRobotAo;
import io.agora.openlive.data.RequestLinkBean;
import io.agora.openlive.data.VsUserAo;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

public interface LiveNetWorkService {
    /**
     * The seven calls from here through matchAnchor go to the vivalive-room module: cancel,
     * refuse, app callback, request, accept and fail for a link, plus anchor matching.
     */
    @POST("/")
    @Headers({"appId:v.r.cancelLink", "method:cancelLink", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<Object>> cancelLink(@Body BusinessAo<LinkRequestAo> business);
    @POST("/")
    @Headers({"appId:v.r.refuseLink", "method:refuseLink", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<Object>> refuseLink(@Body BusinessAo<LinkRequestAo> business);
    @POST("/")
    @Headers({"appId:v.r.appCallBackOneToOne", "method:appCallBackOneToOne", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<Object>> appCallBackOneToOne(@Body BusinessAo<AppCallBackAo> business);
    /**
     * requestLink returns a RequestLinkBean and acceptLink a LinkSuccessBean, whereas cancel,
     * refuse, the app callback and fainLink carry untyped Object data.
     */
    @POST("/")
    @Headers({"appId:v.r.requestLink", "method:requestLink", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<RequestLinkBean>> requestLink(@Body BusinessAo<LinkRequestAo> business);
    @POST("/")
    @Headers({"appId:v.r.acceptLink", "method:acceptLink", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<LinkSuccessBean>> acceptLink(@Body BusinessAo<LinkRequestAo> business);
    /**
     * fainLink takes a FainLinkAo body rather than the LinkRequestAo used by the other link calls.
     */
    @POST("/")
    @Headers({"appId:v.r.fainLink", "method:fainLink", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<Object>> fainLink(@Body BusinessAo<FainLinkAo> business);
    @POST("/")
    @Headers({"appId:v.r.matchAnchor", "method:matchAnchor", "module:vivalive-room"})
    Flowable<MiddleBaseDataWrapper<MatchAnchorBean>> matchAnchor(@Body BusinessAo<UserBaseAo> business);

    /**
     * Goes to the vivalive-order module, with the same UserBaseAo body as matchAnchor.
     */
    @POST("/")
    @Headers({"appId:v.o.getUserFreeVideoStatus", "method:getUserFreeVideoStatus", "module:vivalive-order"})
    Flowable<MiddleBaseDataWrapper<GetUserFreeVideoStatus>> getUserFreeVideoStatus(@Body BusinessAo<UserBaseAo> business);
    /**
     * Reuses the LinkRequestAo body of the link calls but is routed to the vivalive-anchor module.
     */
    @POST("/")
    @Headers({"appId:v.a.getLinkPrice", "method:getLinkPrice", "module:vivalive-anchor"})
    Flowable<MiddleBaseDataWrapper<LinkPriceResult>> getLinkPrice(@Body BusinessAo<LinkRequestAo> business);

    /**
     * Sent to the vivalive-activity module, with untyped result data.
     */
    @POST("/")
    @Headers({"appId:v.acti.userRefuseVideoWithRobot", "method:userRefuseVideoWithRobot", "module:vivalive-activity"})
    Flowable<MiddleBaseDataWrapper<Object>> userRefuseVideoWithRobot(@Body BusinessAo<RefuseRobotAo> business);

    //检查用户视频陪聊等级
    @POST("/")
    @Headers({"appId:v.a.checkBeforeLianMai", "method:checkBeforeLianMai", "module:vivalive-anchor"})
    Flowable<MiddleBaseDataWrapper<CheckBeforeLianMaiResult>> CheckBeforeLianMaiParam(@Body BusinessAo<UserAuthAo> business);

    //查询自己当前等级
    @POST("/")
    @Headers({"appId:v.a.queryAnchorOrUserLevel", "method:queryAnchorOrUserLevel", "module:vivalive-anchor"})
    Flowable<MiddleBaseDataWrapper<QueryLevelBean>> queryAnchorOrUserLevel(@Body BusinessAo<QueryLevelAo> business);
    //根据VSID查询用户的信息
    @POST("/")
    @Headers({"appId:v.u.queryUserVsid", "method:queryUserVsid", "module:user"})
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUserVsid(@Body BusinessAo<VsUserAo> business);
 }
