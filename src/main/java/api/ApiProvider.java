/*
 * Gives access to the cached ActivityApi service and wraps two of its calls. Each wrapper puts its
 * argument into a new BusinessAo as the business field, builds the Flowable and runs it through
 * BaseCallProxy's request builder with the given callback.
 */
package api;

import com.app.activitylib.gembox.GemBoxBean;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import java.util.List;
import java.util.Map;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

/**
 * The room activities' gateway interface, and the two calls that their callers make in one step.
 */
public final class ApiProvider {

    public static ActivityApi getInstance() {
        return ServiceCache.getService(ActivityApi.class);
    }

    /**
     * Uses updateCoinsGame rather than updateGame, so the answer is read as LuckyCoinsInfo.
     */
    public static void updateGame(UpdateGameAo ao, RetrofitCallback<LuckyCoinsInfo> callback) {
        BusinessAo<UpdateGameAo> body = new BusinessAo<>();
        body.business = ao;
        BaseCallProxy.RequestBuilder.of(getInstance().updateCoinsGame(body), callback).execute();
    }

    public static void queryBoxInfo(Map<String, Object> params, RetrofitCallback<List<GemBoxBean>> callback) {
        BusinessAo<Map<String, Object>> body = new BusinessAo<>();
        body.business = params;
        BaseCallProxy.RequestBuilder.of(getInstance().queryBoxInfo(body), callback).execute();
    }
}
