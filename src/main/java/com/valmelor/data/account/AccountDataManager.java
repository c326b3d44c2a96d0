/*
 * Sends the app's back-end requests. Each public method takes a prepared ResponseBody and a
 * callback, gets a call object from the AccountApi proxy, and hands both to HttpUtils.toSubscribe,
 * which delivers the outcome to the callback. Most methods first build a signed envelope. They
 * take the current time in milliseconds and AES-encrypt a module name, a method name and a dotted
 * service path. They then pass the timestamp, the encrypted module and method, the literal "dubbo"
 * and the body text to sign, which concatenates them in sorted key order. The same timestamp,
 * encrypted values and signature then go to AccountApi with fixed strings; several methods skip
 * all of this and forward only the body.
 */
package com.valmelor.data.account;

import android.os.Build;

import com.dallavan.match.common.bean.QueryGoodsBean;
import com.dallavan.service.match.MoneyConfigBean;
import com.google.common.collect.Maps;
import com.live.tracking.Yiha_SlsToken;
import com.valmelor.data.BasePageResponse;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.HttpUtils;
import com.valmelor.data.OnSuccessAndFaultSub;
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
import com.valmelor.data.bean.UserCheckBean;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.util.AESUtil;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.MediaType;

import base.TaggedBase;

/**
 * Its only instance state is the AccountApi proxy built in the constructor. Every instance,
 * including the shared one returned by getInstance, sends all its calls through that one proxy.
 */
public class AccountDataManager extends TaggedBase {
    /**
     * OkHttp media type for JSON with a UTF-8 charset, parsed once when the class loads and shared
     * as a public constant by any code that builds JSON request bodies.
     */
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared instance filled on the first getInstance call. The field is public and non-final, so
     * other code can read or replace it, and getInstance then returns whatever non-null value it
     * holds.
     */
    public static AccountDataManager accountDataManager = null;
    /**
     * Proxy for the HTTP endpoints, set once in the constructor and never reassigned, since it is
     * private and nothing else writes it. Each public method calls exactly one of its methods to
     * obtain the call object it subscribes to.
     */
    private AccountApi accountApi;

    /**
     * 构造方法
     *
     */
    public AccountDataManager(){
        // HttpUtils.build turns the AccountApi interface into a callable implementation. Doing
        // this in the constructor means the cost is paid once per instance rather than once per
        // request.
        accountApi = HttpUtils.build(AccountApi.class);
    }

    /**
     * The first call, made while the field is null, constructs a manager, which also builds its
     * AccountApi proxy. Later calls return that same object, so all callers share one proxy.
     */
    public static AccountDataManager getInstance(){
        if( null == accountDataManager){
            accountDataManager = new AccountDataManager();
        }

        return accountDataManager;
    }


    /**
     * 获取连线价格
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void getLinkPrice(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<LinkPriceResult>> onSuccessAndFaultSub) {
        // Unsigned call: the body goes straight to AccountApi with no timestamp, encryption or
        // signature. The callback receives a BaseResponse wrapping a LinkPriceResult, and the
        // method itself returns nothing.
        HttpUtils.toSubscribe(accountApi.getLinkPrice(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 获取拨打记录列表
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void queryLinkRecList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<AngleListNewBean>>> onSuccessAndFaultSub) {
        // Same unsigned forwarding. The payload is a plain list of AngleListNewBean, the element
        // type that postAngleListNew returns inside a page wrapper.
        HttpUtils.toSubscribe(accountApi.queryLinkRecList(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询任务信息
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void queryTgTaskInfo(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<TagTaskInfoBean>> onSuccessAndFaultSub) {
        // Unsigned. The body is not checked here, so whatever it holds is handed to AccountApi as
        // it stands, and a TagTaskInfoBean comes back through the callback.
        HttpUtils.toSubscribe(accountApi.queryTgTaskInfo(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 续签
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void renewToken(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<RenewTokenBean>> onSuccessAndFaultSub) {
        // Sent without the signed header set that login uses. The RenewTokenBean result reaches
        // the caller only through the callback and is not kept in this manager.
        HttpUtils.toSubscribe(accountApi.renewToken(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 一对一通话回调
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void appCallBackOneToOne(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        // The result is typed BaseResponse<Object>, so the callback gets the wrapper with a
        // payload of no declared bean type.
        HttpUtils.toSubscribe(accountApi.appCallBackOneToOne(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 添加IM用户
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAddImUser(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AddImUserBean>> onSuccessAndFaultSub) {

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        String sign = "";
        // These start as empty strings so that, if an encryption step below throws, the request
        // still goes out with empty values in every field not yet assigned.
        String module = "";
        String method = "";
        String content = "";

        try {
            // Module, method and service path are each AES-encrypted by AESUtil before use. The
            // order matters only because sign must receive module and method already encrypted: it
            // signs the ciphertexts, not the plain names.
            module = AESUtil.aesEncrypt("vivalive-message");
            method = AESUtil.aesEncrypt("addImUser");
            // This service path is a long, fully qualified form, unlike the short prefixed form
            // most other methods here use; postFeedbackCreate is the only other long one.
            content = AESUtil.aesEncrypt("v.video.message.MessageService.addImUser");
            // The signature covers URLEncoder.encode applied to body.toString(), not the raw text.
            // The one-argument encode uses the platform default charset and turns a space into
            // "+", so body text "a b" is signed as "a+b".
            sign = sign(timestamp, module, method, "dubbo", URLEncoder.encode(body.toString()));
        }
        catch (Exception e){
            // The exception is only printed, and execution continues to the send below. If, for
            // example, the third encryption throws, content and sign stay empty while module and
            // method already hold their ciphertexts.
            e.printStackTrace();
        }

        // The arguments are positional and must follow the parameter order of
        // AccountApi.postAddImUser. The timestamp, module and method passed here are the same
        // values fed to sign, and the fourth argument repeats the signed "dubbo" rpcType.
        HttpUtils.toSubscribe(accountApi.postAddImUser(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 发送是否黑名单
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void isBlockUser(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Map>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // "user" module with method isBlockUser. Its service path uses the "v.u." prefix,
            // which every "user"-module call in this class shares.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("isBlockUser");
            content = AESUtil.aesEncrypt("v.u.isBlockUser");
            // The signed content here is exactly body.toString(), with no URL encoding. Any
            // character in the body text therefore appears verbatim in the signature string.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            // On failure the request is still sent, with the strings still empty if the first
            // encryption is the one that threw.
            e.printStackTrace();
        }

        // The payload is a raw Map, so callers read its fields by key rather than through a typed
        // bean.
        HttpUtils.toSubscribe(accountApi.isBlockUser(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 第三方登录
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void login(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<LoginBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            // The remote method is thirdAuth, so the local method name and the remote method name
            // differ. Search for "thirdAuth" when tracing this call on the server side.
            method = AESUtil.aesEncrypt("thirdAuth");
            content = AESUtil.aesEncrypt("v.u.thirdAuth");
            // The millisecond timestamp from new Date().getTime() is computed once and reused
            // unchanged for the header argument, so the signed and sent timestamps can never
            // differ.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // LoginBean reaches the caller only through onSuccessAndFaultSub; this manager keeps no
        // login state of its own.
        HttpUtils.toSubscribe(accountApi.login(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    // 版本查询
    public void postUpdateVersion(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub){
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-ms" with method updateVersion. postConfig and postUpload target
            // the same module and share its "v.ms." prefix.
            module = AESUtil.aesEncrypt("vivalive-ms");
            method = AESUtil.aesEncrypt("updateVersion");
            content = AESUtil.aesEncrypt("v.ms.updateVersion");
            // The body text is signed unencoded. The same text goes into the signature whatever
            // its length, because sign concatenates values rather than hashing them.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Typed BaseResponse<Object>, so any payload shape is accepted at compile time and callers
        // must cast it themselves.
        HttpUtils.toSubscribe(accountApi.postUpdateVersion(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /*
     * 查询用户vsid
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postUserVsId(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<YihaUserInfo>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            // Remote method queryUserVsid under the "user" module. Changing the plain method name
            // here also requires changing the matching service path on the next line, since both
            // are sent.
            method = AESUtil.aesEncrypt("queryUserVsid");
            content = AESUtil.aesEncrypt("v.u.queryUserVsid");
            sign = sign(timestamp, module, method, "dubbo", body.toString());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The callback payload is a YihaUserInfo. The timestamp was taken just before signing, so
        // it reflects when the request was built.
        HttpUtils.toSubscribe(accountApi.postUserVsId(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 查询相册列表
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void postAlbumList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AlbumPrivateListBean>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // albumList and albumPrivateList share a module and prefix but differ in result shape.
            // This call returns a single AlbumPrivateListBean; the private variant returns a
            // BasePageResponse page of them.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("albumList");
            content = AESUtil.aesEncrypt("v.u.albumList");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Any exception during signing has already been swallowed, so the send happens on every
        // path through this method.
        HttpUtils.toSubscribe(accountApi.postAlbumList(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 发送隐私相册列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAlbumPrivateList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<BasePageResponse<AlbumPrivateListBean>>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("albumPrivateList");
            content = AESUtil.aesEncrypt("v.u.albumPrivateList");
            // The same signed envelope as the non-private album call, with only the method name
            // and service path changed.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The result is nested: BaseResponse wraps a BasePageResponse, which wraps the
        // AlbumPrivateListBean items.
        HttpUtils.toSubscribe(accountApi.postAlbumPrivateList(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * Album更新
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAlbumUpdate(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AlbumUpdateBean>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // albumUpdate goes through exactly the same envelope as the read calls; nothing in the
            // signing step depends on whether a call reads or writes.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("albumUpdate");
            content = AESUtil.aesEncrypt("v.u.albumUpdate");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // AlbumUpdateBean is what the callback receives on success.
        HttpUtils.toSubscribe(accountApi.postAlbumUpdate(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 分页查询主播列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAngleListNew(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<BasePageResponse<AngleListNewBean>>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-anchor". Its "v.a." prefix is shared by postFollowAnchor,
            // postQueryStarList, postQueryStatusList, batchQueryRoleAndStateInfo and
            // getAngleInfoByUserId.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("getAngleListNew");
            content = AESUtil.aesEncrypt("v.a.getAngleListNew");
            sign = sign(timestamp, module, method, "dubbo", body.toString());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Paged result of AngleListNewBean. queryLinkRecList returns the same element type unpaged
        // and without signing.
        HttpUtils.toSubscribe(accountApi.postAngleListNew(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 发送活动数据埋点上报
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAppEventInform(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-activity". Its "v.acti." prefix is shared by postJoinActivity,
            // postQueryChargeAwardInfo, postQueryDailySignIn, postQueryMatchCardNum and
            // postUserReadAngleMessage.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("appEventInform");
            content = AESUtil.aesEncrypt("v.acti.appEventInform");
            // Event data sent in the body is signed verbatim, so the signature string grows with
            // the size of the reported event.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        HttpUtils.toSubscribe(accountApi.postAppEventInform(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 发送审核状态查询
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postAuditSwitch(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AuditSwitchBean>>  onSuccessAndFaultSub) {
        // Unsigned, although it sits among signed calls. Only the body goes to AccountApi, and an
        // AuditSwitchBean comes back.
        HttpUtils.toSubscribe(accountApi.postAuditSwitch(
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 绑定手机号
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postBindingPhone(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("bindingPhone");
            content = AESUtil.aesEncrypt("v.u.bindingPhone");
            // Because sign concatenates rather than hashes, a phone number carried in the body
            // text appears in plain form inside the sign argument.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Same positional argument list as every other signed call; only the AccountApi method,
        // the encrypted names and the result type differ.
        HttpUtils.toSubscribe(accountApi.postBindingPhone(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 拉黑用户
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postBlockUser(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            // blockUser and isBlockUser differ only in method name, service path and result type
            // (Object here, Map there). Module, fixed headers and signing are identical.
            method = AESUtil.aesEncrypt("blockUser");
            content = AESUtil.aesEncrypt("v.u.blockUser");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The Object payload carries no typed data, so callers rely on the wrapper's outcome
        // rather than on a bean.
        HttpUtils.toSubscribe(accountApi.postBlockUser(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询配置
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postConfig(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<ConfigBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Method config under the "-ms" module. The result is a List of ConfigBean wrapped in
            // BaseResponse.
            module = AESUtil.aesEncrypt("vivalive-ms");
            method = AESUtil.aesEncrypt("config");
            content = AESUtil.aesEncrypt("v.ms.config");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Sent with the same fixed header strings as the other signed calls, so these constants
        // have to change together across all of them.
        HttpUtils.toSubscribe(accountApi.postConfig(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 调用 fainLink 接口
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postFainLink(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-room". Its "v.r." prefix is shared by postMatchAnchor,
            // postQueryRandomInfo, postRefuseLink, postRequestLink and postAcceptLink.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("fainLink");
            content = AESUtil.aesEncrypt("v.r.fainLink");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The remote method name is fainLink, used exactly as it stands in both the plain method
        // string and the service path.
        HttpUtils.toSubscribe(accountApi.postFainLink(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 创建意见反馈
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postFeedbackCreate(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";
        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("vivalive-vcm");
            method = AESUtil.aesEncrypt("feedbackCreate");
            // Long-form service path like postAddImUser's, not the short prefixed form.
            content = AESUtil.aesEncrypt("v.video.vcm.vcmService.feedbackCreate");
            // The URL-encoded body text is signed, as in postAddImUser, postSendGift and
            // postUpdateUser, the only methods here that encode. Free text containing spaces or
            // non-ASCII characters is therefore signed in a different form from its raw text.
            sign = sign(timestamp, module, method, "dubbo", URLEncoder.encode(body.toString()));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The raw body object is passed to AccountApi, not the encoded string used for signing.
        HttpUtils.toSubscribe(accountApi.postFeedbackCreate(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 关注主播
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postFollowAnchor(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method followAnchor under the anchor module, signed over the unencoded body
            // text.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("followAnchor");
            content = AESUtil.aesEncrypt("v.a.followAnchor");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The follow result is typed Object, so success is judged from the BaseResponse wrapper
        // alone.
        HttpUtils.toSubscribe(accountApi.postFollowAnchor(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询账户明细
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postGetUserAccountDetail(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<GetUserAccountDetailBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-account" with prefix "v.ac."; this is the only call here to that
            // module.
            module = AESUtil.aesEncrypt("vivalive-account");
            method = AESUtil.aesEncrypt("getUserAccountDetail");
            content = AESUtil.aesEncrypt("v.ac.getUserAccountDetail");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // GetUserAccountDetailBean arrives through the callback; nothing is cached here, so each
        // call makes a fresh request.
        HttpUtils.toSubscribe(accountApi.postGetUserAccountDetail(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 参加活动
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postJoinActivity(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<JoinActivityBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method joinActivity in the activity module, with the short prefixed service
            // path.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("joinActivity");
            content = AESUtil.aesEncrypt("v.acti.joinActivity");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The result is a JoinActivityBean. The same timestamp that was signed is passed here as
        // the sixth argument.
        HttpUtils.toSubscribe(accountApi.postJoinActivity(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 随机匹配
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postMatchAnchor(ResponseBody  body, OnSuccessAndFaultSub<BaseResponse<MatchAnchorBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method matchAnchor in the room module, with the raw body text signed.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("matchAnchor");
            content = AESUtil.aesEncrypt("v.r.matchAnchor");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Each call takes a fresh timestamp, so calling twice with the same body produces two
        // different signature strings.
        HttpUtils.toSubscribe(accountApi.postMatchAnchor(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 金额配置列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postMoneyConfig(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<MoneyConfigBean>>> onSuccessAndFaultSub) {
        // Unsigned, while the related payment queries postQueryAppPayChannel and
        // postQueryPayConfigExt use the signed envelope. It returns a list of MoneyConfigBean.
        HttpUtils.toSubscribe(accountApi.postMoneyConfig(
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询可用支付方式
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryAppPayChannel(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<PaymentMethodBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Module ending in "-order". Its "v.o." prefix is shared by postQueryPayConfigExt,
            // postRecharge and postSendGift.
            module = AESUtil.aesEncrypt("vivalive-order");
            method = AESUtil.aesEncrypt("queryAppPayChannel");
            content = AESUtil.aesEncrypt("v.o.queryAppPayChannel");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The payload is a list of PaymentMethodBean inside BaseResponse.
        HttpUtils.toSubscribe(accountApi.postQueryAppPayChannel(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询充值奖励信息
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryChargeAwardInfo(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<QueryChargeAwardInfoBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryChargeAwardInfo in the activity module.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("queryChargeAwardInfo");
            content = AESUtil.aesEncrypt("v.acti.queryChargeAwardInfo");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // QueryChargeAwardInfoBean is the typed payload handed to the callback.
        HttpUtils.toSubscribe(accountApi.postQueryChargeAwardInfo(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 获取签到信息
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryDailySignIn(ResponseBody  body, OnSuccessAndFaultSub<BaseResponse<QueryDailySignInBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryDailySignIn in the activity module; the plain name and its
            // "v.acti." service path must stay in step.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("queryDailySignIn");
            content = AESUtil.aesEncrypt("v.acti.queryDailySignIn");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // QueryDailySignInBean is delivered through the callback; this method returns nothing.
        HttpUtils.toSubscribe(accountApi.postQueryDailySignIn(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }
    /**
     * 查询游戏信息列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryGameInfoList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<GameInfoListBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // The only call to the module ending in "-game", which uses the longer "v.game."
            // prefix.
            module = AESUtil.aesEncrypt("vivalive-game");
            method = AESUtil.aesEncrypt("queryGameInfoList");
            content = AESUtil.aesEncrypt("v.game.queryGameInfoList");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The payload is a single GameInfoListBean, not a Java list.
        HttpUtils.toSubscribe(accountApi.postQueryGameInfoList(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }
    /**
     * 查询商品信息
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void postQueryGoods(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<QueryGoodsBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // The module is plain "goods" with prefix "v.g.", the only call here using either.
            module = AESUtil.aesEncrypt("goods");
            method = AESUtil.aesEncrypt("queryGoods");
            content = AESUtil.aesEncrypt("v.g.queryGoods");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Returns a list of QueryGoodsBean, a bean type from another package than most results
        // here.
        HttpUtils.toSubscribe(accountApi.postQueryGoods(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询match card数量
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryMatchCardNum(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<QueryMatchCardNumBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryMatchCardNum in the activity module.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("queryMatchCardNum");
            content = AESUtil.aesEncrypt("v.acti.queryMatchCardNum");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The count comes back inside a QueryMatchCardNumBean, not as a bare number.
        HttpUtils.toSubscribe(accountApi.postQueryMatchCardNum(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询支付配置
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryPayConfigExt(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<QueryPayConfigExtBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryPayConfigExt in the order module, signed over the raw body text.
            module = AESUtil.aesEncrypt("vivalive-order");
            method = AESUtil.aesEncrypt("queryPayConfigExt");
            content = AESUtil.aesEncrypt("v.o.queryPayConfigExt");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // QueryPayConfigExtBean is the success payload.
        HttpUtils.toSubscribe(accountApi.postQueryPayConfigExt(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 查询随机匹配信息
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryRandomInfo(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<QueryRandomInfoBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryRandomInfo in the room module.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("queryRandomInfo");
            content = AESUtil.aesEncrypt("v.r.queryRandomInfo");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // QueryRandomInfoBean arrives through the callback.
        HttpUtils.toSubscribe(accountApi.postQueryRandomInfo(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 查询star列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryStarList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<QueryStarListBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryStarList in the anchor module.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("queryStarList");
            content = AESUtil.aesEncrypt("v.a.queryStarList");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The payload is a list of QueryStarListBean wrapped in BaseResponse.
        HttpUtils.toSubscribe(accountApi.postQueryStarList(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 查询主播状态列表
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postQueryStatusList(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<StatusListBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method queryStatusList in the anchor module.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("queryStatusList");
            content = AESUtil.aesEncrypt("v.a.queryStatusList");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The payload is a list of StatusListBean, one element per entry the server returns.
        HttpUtils.toSubscribe(accountApi.postQueryStatusList(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 充值
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postRecharge(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<RechargeBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method recharge in the order module. Unlike postSendGift in the same module,
            // the body text is signed without URL encoding.
            module = AESUtil.aesEncrypt("vivalive-order");
            method = AESUtil.aesEncrypt("recharge");
            content = AESUtil.aesEncrypt("v.o.recharge");
            // Any amount or order fields carried in the body text become part of the sign string
            // verbatim.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // RechargeBean is the success payload delivered to the callback.
        HttpUtils.toSubscribe(accountApi.postRecharge(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 拒绝连线
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postRefuseLink(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method refuseLink in the room module.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("refuseLink");
            content = AESUtil.aesEncrypt("v.r.refuseLink");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The Object payload means callers act on the wrapper's outcome only.
        HttpUtils.toSubscribe(accountApi.postRefuseLink(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 用户举报
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postReportUser(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method reportUser in the "user" module, with the raw body text signed.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("reportUser");
            content = AESUtil.aesEncrypt("v.u.reportUser");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Report text in the body is not URL-encoded before signing here, unlike
        // postFeedbackCreate.
        HttpUtils.toSubscribe(accountApi.postReportUser(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 发送连线
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postRequestLink(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<RequestLinkBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method requestLink in the room module.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("requestLink");
            content = AESUtil.aesEncrypt("v.r.requestLink");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // RequestLinkBean is the typed success payload.
        HttpUtils.toSubscribe(accountApi.postRequestLink(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 发送礼物
     *
     * @param body body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postSendGift(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<PostSendGiftBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method sendGift in the order module.
            module = AESUtil.aesEncrypt("vivalive-order");
            method = AESUtil.aesEncrypt("sendGift");
            content = AESUtil.aesEncrypt("v.o.sendGift");
            // This is the only order-module call whose signature covers URL-encoded body text
            // rather than the raw text.
            sign = sign(timestamp, module, method, "dubbo", URLEncoder.encode(body.toString()));

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // PostSendGiftBean is returned through the callback.
        HttpUtils.toSubscribe(accountApi.postSendGift(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 发送消息
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postSendMessage(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<String>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method sendMessage in the "user" module.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("sendMessage");
            content = AESUtil.aesEncrypt("v.u.sendMessage");
            // Message text in the body is signed unencoded, even though spaces in it would have
            // become "+" under the encoding used by postUpdateUser.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The payload type is String, the only call here typed that way.
        HttpUtils.toSubscribe(accountApi.postSendMessage(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 更新用户信息
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postUpdateUser(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method updateUser in the "user" module.
            module = AESUtil.aesEncrypt("user");
            method = AESUtil.aesEncrypt("updateUser");
            content = AESUtil.aesEncrypt("v.u.updateUser");
            // Signs the URL-encoded body text, the only "user"-module call that does. A value "x
            // y" in the body is signed as "x+y".
            sign = sign(timestamp, module, method, "dubbo", URLEncoder.encode(body.toString()));

        }
        catch (Exception e){
            e.printStackTrace();
        }

        HttpUtils.toSubscribe(accountApi.postUpdateUser(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 上传文件
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postUpload(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<FileUploadBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method upload in the "-ms" module.
            module = AESUtil.aesEncrypt("vivalive-ms");
            method = AESUtil.aesEncrypt("upload");
            content = AESUtil.aesEncrypt("v.ms.upload");
            // The whole body text goes into the signature: a body whose text is 1,000 characters
            // yields a sign argument over 1,000 characters long, because sign concatenates rather
            // than hashes.
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // FileUploadBean comes back through the callback.
        HttpUtils.toSubscribe(accountApi.postUpload(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * 用户黑名单检测
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postUserCheck(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<UserCheckBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            module = AESUtil.aesEncrypt("user");
            // The remote method is userBlacklistFunction, which differs from the local name
            // postUserCheck.
            method = AESUtil.aesEncrypt("userBlacklistFunction");
            content = AESUtil.aesEncrypt("v.u.userBlacklistFunction");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // UserCheckBean is the success payload.
        HttpUtils.toSubscribe(accountApi.postUserCheck(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }



    /**
     * 用户已读主播消息
     *
     * @param body              body
     * @param onSuccessAndFaultSub 请求回调
     */
    public void postUserReadAngleMessage(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method userReadAngleMessage in the activity module.
            module = AESUtil.aesEncrypt("vivalive-activity");
            method = AESUtil.aesEncrypt("userReadAngleMessage");
            content = AESUtil.aesEncrypt("v.acti.userReadAngleMessage");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }
        // The Object payload carries no typed data.
        HttpUtils.toSubscribe(accountApi.postUserReadAngleMessage(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 批量查询角色和状态信息
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void batchQueryRoleAndStateInfo(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<List<IMRoleAndStateInfoBean>>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method batchQueryRoleAndStateInfo in the anchor module.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("batchQueryRoleAndStateInfo");
            content = AESUtil.aesEncrypt("v.a.batchQueryRoleAndStateInfo");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The payload is a list of IMRoleAndStateInfoBean, one per queried entry.
        HttpUtils.toSubscribe(accountApi.batchQueryRoleAndStateInfo(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }


    /**
     * 根据用户ID查询主播信息
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void getAngleInfoByUserId(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AngleInfoByUserIdBean>>  onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method getAngleInfoByUserId in the anchor module.
            module = AESUtil.aesEncrypt("vivalive-anchor");
            method = AESUtil.aesEncrypt("getAngleInfoByUserId");
            content = AESUtil.aesEncrypt("v.a.getAngleInfoByUserId");
            sign = sign(timestamp, module, method, "dubbo", body.toString());

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // AngleInfoByUserIdBean is the typed success payload.
        HttpUtils.toSubscribe(accountApi.getAngleInfoByUserId(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    /**
     * Unsigned forwarding of the body; a Yiha_SlsToken arrives through the callback.
     */
    public void getSlsToken(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Yiha_SlsToken>> onSuccessAndFaultSub) {

        HttpUtils.toSubscribe(accountApi.getSlsToken(body
        ), onSuccessAndFaultSub);
    }

    /**
     * Unsigned forwarding. The Object payload means the caller judges the outcome from the
     * wrapper.
     */
    public void payCheckGoogle(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {

        HttpUtils.toSubscribe(accountApi.payCheckGoogle(body
        ), onSuccessAndFaultSub);
    }

    /**
     * Unsigned forwarding to a separate AccountApi method. Like payCheckGoogle, it reports an
     * Object payload.
     */
    public void payCheckGoogleSubscribe(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<Object>> onSuccessAndFaultSub) {

        HttpUtils.toSubscribe(accountApi.payCheckGoogleSubscribe(body
        ), onSuccessAndFaultSub);
    }

    /**
     * 接受连线
     * @param body
     * @param onSuccessAndFaultSub
     */
    public void postAcceptLink(ResponseBody body, OnSuccessAndFaultSub<BaseResponse<AcceptLinkBean>> onSuccessAndFaultSub) {
        String module = "";
        String method = "";
        String content = "";
        String sign = "";

        // 2.2 签名
        long timestamp = new Date().getTime();
        // 2 接口请求
        try {
            // Remote method acceptLink in the room module, completing the room calls that share
            // the "v.r." prefix.
            module = AESUtil.aesEncrypt("vivalive-room");
            method = AESUtil.aesEncrypt("acceptLink");
            content = AESUtil.aesEncrypt("v.r.acceptLink");
            sign = sign(timestamp, module, method, "dubbo", body.toString());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // AcceptLinkBean is delivered through the callback.
        HttpUtils.toSubscribe(accountApi.postAcceptLink(
                "application/json",
                "1",
                method,
                "dubbo",
                "vivalive-qa",
                timestamp,
                "YOUR_APP_KEY",
                sign,
                module,
                content,
                body
        ), onSuccessAndFaultSub);
    }

    // 签名：按键名排序后拼接键值（跳过 sign），末尾追加 vivalive-qa；API 26 以下返回空串
    public String sign(long timeStamp, String module, String method, String rpcType, String content) {
        // Collects the five signed fields under fixed key names. The timestamp becomes decimal
        // text through string concatenation, so 1000L becomes "1000".
        HashMap<String, String> reqBody = Maps.newHashMapWithExpectedSize(4);
        reqBody.put("timestamp", timeStamp + "");
        reqBody.put("module", module);
        reqBody.put("method", method);
        reqBody.put("rpcType", rpcType);
        reqBody.put("content", content);

        List<String> collect = null;
        // Key sorting uses streams, which need API 24 or higher. On lower levels collect stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Natural String order puts the keys as content, method, module, rpcType, timestamp,
            // because "method" sorts before "module" at the second letter.
            collect = Arrays.stream(reqBody.keySet().toArray(new String[0])).sorted(Comparator.naturalOrder()).collect(Collectors.toList());
        }

        String param = "";
        // Each key is followed directly by its value, with no separator. With timestamp 1000,
        // module "A", method "B", rpcType "dubbo" and content "{}", the joined text is
        // "content{}methodBmoduleArpcTypedubbotimestamp1000", followed by the fixed suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            param = collect.stream().filter(item -> !Objects.equals(item, "sign"))
                    .map(i -> String.join("", i, reqBody.get(i)))
                    .collect(Collectors.joining()).trim().concat("vivalive-qa");
        }
        // Callers pass this string unchanged as their sign argument. No hash is applied, so it
        // contains the encrypted module and method plus the full body text.
        return param;
    }
}
