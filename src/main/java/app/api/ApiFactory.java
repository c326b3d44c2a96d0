/*
 * Declares a Retrofit service with one call that posts a wrapped gift-detail query and returns the
 * detail list as a Flowable; create obtains its implementation from ServiceCache.
 */
package app.api;

import com.dallavan.match.common.user.BusinessAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;

import app.network.ServiceCache;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import whh.gift.bean.MysteryGiftDetail;
import whh.gift.bean.QueryMysteryGiftDetail;

/**
 * The mystery-gift (blind box) detail query: who received one send, and what each of them won.
 */
public final class ApiFactory {

    public interface Service {
        /**
         * The path is always the root; the appId, method and module headers select which server
         * operation runs.
         */
        @POST("/")
        @Headers({"appId:v.o.queryMysteryGiftDetail", "method:queryMysteryGiftDetail", "module:vivalive-order"})
        Flowable<MiddleBaseDataWrapper<List<MysteryGiftDetail>>> query(@Body BusinessAo<QueryMysteryGiftDetail> business);
    }

    public static Service create() {
        return ServiceCache.getService(Service.class);
    }
}
