/*
 * Declares the Retrofit endpoints of the room activities. Each endpoint takes a BusinessAo body
 * and answers with a Flowable of a MiddleBaseDataWrapper around its typed data. The appId header
 * carries the same operation as the method header. Instances come from ServiceCache through
 * ApiProvider.getInstance, and ApiProvider wraps two of the calls so that their callers get a
 * callback instead of a Flowable.
 */
package api;

import com.app.activitylib.bean.CalTimeBean;
import com.app.activitylib.game.RoomGameAo;
import com.app.activitylib.gembox.GemBoxBean;
import com.app.activitylib.luckybox.bean.ActivityBean;
import com.app.activitylib.luckybox.bean.GetGameAo;
import com.app.activitylib.luckybox.bean.UpdateGameAo;
import com.app.activitylib.priority.bean.ActivityAo;
import com.app.activitylib.recharge.RechargeAo;
import com.app.activitylib.recharge.RechargeBean;
import com.dallavan.match.common.user.BaseAo;
import com.dallavan.match.common.user.BusinessAo;
import com.dallavan.match.common.user.UserInfoBean;
import com.dallavan.match.message.pojo.LuckyCoinsInfo;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The gateway calls of the room activities (calculator, lucky wheel and lucky coins, game list, gem
 * box, first-recharge options); as everywhere, all post to the root and the method header names the call.
 */
public interface ActivityApi {
    /**
     * The body is a raw BusinessAo and the data is left as Object, so callers learn only whether
     * the call succeeded.
     */
    @Headers({"appId:v.ac.updateSwitch", "method:updateSwitch"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> updateSwitch(@Body BusinessAo body);

    @Headers({"appId:v.ac.getCalTimes", "method:getCalTimes"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<CalTimeBean>>> getCalTimes(@Body BusinessAo<BaseAo> body);

    @Headers({"appId:v.ac.getGameInfo", "method:getGameInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UpdateGameInfoBean>> getGameInfo(@Body BusinessAo<GetGameAo> body);

    /**
     * Shares its headers with updateCoinsGame; the two differ only in how the answer's data is
     * parsed, here as UpdateGameInfoBean.
     */
    @Headers({"appId:v.ac.updateGame", "method:updateGame"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UpdateGameInfoBean>> updateGame(@Body BusinessAo<UpdateGameAo> body);

    /** updateGame for the lucky coins game (category 4), whose answer is the packet state. */
    @Headers({"appId:v.ac.updateGame", "method:updateGame"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<LuckyCoinsInfo>> updateCoinsGame(@Body BusinessAo<UpdateGameAo> body);

    @Headers({"appId:v.ac.queryActivityList", "method:queryActivityList"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<ActivityBean>>> queryActivityList(@Body BusinessAo<ActivityAo> body);

    /**
     * The body's business is a free map, as ApiProvider.queryBoxInfo builds it.
     */
    @Headers({"appId:v.ac.queryBoxInfo", "method:queryBoxInfo"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<GemBoxBean>>> queryBoxInfo(@Body BusinessAo<Map<String, Object>> body);

    @Headers({"appId:v.ac.getRechargeConfig", "method:getRechargeConfig"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<RechargeBean>> getRechargeConfig(@Body BusinessAo<RechargeAo> body);

    /**
     * The only call in this interface that also sends a module header.
     */
    @Headers({"appId:v.u.queryUserVsid", "method:queryUserVsid", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<UserInfoBean>> queryUserVsid(@Body BusinessAo<RoomGameAo> body);
}
