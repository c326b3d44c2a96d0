/*
 * Sends a gift by wrapping the SendGiftAo in a BusinessAo and running the cached Service's call
 * through BaseCallProxy, which passes the SendGiftResult to the callback.
 */
package api;

import com.dallavan.match.common.user.BusinessAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.network.BaseCallProxy;
import app.network.ServiceCache;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import whh.gift.bean.SendGiftAo;
import whh.gift.bean.SendGiftResult;

/**
 * The gift picker's request: sending a gift to a user.
 */
public final class GiftApi {

    public interface Service {
        /**
         * Besides appId and method, the headers of this call carry a module value.
         */
        @POST("/")
        @Headers({"appId:v.o.sendGift", "method:sendGift", "module:vivalive-order"})
        Flowable<MiddleBaseDataWrapper<SendGiftResult>> sendGift(@Body BusinessAo<SendGiftAo> business);
    }

    public static void sendGift(SendGiftAo ao, RetrofitCallback<SendGiftResult> callback) {
        BusinessAo<SendGiftAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(ServiceCache.getService(Service.class).sendGift(body), callback).execute();
    }
}
