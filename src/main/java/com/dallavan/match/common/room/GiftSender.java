package com.dallavan.match.common.room;

import com.dallavan.match.common.user.BusinessAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import app.network.BaseCallProxy;
import app.network.ServiceCache;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The room's gift requests: sending a gift (the reply map carries the sender's new gold) and the
 * fans level an anchor asks of a caller.
 */
public final class GiftSender {

    public interface Service {
        @POST("/")
        @Headers({"appId:v.o.sendGift", "method:sendGift", "module:vivalive-order"})
        Flowable<MiddleBaseDataWrapper<Map>> sendGift(@Body BusinessAo<GiftAo> business);

        @POST("/")
        @Headers({"appId:v.v.r.queryAnchorLimitFansLevel", "method:queryAnchorLimitFansLevel", "module:vivalive-voice-room"})
        Flowable<MiddleBaseDataWrapper<AnchorLimitFansLevelBean>> queryAnchorLimitFansLevel(@Body BusinessAo<AnchorLimitFansLevelAo> business);
    }

    public static void send(GiftAo ao, RetrofitCallback<Map> callback) {
        BusinessAo<GiftAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(ServiceCache.getService(Service.class).sendGift(body), callback).execute();
    }

    public static void queryFansLimit(AnchorLimitFansLevelAo ao, RetrofitCallback<AnchorLimitFansLevelBean> callback) {
        BusinessAo<AnchorLimitFansLevelAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(ServiceCache.getService(Service.class).queryAnchorLimitFansLevel(body), callback).execute();
    }
}
