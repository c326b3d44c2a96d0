/*
 * Declares four Retrofit calls for badges: the badge list, a user's badge wall, one badge's
 * details and a change of wear state. Each call posts a BusinessAo<BadgeAo> body to the same root
 * path, so the appId, method and module headers pick the server operation. Each returns a Flowable
 * that emits the MiddleBaseDataWrapper around its result.
 */
package app.badge

import com.dallavan.match.common.user.BusinessAo
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.Objects
import io.reactivex.Flowable
import yiha.badge.call.impl.BadgeAo
import yiha.badge.call.impl.BadgeDetailBean
import yiha.badge.call.impl.BadgeListBean
import yiha.badge.call.impl.UserBadgeWallBean

interface BadgeApi {
    @Headers(
        "appId:v.ac.queryBadgeList",
        "method:queryBadgeList",
        "module: vivalive-account"
    )
    /**
     * The path alone does not tell the calls apart, so a copied call needs new appId and method
     * headers.
     */
    @POST("/")
    fun queryBadgeList(@Body badge: BusinessAo<BadgeAo>): Flowable<MiddleBaseDataWrapper<List<BadgeListBean>>>

    @Headers(
        "appId:v.ac.queryUserBadgeWall",
        "method:queryUserBadgeWall",
        "module: vivalive-account"
    )
    @POST("/")
    fun queryUserBadgeWall(@Body badge: BusinessAo<BadgeAo>): Flowable<MiddleBaseDataWrapper<UserBadgeWallBean>>

    @Headers(
        "appId:v.ac.queryBadgeDetailInfo",
        "method:queryBadgeDetailInfo",
        "module: vivalive-account"
    )
    @POST("/")
    fun queryBadgeDetailInfo(@Body badge: BusinessAo<BadgeAo>): Flowable<MiddleBaseDataWrapper<BadgeDetailBean>>

    @Headers(
        "appId:v.ac.changeWearState",
        "method:changeWearState",
        "module: vivalive-account"
    )
    @POST("/")
    fun changeWearState(@Body badge: BusinessAo<BadgeAo>): Flowable<MiddleBaseDataWrapper<Objects>>
}
