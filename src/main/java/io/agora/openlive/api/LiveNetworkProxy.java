/*
 * Static entry points that wrap each request object in a BusinessAo, take the matching call from
 * the cached LiveNetWorkService, and hand the resulting Flowable with the caller's
 * RetrofitCallback to RequestBuilder for execution. Every method except CheckBeforeLianMaiParam
 * follows this three-step shape. That method first asks IArgoraService for the user's IDs and
 * sends its request only from inside that lookup's listener. All methods return void, so results
 * and errors reach callers only through the callback passed in.
 */
package io.agora.openlive.api;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserAuthAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.service.agora.IArgoraService;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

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

import callback.UserInfoListener;

import locator.ServiceLocator;

public class LiveNetworkProxy extends BaseCallProxy {
    /**
     * ServiceCache supplies the Retrofit implementation on each call; this class keeps no
     * reference of its own.
     */
    private static LiveNetWorkService getServiceInstance() {
        return ServiceCache.getService(LiveNetWorkService.class);
    }

    public static void cancelLink(LinkRequestAo business, RetrofitCallback<Object> callback){
        BusinessAo<LinkRequestAo> businessAo = new BusinessAo<>();
        // The caller's object goes into the business field, which the service method sends as the
        // request body.
        businessAo.business = business;
        // The call is started by execute(), and its result or error is reported through callback.
        RequestBuilder.of(getServiceInstance().cancelLink(businessAo), callback).execute();
    }

    public static void refuseLink(LinkRequestAo business, RetrofitCallback<Object> callback){
        BusinessAo<LinkRequestAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().refuseLink(businessAo), callback).execute();
    }

    public static void appCallBackOneToOne(AppCallBackAo business, RetrofitCallback<Object> callback){
        BusinessAo<AppCallBackAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().appCallBackOneToOne(businessAo), callback).execute();
    }
    
    public static void requestLink(LinkRequestAo business, RetrofitCallback<RequestLinkBean> callback){
        BusinessAo<LinkRequestAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().requestLink(businessAo), callback).execute();
    }

    public static void acceptLink(LinkRequestAo business, RetrofitCallback<LinkSuccessBean> callback){
        BusinessAo<LinkRequestAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().acceptLink(businessAo), callback).execute();
    }

    public static void fainLink(FainLinkAo business, RetrofitCallback<Object> callback){
        BusinessAo<FainLinkAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().fainLink(businessAo), callback).execute();
    }

    public static void matchAnchor(UserBaseAo business, RetrofitCallback<MatchAnchorBean> callback){
        BusinessAo<UserBaseAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().matchAnchor(businessAo), callback).execute();
    }

    public static void getUserFreeVideoStatus(UserBaseAo business, RetrofitCallback<GetUserFreeVideoStatus> callback){
        BusinessAo<UserBaseAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().getUserFreeVideoStatus(businessAo), callback).execute();
    }

    public static void getLinkPrice(LinkRequestAo business, RetrofitCallback<LinkPriceResult> callback){
        BusinessAo<LinkRequestAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().getLinkPrice(businessAo), callback).execute();
    }

    public static void userRefuseVideoWithRobot(RefuseRobotAo business, RetrofitCallback<Object> callback){
        BusinessAo<RefuseRobotAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().userRefuseVideoWithRobot(businessAo), callback).execute();
    }

    /**
     *  检查用户视频陪聊等级
     *  usid
     */
    public static void CheckBeforeLianMaiParam(String usId, RetrofitCallback<CheckBeforeLianMaiResult> callback) {
        // The usId is first resolved into account IDs by IArgoraService. If that lookup never
        // reports back, no request is sent and callback is never invoked.
        IArgoraService iArgoraService = ServiceLocator.getService(IArgoraService.class);
        iArgoraService.getUserInfo(usId, new UserInfoListener() {
            @Override
            public void getUserInfo(String usid, String userId, String zimId, String token) {
                UserAuthAo authAo = new UserAuthAo();
                // The userId from the lookup is sent as userId, and zimId is sent in the appId
                // field.
                authAo.userId = userId;
                authAo.appId = zimId;
                BusinessAo<UserAuthAo> businessAo = new BusinessAo<>();
                businessAo.business = authAo;
                // Runs on whichever thread the listener is called from, using the callback
                // captured from the enclosing method.
                RequestBuilder.of(getServiceInstance().CheckBeforeLianMaiParam(businessAo), callback).execute();
            }
        });

    }

    /**
     * Routed to the anchor module; the QueryLevelAo body is passed through unchanged inside
     * BusinessAo.
     */
    public static void queryAnchorOrUserLevel(QueryLevelAo business, RetrofitCallback<QueryLevelBean> callback){
        BusinessAo<QueryLevelAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().queryAnchorOrUserLevel(businessAo), callback).execute();
    }

    /**
     * Looks a user up by VSID through the user module and delivers a UserInfoBean to callback.
     */
    public static void queryUserVsid(VsUserAo business, RetrofitCallback<UserInfoBean> callback){
        BusinessAo<VsUserAo> businessAo = new BusinessAo<>();
        businessAo.business = business;
        RequestBuilder.of(getServiceInstance().queryUserVsid(businessAo), callback).execute();
    }
}
