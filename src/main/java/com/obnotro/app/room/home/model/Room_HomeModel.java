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
import com.obnotro.app.room.room.data.SummaryRankBean;
import com.obnotro.app.room.room.data.SystemMessageBean;
import com.obnotro.app.room.room.rank.RoomRankAo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

/**
 * Static entry point for the home-screen network calls, with no state of its own. Every method
 * follows the same steps: it wraps the caller's request object in a new BusinessAo as its business
 * field, fetches the Room_HomeService proxy, builds the call for one endpoint, and passes it with
 * the caller's RetrofitCallback to BaseCallProxy.RequestBuilder, which executes it. Results and
 * errors reach the caller only through that callback, so none of these methods returns a value.
 * Callers pick the endpoint by choosing the method, and in queryRoomList by the type code.
 */
public class Room_HomeModel {
    /**
     * The service is looked up through ServiceCache on every request rather than held in a field
     * here, so all methods share whatever instance ServiceCache hands back.
     */
    private static Room_HomeService getServiceInstance() {
        return ServiceCache.getService(Room_HomeService.class);
    }

    /**
     * ao must not be null, because its pageNo and pageSize are read here and sent as query
     * parameters, apart from the body that also carries ao.
     */
    public static void queryRoomList(int type, MemberAo ao, RetrofitCallback<CopyOnWriteArrayList<RoomBean>> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        // Type codes map to endpoints: 1 is joined rooms, 2 is new rooms, 3 is the explore list.
        // Any other value, such as 0 or 4, falls to the popular list below.
        switch (type) {
            case 1://我加入的
                BaseCallProxy.RequestBuilder.of(getServiceInstance().queryJoinedRoomList(rb, ao.pageNo, ao.pageSize), callBack).execute();
                break;
            case 3://广场玩法
                BaseCallProxy.RequestBuilder.of(getServiceInstance().queryExploreRoomInfoList(rb, ao.pageNo, ao.pageSize), callBack).execute();
                break;
            case 2://新人
                BaseCallProxy.RequestBuilder.of(getServiceInstance().queryNewRoomInfoList(rb, ao.pageNo, ao.pageSize), callBack).execute();
                break;
            // Default case, so an unknown or unset type still loads the popular list instead of
            // making no request.
            default://人气
                BaseCallProxy.RequestBuilder.of(getServiceInstance().queryPopularRoomList(rb, ao.pageNo, ao.pageSize), callBack).execute();
                break;
        }

    }

    /**
     * The endpoint needs no request fields, so the body wraps a bare BaseAo; the callback receives
     * the country list.
     */
    public static void queryExploreCountryList(RetrofitCallback<CopyOnWriteArrayList<Room_CountryBean>> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = new BaseAo();
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryExploreCountryList(rb), callBack).execute();
    }

    /**
     * The rank query fields come from the caller's RoomRankAo and go to the statistics module's
     * summaryRankList.
     */
    public static void summaryRankList(RoomRankAo bean, RetrofitCallback<SummaryRankBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = bean;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().summaryRankList(rb), callBack).execute();
    }

    /**
     * Asks for host invites with the caller's GatherAO; the result arrives as a
     * QueryDatingRoomInviteBean.
     */
    public static void queryDatingRoomHostInvite(GatherAO bean, RetrofitCallback<QueryDatingRoomInviteBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = bean;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryDatingRoomHostInvite(rb), callBack).execute();
    }

    /**
     * Fetches the anchor role described by the GetAnchorRoleAo and hands a GetAnchorRoleBean to
     * the callback.
     */
    public static void getAnchorRole(GetAnchorRoleAo bean, RetrofitCallback<GetAnchorRoleBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = bean;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().getAnchorRole(rb), callBack).execute();
    }

    /**
     * Uses the same IMUserAo type as addImUser, but calls the message module's getOfficialList
     * endpoint.
     */
    public static void getOfficialList(IMUserAo ao, RetrofitCallback<List<SystemMessageBean>> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().getOfficialList(rb), callBack).execute();
    }

    /**
     * Registers an IM user from the IMUserAo; the callback gets an IMUserTokenBean.
     */
    public static void addImUser(IMUserAo ao, RetrofitCallback<IMUserTokenBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().addImUser(rb), callBack).execute();
    }

    /**
     * The JoinActivityAo goes out as the body, and the reply is read as a SendLuckyGiftBean.
     */
    public static void joinActivity(JoinActivityAo ao, RetrofitCallback<SendLuckyGiftBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().joinActivity(rb), callBack).execute();
    }

    /**
     * Banner data comes back as a list of Room_BannerInfo, whose image is taken from configUrl.
     */
    public static void getBanner(Room_BannerAo ao, RetrofitCallback<List<Room_BannerInfo>> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().getBanner(rb), callBack).execute();
    }

    /**
     * Looks up a user from the ids in VsUserAo; the reply is a UserInfoBean.
     */
    public static void queryUserVsid(VsUserAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo rb = new BusinessAo();
        rb.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryUserVsid(rb), callBack).execute();
    }
}
