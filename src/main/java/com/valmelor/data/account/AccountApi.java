/*
 * Declares Retrofit endpoints for an HTTP client. Every method posts a ResponseBody and returns an
 * unexecuted Call, whose reply a converter decodes into a BaseResponse envelope. The envelope's
 * payload type is the generic argument. Two header styles appear. Ten methods fix appId, method
 * and module with @Headers, and most of those post to the root path. The rest take ten @Header
 * parameters (Content-Type, appVersion, method, rpcType, appKey, timestamp, publicKey, sign,
 * module, appId), which the caller must supply on every request. The interface holds no state, and
 * each returned Call can run once; clone() gives a fresh copy for a retry.
 */
package com.valmelor.data.account;

import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.service.match.MoneyConfigBean;
import com.live.tracking.Yiha_SlsToken;
import com.valmelor.data.BasePageResponse;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.bean.AcceptLinkBean;
import com.valmelor.data.bean.AddImUserBean;
import com.valmelor.data.bean.AlbumPrivateListBean;
import com.valmelor.data.bean.AlbumUpdateBean;
import com.valmelor.data.bean.AngleInfoByUserIdBean;
import com.valmelor.data.bean.AngleListNewBean;
import com.valmelor.data.bean.AuditSwitchBean;
import com.valmelor.data.bean.ConfigBean;
import com.valmelor.data.bean.FileUploadBean;
import com.valmelor.data.bean.GameInfoListBean;
import com.valmelor.data.bean.GetUserAccountDetailBean;
import com.valmelor.data.bean.IMRoleAndStateInfoBean;
import com.valmelor.data.bean.JoinActivityBean;
import com.valmelor.data.bean.LinkPriceResult;
import com.valmelor.data.bean.LoginBean;
import com.valmelor.data.bean.MatchAnchorBean;
import com.valmelor.data.bean.PaymentMethodBean;
import com.valmelor.data.bean.PostSendGiftBean;
import com.valmelor.data.bean.QueryChargeAwardInfoBean;
import com.valmelor.data.bean.QueryDailySignInBean;
import com.valmelor.data.bean.QueryMatchCardNumBean;
import com.valmelor.data.bean.QueryPayConfigExtBean;
import com.valmelor.data.bean.QueryRandomInfoBean;
import com.valmelor.data.bean.QueryStarListBean;
import com.valmelor.data.bean.RechargeBean;
import com.valmelor.data.bean.RenewTokenBean;
import com.valmelor.data.bean.RequestLinkBean;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.StatusListBean;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.data.bean.UserAccountDetailBean;
import com.valmelor.data.bean.UserCheckBean;
import com.valmelor.data.bean.YihaUserInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

/**
 * Instances come from a Retrofit client's create(), which builds a dynamic proxy and turns each
 * method call into an OkHttp request. ResponseBody here is the project's own bean from
 * com.valmelor.data.bean, not OkHttp's class, so the configured converter serializes it like any
 * other object. A new method needs an HTTP method annotation and a converter that can produce its
 * return type, or Retrofit rejects it when the method is first parsed.
 */
public interface AccountApi {
    /**
     * The three static headers are split at their first colon into name and value and sent on
     * every call, so the caller passes only the body. Because the path starts with a slash,
     * Retrofit resolves it to the host root and drops any path segments in the base URL. The
     * Object payload means the data is decoded into no specific bean.
     */
    @Headers({"appId:v.r.appCallBackOneToOne","method:appCallBackOneToOne","module:vivalive-room"})
    @POST("/")
    Call<BaseResponse<Object>> appCallBackOneToOne(@Body ResponseBody body);

    /**
     * Routed the same way as appCallBackOneToOne, with the same module header value. Only the
     * appId and method headers differ, and the envelope carries a RenewTokenBean.
     */
    @Headers({"appId:v.r.renewToken","method:renewToken","module:vivalive-room"})
    @POST("/")
    Call<BaseResponse<RenewTokenBean>> renewToken(@Body ResponseBody body);
    /**
     * Unlike most fixed-header methods, this one uses a relative path, so the request lands under
     * the base URL's own path rather than at the host root. Retrofit requires that base URL to end
     * with a slash. The three static headers are still added.
     */
    @Headers({"appId:v.a.getLinkPrice","method:getLinkPrice","module:vivalive-anchor"})
    @POST("getLinkPrice")
    Call<BaseResponse<LinkPriceResult>> getLinkPrice(@Body ResponseBody body);
    /**
     * First of the caller-built header methods. Retrofit writes the long timestamp through
     * String.valueOf, so 12345 is sent as the text 12345. The Content-Type argument sets the
     * request body's media type, and a malformed value makes request building throw
     * IllegalArgumentException. A null String argument makes Retrofit omit that header, while a
     * null body is rejected.
     */
    @POST("fainLink")
    Call<BaseResponse<Object>> postFainLink(@Header("Content-Type") String contentType,
                                            @Header("appVersion") String appVersion, @Header("method") String method,
                                            @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                            @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                            @Header("sign") String sign, @Header("module") String module,
                                            @Header("appId") String appId, @Body ResponseBody body);
    /**
     * The parameter list matches postFainLink in the same order. Every header except timestamp is
     * a String, so swapping two arguments at a call site still compiles and sends the wrong values
     * under the wrong header names.
     */
    @POST("updateUser")
    Call<BaseResponse<Object>> postUpdateUser(@Header("Content-Type") String contentType,
                                              @Header("appVersion") String appVersion, @Header("method") String method,
                                              @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                              @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                              @Header("sign") String sign, @Header("module") String module,
                                              @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The Java name differs from the relative path thirdAuth. A search for the endpoint by path
     * finds this method, not one named login. The reply is decoded into a LoginBean.
     */
    @POST("thirdAuth")
    Call<BaseResponse<LoginBean>> login(@Header("Content-Type") String contentType,
                                        @Header("appVersion") String appVersion, @Header("method") String method,
                                        @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                        @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                        @Header("sign") String sign, @Header("module") String module,
                                        @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Same ten caller headers, which here reach the recharge path. The sign and timestamp are
     * whatever the caller computed, since the interface computes nothing. The result arrives as a
     * RechargeBean.
     */
    @POST("recharge")
    Call<BaseResponse<RechargeBean>> postRecharge(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                  @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                  @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                  @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                  @Body ResponseBody body);

    /**
     * Retrofit reads the full generic return type from the method signature. The converter can
     * therefore build a List of ConfigBean objects instead of untyped maps.
     */
    @POST("config")
    Call<BaseResponse<List<ConfigBean>>> postConfig(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                    @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                    @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                    @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The Object payload gives callers no typed result. Success or failure has to be read from the
     * BaseResponse envelope itself.
     */
    @POST("feedbackCreate")
    Call<BaseResponse<Object>> postFeedbackCreate(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                  @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                  @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                  @Header("appId") String appId, @Body ResponseBody body);

    @POST("moneyConfig")
    @Headers({"appId:v.ms.moneyConfig","method:query4VcmServer","module:vivalive-ms"})
    Call<BaseResponse<List<MoneyConfigBean>>> postMoneyConfig(@Body ResponseBody body);

    /**
     * Posts to the same relative path as postGetUserAccountDetail but asks the converter for a
     * UserAccountDetailBean. The only difference between the two methods is the class the reply is
     * mapped into, so pick the one whose bean the caller needs.
     */
    @POST("getUserAccountDetail")
    Call<BaseResponse<UserAccountDetailBean>> getUserAccountDetail(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                                   @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                                   @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                                   @Header("appId") String appId, @Body ResponseBody body);


    /**
     * Standard caller-header request. The reply is decoded into a MatchAnchorBean inside the
     * envelope.
     */
    @POST("matchAnchor")
    Call<BaseResponse<MatchAnchorBean>> postMatchAnchor(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                                   @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                                   @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                                   @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Returns an untyped payload. As with the other Object replies, only the envelope fields are
     * typed.
     */
    @POST("followAnchor")
    Call<BaseResponse<Object>> postFollowAnchor(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The parameter list is split across lines but in the same order as the other caller-header
     * methods. The reply is a QueryDailySignInBean.
     */
    @POST("queryDailySignIn")
    Call<BaseResponse<QueryDailySignInBean>> postQueryDailySignIn(@Header("Content-Type") String contentType,
                                                                  @Header("appVersion") String appVersion, @Header("method") String method,
                                                                  @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                  @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                  @Header("sign") String sign, @Header("module") String module,
                                                                  @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The envelope's data is decoded into a QueryChargeAwardInfoBean. All headers, including
     * module and appId, come from the caller rather than from annotations.
     */
    @POST("queryChargeAwardInfo")
    Call<BaseResponse<QueryChargeAwardInfoBean>> postQueryChargeAwardInfo(@Header("Content-Type") String contentType,
                                                                          @Header("appVersion") String appVersion, @Header("method") String method,
                                                                          @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                          @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                          @Header("sign") String sign, @Header("module") String module,
                                                                          @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Untyped reply. The caller's module, method and appId values travel only as headers, since
     * the path segment is fixed.
     */
    @POST("reportUser")
    Call<BaseResponse<Object>> postReportUser(@Header("Content-Type") String contentType,
                                              @Header("appVersion") String appVersion, @Header("method") String method,
                                              @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                              @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                              @Header("sign") String sign, @Header("module") String module,
                                              @Header("appId") String appId, @Body ResponseBody body);


    /**
     * Same header shape and Object payload as postReportUser. Only the relative path differs.
     */
    @POST("updateVersion")
    Call<BaseResponse<Object>> postUpdateVersion(@Header("Content-Type") String contentType,
                                                 @Header("appVersion") String appVersion, @Header("method") String method,
                                                 @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                 @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                 @Header("sign") String sign, @Header("module") String module,
                                                 @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Another untyped-payload call. The path is the single fixed part of the request; everything
     * else is supplied per call.
     */
    @POST("userReadAngleMessage")
    Call<BaseResponse<Object>> postUserReadAngleMessage(@Header("Content-Type") String contentType,
                                                        @Header("appVersion") String appVersion, @Header("method") String method,
                                                        @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                        @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                        @Header("sign") String sign, @Header("module") String module,
                                                        @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Decodes a List of StatusListBean. Whether an empty list or a null data field comes back
     * depends on the reply and the converter, not on this declaration.
     */
    @POST("queryStatusList")
    Call<BaseResponse<List<StatusListBean>>> postQueryStatusList(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                                 @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                                 @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                                 @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Object payload with caller-built headers, the same request shape as postBlockUser.
     */
    @POST("bindingPhone")
    Call<BaseResponse<Object>> postBindingPhone(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                            @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                            @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                            @Header("appId") String appId, @Body ResponseBody body);


    /**
     * Fixed-header root-path call with module vivalive-pay. It differs from payCheckGoogle only in
     * its appId and method header values, so those two headers are all that separate the two
     * requests.
     */
    @Headers({"appId:v.video.pay.payRemoteService.payCheckGoogleSubscribe","method:payCheckGoogleSubscribe","module:vivalive-pay"})
    @POST("/")
    Call<BaseResponse<Object>> payCheckGoogleSubscribe(@Body ResponseBody body);


    /**
     * Posts to the blockUser path. isBlockUser sends its request to the root path instead, so the
     * two calls share nothing but the header set.
     */
    @POST("blockUser")
    Call<BaseResponse<Object>> postBlockUser(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                              @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                              @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                              @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The envelope's data is decoded as a String, not a bean. A reply whose data is a structured
     * value would need a converter that can coerce it, or decoding fails.
     */
    @POST("sendMessage")
    Call<BaseResponse<String>> postSendMessage(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                               @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                               @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                               @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                               @Body ResponseBody body);


    /**
     * There is no multipart annotation, so the upload is the serialized ResponseBody bean like
     * every other call. The reply is a FileUploadBean. getSlsToken is a separate request: its
     * static method header is also upload, but it targets the root path.
     */
    @POST("upload")
    Call<BaseResponse<FileUploadBean>> postUpload(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                               @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                               @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                               @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                               @Body ResponseBody body);

    /**
     * Fixed headers with module vivalive-activity and a root path. The reply type TagTaskInfoBean
     * is named differently from the method.
     */
    @Headers({"appId:v.acti.queryTgTaskInfo","method:queryTgTaskInfo","module:vivalive-activity"})
    @POST("/")
    Call<BaseResponse<TagTaskInfoBean>> queryTgTaskInfo(@Body ResponseBody body);

    /**
     * Unlike the list-returning calls, the whole reply is a single GameInfoListBean.
     */
    @POST("queryGameInfoList")
    Call<BaseResponse<GameInfoListBean>> postQueryGameInfoList(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                               @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                               @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                               @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The joinActivity path with caller headers. The result is mapped into a JoinActivityBean.
     */
    @POST("joinActivity")
    Call<BaseResponse<JoinActivityBean>> postJoinActivity(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion, @Header("method") String method,
                                                          @Header("rpcType") String rpcType, @Header("appKey") String appKey, @Header("timestamp") long timestamp,
                                                          @Header("publicKey") String publicKey, @Header("sign") String sign, @Header("module") String module,
                                                          @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Returns AlbumPrivateListBean directly in the envelope. postAlbumPrivateList wraps the same
     * bean in a BasePageResponse, so the two replies are read through different nesting.
     */
    @POST("albumList")
    Call<BaseResponse<AlbumPrivateListBean>> postAlbumList(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                             @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                             @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                             @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                             @Body ResponseBody body);

    /**
     * The reply is an AlbumUpdateBean. The request carries the same ten caller headers as the
     * other album calls.
     */
    @POST("albumUpdate")
    Call<BaseResponse<AlbumUpdateBean>> postAlbumUpdate(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                           @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                           @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                           @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                           @Body ResponseBody body);

    /**
     * The envelope's data becomes a PostSendGiftBean. As everywhere else here, sign and timestamp
     * must be computed before the call.
     */
    @POST("sendGift")
    Call<BaseResponse<PostSendGiftBean>> postSendGift(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                        @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                        @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                        @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                        @Body ResponseBody body);

    /**
     * Caller-header request whose reply maps into a QueryRandomInfoBean.
     */
    @POST("queryRandomInfo")
    Call<BaseResponse<QueryRandomInfoBean>> postQueryRandomInfo(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                                  @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                  @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                  @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                                  @Body ResponseBody body);


    /**
     * Two envelopes nest here. BaseResponse holds a BasePageResponse, which in turn holds
     * AlbumPrivateListBean items, so callers unwrap twice to reach the bean.
     */
    @POST("albumPrivateList")
    Call<BaseResponse<BasePageResponse<AlbumPrivateListBean>>> postAlbumPrivateList(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                                                    @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                                    @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                                    @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                                                    @Body ResponseBody body);

    /**
     * The reply is a single QueryMatchCardNumBean rather than a list.
     */
    @POST("queryMatchCardNum")
    Call<BaseResponse<QueryMatchCardNumBean>> postQueryMatchCardNum(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                                      @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                      @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                      @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                                      @Body ResponseBody body);

    /**
     * The payload is a List of QueryStarListBean, built by the converter from the declared generic
     * type.
     */
    @POST("queryStarList")
    Call<BaseResponse<List<QueryStarListBean>>> postQueryStarList(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                                    @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                    @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                    @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                                    @Body ResponseBody body);

    /**
     * The method name starts with get, but the request is still a POST with a body. The reply is
     * an AngleInfoByUserIdBean.
     */
    @POST("getAngleInfoByUserId")
    Call<BaseResponse<AngleInfoByUserIdBean>> getAngleInfoByUserId(@Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                                    @Header("method") String method, @Header("rpcType") String rpcType, @Header("appKey") String appKey,
                                                                    @Header("timestamp") long timestamp, @Header("publicKey") String publicKey,
                                                                    @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId,
                                                                    @Body ResponseBody body);

    /**
     * Each header parameter sits on its own line, in the same order as the other methods. The
     * result is a UserCheckBean.
     */
    @POST("userCheck")
    Call<BaseResponse<UserCheckBean>> postUserCheck(@Header("Content-Type") String contentType,
                                                    @Header("appVersion") String appVersion,
                                                    @Header("method") String method,
                                                    @Header("rpcType") String rpcType,
                                                    @Header("appKey") String appKey,
                                                    @Header("timestamp") long timestamp,
                                                    @Header("publicKey") String publicKey,
                                                    @Header("sign") String sign,
                                                    @Header("module") String module,
                                                    @Header("appId") String appId,
                                                    @Body ResponseBody body);

    /**
     * A paged reply of AngleListNewBean. queryLinkRecList returns the same bean as a plain List
     * with no page wrapper.
     */
    @POST("getAngleListNew")
    Call<BaseResponse<BasePageResponse<AngleListNewBean>>> postAngleListNew(@Header("Content-Type") String contentType,
                                                                            @Header("appVersion") String appVersion,
                                                                            @Header("method") String method,
                                                                            @Header("rpcType") String rpcType,
                                                                            @Header("appKey") String appKey,
                                                                            @Header("timestamp") long timestamp,
                                                                            @Header("publicKey") String publicKey,
                                                                            @Header("sign") String sign,
                                                                            @Header("module") String module,
                                                                            @Header("appId") String appId,
                                                                            @Body ResponseBody body);

    /**
     * Root-path fixed-header call sharing module vivalive-pay with payCheckGoogleSubscribe. The
     * reply is untyped.
     */
    @Headers({"appId:v.video.pay.payRemoteService.payCheckGoogle","method:payCheckGoogle","module:vivalive-pay"})
    @POST("/")
    Call<BaseResponse<Object>> payCheckGoogle(@Body ResponseBody body);

    /**
     * Caller-header request with an Object payload. Only the envelope is typed.
     */
    @POST("appEventInform")
    Call<BaseResponse<Object>> postAppEventInform(@Header("Content-Type") String contentType,
                                                  @Header("appVersion") String appVersion,
                                                  @Header("method") String method,
                                                  @Header("rpcType") String rpcType,
                                                  @Header("appKey") String appKey,
                                                  @Header("timestamp") long timestamp,
                                                  @Header("publicKey") String publicKey,
                                                  @Header("sign") String sign,
                                                  @Header("module") String module,
                                                  @Header("appId") String appId,
                                                  @Body ResponseBody body);

    /**
     * The static method header is versionAuditSwitch, while the appId names auditSwitch. The reply
     * is decoded into an AuditSwitchBean.
     */
    @Headers({"appId:v.ms.auditSwitch","method:versionAuditSwitch","module:vivalive-ms"})
    @POST("/")
    Call<BaseResponse<AuditSwitchBean>> postAuditSwitch(@Body ResponseBody body);

    /**
     * Along with postRefuseLink and postRequestLink, this declares three separate link requests.
     * Only this one and postRequestLink return typed beans.
     */
    @POST("acceptLink")
    Call<BaseResponse<AcceptLinkBean>> postAcceptLink(@Header("Content-Type") String contentType,
                                                      @Header("appVersion") String appVersion,
                                                      @Header("method") String method,
                                                      @Header("rpcType") String rpcType,
                                                      @Header("appKey") String appKey,
                                                      @Header("timestamp") long timestamp,
                                                      @Header("publicKey") String publicKey,
                                                      @Header("sign") String sign,
                                                      @Header("module") String module,
                                                      @Header("appId") String appId,
                                                      @Body ResponseBody body);

    /**
     * The refuse request returns no typed payload, unlike its accept and request counterparts.
     */
    @POST("refuseLink")
    Call<BaseResponse<Object>> postRefuseLink(@Header("Content-Type") String contentType,
                                              @Header("appVersion") String appVersion,
                                              @Header("method") String method,
                                              @Header("rpcType") String rpcType,
                                              @Header("appKey") String appKey,
                                              @Header("timestamp") long timestamp,
                                              @Header("publicKey") String publicKey,
                                              @Header("sign") String sign,
                                              @Header("module") String module,
                                              @Header("appId") String appId,
                                              @Body ResponseBody body);

    /**
     * The reply is a RequestLinkBean. The call shares the full caller-header shape with the accept
     * and refuse calls.
     */
    @POST("requestLink")
    Call<BaseResponse<RequestLinkBean>> postRequestLink(@Header("Content-Type") String contentType,
                                                        @Header("appVersion") String appVersion,
                                                        @Header("method") String method,
                                                        @Header("rpcType") String rpcType,
                                                        @Header("appKey") String appKey,
                                                        @Header("timestamp") long timestamp,
                                                        @Header("publicKey") String publicKey,
                                                        @Header("sign") String sign,
                                                        @Header("module") String module,
                                                        @Header("appId") String appId,
                                                        @Body ResponseBody body);

    /**
     * The converter builds a List of PaymentMethodBean from the declared generic type.
     */
    @POST("queryAppPayChannel")
    Call<BaseResponse<List<PaymentMethodBean>>> postQueryAppPayChannel(@Header("Content-Type") String contentType,
                                                                       @Header("appVersion") String appVersion,
                                                                       @Header("method") String method,
                                                                       @Header("rpcType") String rpcType,
                                                                       @Header("appKey") String appKey,
                                                                       @Header("timestamp") long timestamp,
                                                                       @Header("publicKey") String publicKey,
                                                                       @Header("sign") String sign,
                                                                       @Header("module") String module,
                                                                       @Header("appId") String appId,
                                                                       @Body ResponseBody body);

    /**
     * Same path as getUserAccountDetail, but the reply is mapped into a GetUserAccountDetailBean.
     * Changing either method's bean does not affect the other.
     */
    @POST("getUserAccountDetail")
    Call<BaseResponse<GetUserAccountDetailBean>> postGetUserAccountDetail(@Header("Content-Type") String contentType,
                                                                       @Header("appVersion") String appVersion,
                                                                       @Header("method") String method,
                                                                       @Header("rpcType") String rpcType,
                                                                       @Header("appKey") String appKey,
                                                                       @Header("timestamp") long timestamp,
                                                                       @Header("publicKey") String publicKey,
                                                                       @Header("sign") String sign,
                                                                       @Header("module") String module,
                                                                       @Header("appId") String appId,
                                                                       @Body ResponseBody body);


    /**
     * The reply is a List of QueryGoodsBean. The bean comes from a package outside com.valmelor.data.
     */
    @POST("queryGoods")
    Call<BaseResponse<List<QueryGoodsBean>>> postQueryGoods(@Header("Content-Type") String contentType,
                                                                       @Header("appVersion") String appVersion,
                                                                       @Header("method") String method,
                                                                       @Header("rpcType") String rpcType,
                                                                       @Header("appKey") String appKey,
                                                                       @Header("timestamp") long timestamp,
                                                                       @Header("publicKey") String publicKey,
                                                                       @Header("sign") String sign,
                                                                       @Header("module") String module,
                                                                       @Header("appId") String appId,
                                                                       @Body ResponseBody body);


    /**
     * The reply is a single QueryPayConfigExtBean. The caller supplies all headers.
     */
    @POST("queryPayConfigExt")
    Call<BaseResponse<QueryPayConfigExtBean>> postQueryPayConfigExt(@Header("Content-Type") String contentType,
                                                                       @Header("appVersion") String appVersion,
                                                                       @Header("method") String method,
                                                                       @Header("rpcType") String rpcType,
                                                                       @Header("appKey") String appKey,
                                                                       @Header("timestamp") long timestamp,
                                                                       @Header("publicKey") String publicKey,
                                                                       @Header("sign") String sign,
                                                                       @Header("module") String module,
                                                                       @Header("appId") String appId,
                                                                       @Body ResponseBody body);

    /**
     * The static method header is upload, but the path is the root. The reply type Yiha_SlsToken
     * comes from the com.live.tracking package, not from the data beans.
     */
    @Headers({"appId:v.ms.upload","method:upload","module:vivalive-ms"})
    @POST("/")
    Call<BaseResponse<Yiha_SlsToken>> getSlsToken(@Body ResponseBody body);

    /**
     * The relative path queryUserVsid differs in spelling from the Java name. The reply is decoded
     * into a YihaUserInfo.
     */
    @POST("queryUserVsid")
    Call<BaseResponse<YihaUserInfo>> postUserVsId(@Header("Content-Type") String contentType,
                                                      @Header("appVersion") String appVersion,
                                                      @Header("method") String method,
                                                      @Header("rpcType") String rpcType,
                                                      @Header("appKey") String appKey,
                                                      @Header("timestamp") long timestamp,
                                                      @Header("publicKey") String publicKey,
                                                      @Header("sign") String sign,
                                                      @Header("module") String module,
                                                      @Header("appId") String appId,
                                                      @Body ResponseBody body);


    /**
     * Posts to the root path with no static headers. The caller's method, module and appId values
     * are therefore the only things that set this request apart from isBlockUser's, which has the
     * same shape.
     */
    @POST("/")
    Call<BaseResponse<List<IMRoleAndStateInfoBean>>> batchQueryRoleAndStateInfo( @Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                           @Header("method") String method,@Header("rpcType") String rpcType, @Header("appKey") String appKey,@Header("timestamp") long timestamp,@Header("publicKey") String publicKey,
                                                           @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId, @Body ResponseBody body);

    /**
     * Caller-header request to the addImUser path. The result is mapped into an AddImUserBean.
     */
    @POST("addImUser")
    Call<BaseResponse<AddImUserBean>> postAddImUser( @Header("Content-Type") String contentType, @Header("appVersion") String appVersion,
                                                     @Header("method") String method,@Header("rpcType") String rpcType, @Header("appKey") String appKey,@Header("timestamp") long timestamp,@Header("publicKey") String publicKey,
                                                     @Header("sign") String sign, @Header("module") String module, @Header("appId") String appId, @Body ResponseBody body);

    /**
     * The payload is a raw Map, so keys and values carry no compile-time type and callers must
     * cast what they read. Like batchQueryRoleAndStateInfo, it targets the root path, and the
     * operation is set only by the caller-supplied headers.
     */
    @POST("/")
    Call<BaseResponse<Map>> isBlockUser(@Header("Content-Type") String contentType,
                                        @Header("appVersion") String appVersion,
                                        @Header("method") String method,
                                        @Header("rpcType") String rpcType,
                                        @Header("appKey") String appKey,
                                        @Header("timestamp") long timestamp,
                                        @Header("publicKey") String publicKey,
                                        @Header("sign") String sign,
                                        @Header("module") String module,
                                        @Header("appId") String appId,
                                        @Body
                                                       ResponseBody body);


    /**
     * Fixed headers with module vivalive-anchor. The reply is an unpaged List of AngleListNewBean,
     * the same bean postAngleListNew returns inside a BasePageResponse.
     */
    @Headers({"appId:v.a.queryLinkRecList","method:queryLinkRecList","module:vivalive-anchor"})
    @POST("/")
    Call<BaseResponse<List<AngleListNewBean>>> queryLinkRecList(@Body ResponseBody body);


}
