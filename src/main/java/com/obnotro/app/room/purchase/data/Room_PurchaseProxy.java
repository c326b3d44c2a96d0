/*
 * Static entry points for purchase, account and bankcard calls. Each method puts its request
 * object into a new BusinessAo and gets the matching Flowable from the Room_PurchaseService that
 * ServiceCache supplies. It then passes that Flowable and the caller's callback to
 * RequestBuilder.of(...).execute(), so results come back only through the callback. The methods
 * share no state beyond the service lookup, and they need no call order. payCheckGoogleSubscribe
 * and versionAuditSwitch build their request objects inside the method instead of taking one.
 */
package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.home.data.Room_ConfigAo;
import com.obnotro.app.room.room.PropBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.logproducer.AppContextHolder;

import app.network.BaseCallProxy;
import app.network.ServiceCache;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineUtilsKt;

public class Room_PurchaseProxy extends BaseCallProxy {

    /**
     * 购买icon道具
     */
    public static void buyPropVc(Room_CreateOrderAo ao, RetrofitCallback<Room_Order> callback) {
        // The caller's order object goes into business as it is. Nothing is checked or copied, so
        // later changes to ao before the request is serialized may be sent.
        BusinessAo<Room_CreateOrderAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().buyPropVc(business), callback).execute();
    }

    /**
     * 检验google订阅
     */
    public static void payCheckGoogleSubscribe(String extra, String subscriptionId, String payToken, RetrofitCallback<Object> callback) {
        // Only subscriptionId, payToken and extra are set here. receipt, sign and payProductId are
        // left null.
        Room_GoogleCheckAo itemData = new Room_GoogleCheckAo();
        itemData.subscriptionId = subscriptionId;
        itemData.payToken = payToken;
        itemData.extra = extra;
        BusinessAo<Room_GoogleCheckAo> business = new BusinessAo<>();
        business.business = itemData;
        RequestBuilder.of(getServiceInstance().payCheckGoogleSubscribe(business), callback).execute();
    }


    /**
     * 获取资产信息
     */
    public static void getUserTotalAccountProperties(Room_AllAccountAo ao, RetrofitCallback<Room_AllPropBean> callback) {
        BusinessAo<Room_AllAccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getUserTotalAccountProperties(business), callback).execute();
    }


    /**
     * 获取资产信息
     */
    public static void getUserAccountProperties(Room_AccountAo ao, RetrofitCallback<PropBean> callback) {
        BusinessAo<Room_AccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getUserAccountProperties(business), callback).execute();
    }


    /**
     * This takes the same request type and returns the same response type as getAccountDetail. The
     * two differ only in the service method, so the headers choose the server operation.
     */
    public static void getUserAccountIntgr(Room_AccountAo ao, RetrofitCallback<Room_AccountDetail> callback) {
        BusinessAo<Room_AccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getUserAccountIntgr(business), callback).execute();
    }


    public static void getAccountDetail(Room_AccountAo ao, RetrofitCallback<Room_AccountDetail> callback) {
        BusinessAo<Room_AccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().getAccountDetail(business), callback).execute();
    }


    /**
     * 开始使用道具
     */
    public static void startUseProperty(Room_AccountAo ao, RetrofitCallback<Object> callback) {
        // startUseProperty and stopUseProperty send the same Room_AccountAo. The service notes
        // userId, propId and category as the start call's inputs.
        BusinessAo<Room_AccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().startUseProperty(business), callback).execute();
    }


    /**
     * 取消使用
     */
    public static void stopUseProperty(Room_AccountAo ao, RetrofitCallback<Object> callback) {
        BusinessAo<Room_AccountAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().stopUseProperty(business), callback).execute();
    }


    /**
     * 验证第三方订单状态
     */
    public static void checkThirdOrderStatus(Room_OrderStatusAo ao, RetrofitCallback<Object> callback) {
        BusinessAo<Room_OrderStatusAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().checkThirdOrderStatus(business), callback).execute();
    }


    /**
     * 验证是否是审核中
     */
    public static void versionAuditSwitch(RetrofitCallback<Map<String, Integer>> callback) {
        // This is a raw BusinessAo, matching the service's raw parameter, so the Room_ConfigAo
        // body is not type-checked.
        BusinessAo business = new BusinessAo();

        Room_ConfigAo itemData = new Room_ConfigAo();
        // The user id is read from global user state at call time. If userInfo is null, this line
        // throws before any request is made.
        itemData.userId = CoroutineUtilsKt.getUserGlobals(AppContextHolder.context).userInfo.userId;
        business.business = itemData;
        RequestBuilder.of(getServiceInstance().versionAuditSwitch(business), callback).execute();
    }

    /**
     * 获取支付方式
     */
    public static void queryPayWay(Room_PayWayAo ao, RetrofitCallback<List<Room_PayWayResponse>> callback) {
        // This is a raw BusinessAo, but the service method declares BusinessAo<Room_PayWayAo>, so
        // the assignment compiles only as an unchecked conversion.
        BusinessAo business = new BusinessAo();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryPayWay(business), callback).execute();
    }


    /**
     * 获取支付渠道信息
     */
    public static void queryAppPayChannel(Room_UserBaseAo ao, RetrofitCallback<List<Room_PayWayResponse>> callback) {
        BusinessAo<Room_UserBaseAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().queryAppPayChannel(business), callback).execute();
    }


    /**
     * 创建订单
     */
    public static void recharge(Room_CreateOrderNewAo ao, RetrofitCallback<Room_Order> callback) {
        BusinessAo<Room_CreateOrderNewAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().recharge(business), callback).execute();
    }

    /**
     * 购买贵族vc
     */
    public static void buyNobleVc(Room_CreateOrderNewAo ao, RetrofitCallback<Room_Order> callback) {
        BusinessAo<Room_CreateOrderNewAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().buyNobleVc(business), callback).execute();
    }


    /**
     * 购买钻石vc
     */
    public static void createOrder(Room_CreateOrderAo ao, RetrofitCallback<Room_Order> callback) {
        // The name says createOrder, but it calls the service's buyGold, which sends the buyGoldVc
        // operation. buyPropVc sends the same Room_CreateOrderAo type to a different operation.
        BusinessAo<Room_CreateOrderAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().buyGold(business), callback).execute();
    }

    /**
     * 新增或更新银行卡
     */
    public static void insertUpdateBankcard(UserInfoBankcardParamAo ao, RetrofitCallback<Object> callback) {
        // One body type serves both bankcard calls, and the service declares a raw BusinessAo for
        // each of them.
        BusinessAo<UserInfoBankcardParamAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().insertUpdateBankcard(business), callback).execute();
    }


    /**
     * 提现上次回显绑定的卡片
     */
    public static void selectBankcard(UserInfoBankcardParamAo ao, RetrofitCallback<Room_SelectPanInfoBean> callback) {
        BusinessAo<UserInfoBankcardParamAo> business = new BusinessAo<>();
        business.business = ao;
        RequestBuilder.of(getServiceInstance().selectBankcard(business), callback).execute();
    }


    /**
     * The service is looked up through ServiceCache on every call, and every public method here
     * sends its request through it.
     */
    private static Room_PurchaseService getServiceInstance() {
        return ServiceCache.getService(Room_PurchaseService.class);
    }
}
