/*
 * Builds seat-queue requests for HttpRoomService. Each method fills a request object with the
 * current user's id, wraps it in a BusinessAo and runs it through BaseCallProxy.RequestBuilder,
 * which delivers the result to the given callback. The query sends the room id and paging; the
 * update overloads send the target app and user ids, room id and type, and the six-argument form
 * adds seatType.
 */
package com.obnotro.app.room.room.applyer;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.Ao.QueryApplyerAo;
import com.obnotro.app.room.room.data.Ao.UpdateApplyerAo;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import kotlinx.coroutines.SessionAndViewUtils;

/**
 * Description: 包含request请求的构造
 */
public class ApplyerProxy extends BaseCallProxy {
    /**
     * 查询麦序
     */

    public static void queryApplySeatQueue(String roomId, int pageNo, int pageSize, RetrofitCallback<ApplyerBean> callBack) {
        BusinessAo businessAo = new BusinessAo();
        QueryApplyerAo applyerAo = new QueryApplyerAo();
        applyerAo.roomId = roomId;
        applyerAo.userId = SessionAndViewUtils.getUserId();
        // pageNo is passed through unchanged; the popup's callers start it at 1.
        applyerAo.pageNo = pageNo;
        applyerAo.pageSize = pageSize;
        businessAo.business = applyerAo;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().queryApplySeatQueue(businessAo), callBack).execute();
    }


    /**
     * 同意删除麦序,此处类型type
     */

    public static void updateApplySeatQueue(String targetAppId, String targetUserId, int roomId, int type, RetrofitCallback<Object> callBack) {
        // Does not set seatType on the request; the six-argument overload below does.
        BusinessAo businessAo = new BusinessAo();
        UpdateApplyerAo applyerAo = new UpdateApplyerAo();
        applyerAo.roomId = roomId;
        applyerAo.targetAppId = targetAppId;
        applyerAo.targetUserId = targetUserId;
        applyerAo.type = type;
        applyerAo.userId = SessionAndViewUtils.getUserId();
        businessAo.business = applyerAo;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().updateApplySeatQueue(businessAo), callBack).execute();
    }

    /**
     * 同意删除麦序
     */

    public static void updateApplySeatQueue(String targetAppId, String targetUserId, int roomId, int type, int seatType, RetrofitCallback<Object> callBack) {
        BusinessAo businessAo = new BusinessAo();
        UpdateApplyerAo applyerAo = new UpdateApplyerAo();
        applyerAo.roomId = roomId;
        applyerAo.targetAppId = targetAppId;
        applyerAo.targetUserId = targetUserId;
        applyerAo.type = type;
        applyerAo.userId = SessionAndViewUtils.getUserId();
        applyerAo.seatType = seatType;
        businessAo.business = applyerAo;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().updateApplySeatQueue(businessAo), callBack).execute();
    }

    /**
     * Looks the service up in ServiceCache on each call instead of keeping a reference.
     */
    private static HttpRoomService getServiceInstance() {
        return ServiceCache.getService(HttpRoomService.class);
    }

}
