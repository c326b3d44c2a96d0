package giftapi;

import com.dallavan.match.common.user.BusinessAo;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;

import app.network.ServiceCache;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import whh.gift.bean.GoodsAo;
import whh.gift.bean.GoodsReleaseResult;

/**
 * The goods module's gateway call that the gift effect view makes: the released goods, with their
 * images and effect files.
 */
public interface GiftApi {

    static GiftApi getInstance() {
        return ServiceCache.getService(GiftApi.class);
    }

    @POST("/")
    @Headers({"appId:v.g.goodsRelease", "method:goodsRelease", "module:goods"})
    Flowable<MiddleBaseDataWrapper<List<GoodsReleaseResult>>> goodsRelease(@Body BusinessAo<GoodsAo> business);
}
