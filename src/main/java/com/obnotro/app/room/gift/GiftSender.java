package com.obnotro.app.room.gift;

import android.app.Activity;

import com.dallavan.match.common.room.AnchorLimitFansLevelAo;
import com.dallavan.match.common.room.AnchorLimitFansLevelBean;
import com.dallavan.match.common.room.GiftAo;
import com.dallavan.match.common.room.QueryUserRoomBean;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.obnotro.app.room.store.UserInfoUtils;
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
 * The room's gift requests: sending a gift to a user in the room (the answer carries the sender's
 * gold as senderGold), an anchor's fans-level limits, and the room of a user.
 */
public final class GiftSender {

    public interface Service {
        @POST("/")
        @Headers({"appId:v.o.sendGift", "method:sendGift", "module:vivalive-order"})
        Flowable<MiddleBaseDataWrapper<Map>> sendGift(@Body BusinessAo<GiftAo> business);

        @POST("/")
        @Headers({"appId:v.v.r.queryAnchorLimitFansLevel", "method:queryAnchorLimitFansLevel", "module:vivalive-voice-room"})
        Flowable<MiddleBaseDataWrapper<AnchorLimitFansLevelBean>> queryAnchorLimitFansLevel(@Body BusinessAo<AnchorLimitFansLevelAo> business);

        @POST("/")
        @Headers({"appId:v.v.r.queryUserRoom", "method:queryUserRoom", "module:vivalive-voice-room"})
        Flowable<MiddleBaseDataWrapper<QueryUserRoomBean>> queryUserRoom(@Body BusinessAo<UserBaseAo> business);
    }

    public static Service getInstance() {
        return ServiceCache.getService(Service.class);
    }

    public static void sendGift(GiftAo ao, RetrofitCallback<Map> callback) {
        BusinessAo<GiftAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(getInstance().sendGift(body), callback).execute();
    }

    /** A boss gift goes out as any other gift: the room's gift panel sends it through sendGift too. */
    public static void sendBossGift(GiftAo ao, RetrofitCallback<Map> callback) {
        sendGift(ao, callback);
    }

    public static void queryAnchorLimitFansLevel(AnchorLimitFansLevelAo ao, RetrofitCallback<AnchorLimitFansLevelBean> callback) {
        BusinessAo<AnchorLimitFansLevelAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(getInstance().queryAnchorLimitFansLevel(body), callback).execute();
    }

    /** After a gift went out: the stored account is reloaded, so the balance shows what it cost. */
    public static void onGiftSent(Activity activity, GiftAo ao) {
        UserInfoUtils.refreshUserAccount(null);
    }
}
