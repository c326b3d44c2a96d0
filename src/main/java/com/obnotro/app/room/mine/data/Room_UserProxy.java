/*
 * Wraps each request object in a BusinessAo, gets UserService through ServiceCache, and passes the
 * resulting Flowable with the caller's RetrofitCallback to RequestBuilder to run. The methods
 * return nothing, so results reach the caller only through that callback. The same Room_UserAo and
 * Room_UserEditAo types feed several different endpoints, so which of their fields matter depends
 * on the method called. Which server operation runs is fixed by the UserService method chosen, not
 * by the Ao contents.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.room.YihaEditAo;
import com.dallavan.match.common.room.YihaiProGoddessDetail;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.RegisterBean;
import com.dallavan.match.common.user.UserInfoBean;
import com.obnotro.app.room.room.data.UpAnchorInfoAo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class Room_UserProxy extends BaseCallProxy {
    public static final String TAG = "Room_UserProxy";

    public static void register(Room_UserAo ao, RetrofitCallback<RegisterBean> callBack) {
    }

    /**
     * 查询国家码
     */
    public static void getCountry(Room_UserAo ao, RetrofitCallback<Map<String, String>> callBack) {
        // Same three steps in every method below: put the Ao in the business field, pick the
        // UserService method whose headers name the operation, then run it through RequestBuilder
        // with the callback.
        BusinessAo<Room_UserAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getCountry(business), callBack).execute();
    }

    /**
     * 查询其他信息
     */
    public static void queryUserOthers(Room_UserEditAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo<Room_UserEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryUserOthers(business), callBack).execute();
    }

    /**
     * 上报内容审核
     */
    public static void contentReview(Room_UserAo ao, RetrofitCallback<Object> callBack) {
        BusinessAo<Room_UserAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().contentReview(business), callBack).execute();
    }

    /**
     * 增加用户经验值
     */
    public static void incrExp(Room_UserAo ao, RetrofitCallback<Object> callBack) {
        BusinessAo<Room_UserAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().incrExp(business), callBack).execute();
    }

    /**
     * Takes the same Room_UserEditAo as queryUserOthers but is routed to the queryUser operation;
     * the service headers are the only difference.
     */
    public static void queryUser(Room_UserEditAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo<Room_UserEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryUser(business), callBack).execute();
    }

    /**
     * Goes to the vivalive-anchor module rather than the user module, while still taking a
     * Room_UserEditAo.
     */
    public static void queryAnchorInfo(Room_UserEditAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo<Room_UserEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryAnchorInfo(business), callBack).execute();
    }

    public static void refreshToken(Room_UserAo ao, RetrofitCallback<RegisterBean> callBack) {
        BusinessAo<Room_UserAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().refreshToken(business), callBack).execute();
    }

    public static void getOssToken(Room_OssTokenAo ao, RetrofitCallback<Room_AppOssToken> callBack) {
        BusinessAo<Room_OssTokenAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getOssToken(business), callBack).execute();
    }

    /**
     * 查询用户等级详情
     */
    public static void queryUserLevelDetail(Room_UserAo ao, RetrofitCallback<Room_UserLevelDetailBean> callBack) {
        BusinessAo<Room_UserAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryUserLevelDetail(business), callBack).execute();
    }

    /**
     * Routed to the vivalive-voice-room module and answered with a UserInfoBean, like the user
     * queries.
     */
    public static void queryFansTitle(Room_UserEditAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo<Room_UserEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryFansTitle(business), callBack).execute();
    }

    public static void sendMessageCode(Room_MessageCodeAo ao, RetrofitCallback<Object> callBack) {
        BusinessAo<Room_MessageCodeAo> business = new BusinessAo<>();
        business.business = ao;
        // Clears userAuth so the SMS code request goes out with no user auth block. Every other
        // method here leaves userAuth as BusinessAo sets it.
        business.userAuth = null;
        RequestBuilder.of(getServiceInstance().sendMessageCode(business), callBack).execute();
    }

    public static void queryUserVsid(Room_UserEditAo ao, RetrofitCallback<UserInfoBean> callBack) {
        BusinessAo<Room_UserEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryUserVsid(business), callBack).execute();
    }

    /**
     * Sends an UpAnchorInfoAo to the voice-room module and gets back a YihaiProGoddessDetail, the
     * same payload type as getAngleInfoByUserId.
     */
    public static void updateFansTitle(UpAnchorInfoAo ao, RetrofitCallback<YihaiProGoddessDetail> callBack) {
        BusinessAo<UpAnchorInfoAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().updateFansTitle(business), callBack).execute();
    }

    public static void getAngleInfoByUserId(YihaEditAo ao, RetrofitCallback<YihaiProGoddessDetail> callBack) {
        BusinessAo<YihaEditAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getAngleInfoByUserId(business), callBack).execute();
    }

    /**
     * Despite its name this calls getDateUOssToken, the upload operation in the vivalive-ms
     * module, not the getFileToken endpoint used by getOssToken. Both take a Room_OssTokenAo and
     * return a Room_AppOssToken.
     */
    public static void getHayyaUOssToken(Room_OssTokenAo ao, RetrofitCallback<Room_AppOssToken> callBack) {
        BusinessAo<Room_OssTokenAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getDateUOssToken(business), callBack).execute();
    }

    /**
     * Looks UserService up from ServiceCache on each call instead of holding it in a field, so
     * every request method fetches it afresh.
     */
    private static UserService getServiceInstance() {
        return ServiceCache.getService(UserService.class);
    }
}
