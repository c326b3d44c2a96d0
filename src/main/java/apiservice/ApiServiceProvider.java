/*
 * Declares gateway endpoints for likes, fans records, the silence state, match cards, the charge
 * award and the wallet. Each endpoint posts a BusinessAo-wrapped argument to the root with appId,
 * method and module headers, and answers with a wrapped bean. getApi returns the service from
 * ServiceCache. Only the wallet query has a helper that builds its own request: it fills the user
 * id from the session and runs the call through BaseCallProxy so that the result reaches a
 * callback.
 */
package apiservice;

import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserBaseAo;
import com.dallavan.service.match.QueryFansRecordBean;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;
import com.valmelor.data.AnchorNotifyOnOrOffLineAo;
import com.valmelor.data.ChangeSilenceStateBean;
import com.valmelor.data.QueryFansRecordAo;
import com.valmelor.data.bean.QueryChargeAwardInfo;
import com.valmelor.data.bean.QueryChargeAwardInfoBean;
import com.valmelor.data.bean.QueryMatchCardNumBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.zalrelin.data.QueryLikeRelationAo;
import com.zalrelin.data.QueryLikeRelationBean;
import com.zalrelin.data.QueryWalletInfoAo;
import com.zalrelin.data.WalletInfoBean;

import app.network.BaseCallProxy;
import app.network.ServiceCache;
import io.reactivex.Flowable;
import kotlinx.coroutines.SessionAndViewUtils;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The gateway calls of likes, fans, the call-silence state, match cards, the charge award and the
 * wallet (Yiha_ServiceImp, the Mine screen), made through BaseCallProxy like the room services.
 */
public final class ApiServiceProvider {

    /**
     * The module header differs by area: anchor for the like and silence calls, room for fans,
     * activity for the charge award and match cards, and account for the wallet.
     */
    public interface Api {
        @POST("/")
        @Headers({"appId:v.a.clickLike", "method:clickLike", "module:vivalive-anchor"})
        Flowable<MiddleBaseDataWrapper<Object>> clickLike(@Body BusinessAo<QueryLikeRelationAo> ao);

        @POST("/")
        @Headers({"appId:v.a.queryLikeRelation", "method:queryLikeRelation", "module:vivalive-anchor"})
        Flowable<MiddleBaseDataWrapper<QueryLikeRelationBean>> queryLikeRelation(@Body BusinessAo<QueryLikeRelationAo> ao);

        @POST("/")
        @Headers({"appId:v.a.changeSilenceState", "method:changeSilenceState", "module:vivalive-anchor"})
        Flowable<MiddleBaseDataWrapper<ChangeSilenceStateBean>> changeSilenceState(@Body BusinessAo<AnchorNotifyOnOrOffLineAo> ao);

        @POST("/")
        @Headers({"appId:v.v.r.queryFansRecord", "method:queryFansRecord", "module:vivalive-room"})
        Flowable<MiddleBaseDataWrapper<QueryFansRecordBean>> queryFansRecord(@Body BusinessAo<QueryFansRecordAo> ao);

        @POST("/")
        @Headers({"appId:v.acti.queryChargeAwardInfo", "method:queryChargeAwardInfo", "module:vivalive-activity"})
        Flowable<MiddleBaseDataWrapper<QueryChargeAwardInfoBean>> queryChargeAwardInfo(@Body BusinessAo<QueryChargeAwardInfo> ao);

        /**
         * Takes the plain UserBaseAo as its business argument rather than a request type of its
         * own.
         */
        @POST("/")
        @Headers({"appId:v.acti.queryMatchCardNum", "method:queryMatchCardNum", "module:vivalive-activity"})
        Flowable<MiddleBaseDataWrapper<QueryMatchCardNumBean>> queryMatchCardNum(@Body BusinessAo<UserBaseAo> ao);

        @POST("/")
        @Headers({"appId:v.account.queryWalletInfo", "method:queryWalletInfo", "module:vivalive-account"})
        Flowable<MiddleBaseDataWrapper<WalletInfoBean>> queryWalletInfo(@Body BusinessAo<QueryWalletInfoAo> ao);
    }

    public static Api getApi() {
        return ServiceCache.getService(Api.class);
    }

    /** The current user's wallet. */
    public static void queryWalletInfo(RetrofitCallback<WalletInfoBean> callback) {
        QueryWalletInfoAo ao = new QueryWalletInfoAo();
        // The user id is read when the call is made, so the request carries whatever
        // SessionAndViewUtils returns at that moment.
        ao.userId = SessionAndViewUtils.getUserId();
        BusinessAo<QueryWalletInfoAo> business = new BusinessAo<>();
        business.business = ao;
        // A Retrofit Flowable sends nothing until it is subscribed; here the builder's execute
        // starts the request and routes its result to callback.
        BaseCallProxy.RequestBuilder.of(getApi().queryWalletInfo(business), callback).execute();
    }

    public static void getWalletInfo(RetrofitCallback<WalletInfoBean> callback) {
        // Delegates directly, so both names send identical requests.
        queryWalletInfo(callback);
    }
}
