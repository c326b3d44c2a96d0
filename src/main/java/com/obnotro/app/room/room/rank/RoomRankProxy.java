/*
 * Static entry points for the rank network calls. Each one wraps the caller's request object in a
 * BusinessAo envelope and gets the matching Flowable from the RoomRankService that ServiceCache
 * provides. It then hands that Flowable and the callback to BaseCallProxy.RequestBuilder, which
 * runs the call and reports back through the callback. No state is kept here; getServiceInstance
 * fetches the service again on every request.
 */
package com.obnotro.app.room.room.rank;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

import io.reactivex.Flowable;

import com.dallavan.match.common.bean.CommonAo;
import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.UserContributionCharisma;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

public class RoomRankProxy extends BaseCallProxy {

    /**
     * RoomRankFragment calls this with listType 0 or 1 to load one page's ranked list together
     * with the caller's own entry.
     */
    public static void queryRoomContributionList(RoomContributionAo business, RetrofitCallback<RoomContributionBean> callback) {
        BusinessAo<RoomContributionAo> busiAo = new BusinessAo<>();
        busiAo.business = business;
        Flowable<MiddleBaseDataWrapper<RoomContributionBean>> call = getServiceInstance().queryRoomContributionList(busiAo);
        BaseCallProxy.RequestBuilder.of(call, callback).execute();
    }

    public static void queryAllRoomRankList(RoomRankAo business, RetrofitCallback<RoomRankData> callback) {
        BusinessAo<RoomRankAo> busiAo = new BusinessAo<>();
        busiAo.business = business;
        Flowable<MiddleBaseDataWrapper<RoomRankData>> call = getServiceInstance().queryAllRoomRankList(busiAo);
        BaseCallProxy.RequestBuilder.of(call, callback).execute();
    }

    /**
     * Takes the same request type and returns the same result type as queryRoomContributionList,
     * but goes to a different server method.
     */
    public static void queryTopContributionList(RoomContributionAo business, RetrofitCallback<RoomContributionBean> callback) {
        BusinessAo<RoomContributionAo> busiAo = new BusinessAo<>();
        busiAo.business = business;
        Flowable<MiddleBaseDataWrapper<RoomContributionBean>> call = getServiceInstance().queryTopContributionList(busiAo);
        BaseCallProxy.RequestBuilder.of(call, callback).execute();
    }

    /**
     * Takes the generic CommonAo rather than a rank-specific request object.
     */
    public static void queryUserContributionCharisma(CommonAo business, RetrofitCallback<UserContributionCharisma> callback) {
        BusinessAo<CommonAo> busiAo = new BusinessAo<>();
        busiAo.business = business;
        Flowable<MiddleBaseDataWrapper<UserContributionCharisma>> call = getServiceInstance().queryUserContributionCharisma(busiAo);
        BaseCallProxy.RequestBuilder.of(call, callback).execute();
    }

    /**
     * The service is looked up on every request instead of being stored in a field.
     */
    private static RoomRankService getServiceInstance() {
        return ServiceCache.getService(RoomRankService.class);
    }
}
