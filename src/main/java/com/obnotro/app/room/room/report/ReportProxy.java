/*
 * Sends a user report. The report object becomes the business field of a BusinessAo envelope,
 * which goes to HttpRoomService.reportUser from ServiceCache. The resulting call runs through
 * BaseCallProxy.RequestBuilder, which reports back to the given callback.
 */
package com.obnotro.app.room.room.report;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.data.Ao.ReportUserAo;
import com.obnotro.app.room.room.data.HttpRoomService;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.Map;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

public class ReportProxy extends BaseCallProxy {

    public static void reportUser(ReportUserAo ao, RetrofitCallback<Map> callback) {
        BusinessAo envelope = new BusinessAo();
        envelope.business = ao;
        BaseCallProxy.RequestBuilder.of(getServiceInstance().reportUser(envelope), callback).execute();
    }


    private static HttpRoomService getServiceInstance() {
        return ServiceCache.getService(HttpRoomService.class);
    }

}
