package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BusinessAo;
import com.obnotro.app.room.room.PropBean;
import com.selterel.vivalite.retrofit.entity.base.MiddleBaseDataWrapper;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Flowable;

/**
 * Retrofit interface in which every call POSTs to "/". Because the path is the same for all of
 * them, only the appId, method and module headers tell the calls apart, and editing one of those
 * strings changes which operation runs. Both Google checks send method "init", so only their appId
 * differs. Most calls use a vivalive module, while the two bankcard calls use module "user". Every
 * response is wrapped in MiddleBaseDataWrapper and returned as Flowable. versionAuditSwitch,
 * insertUpdateBankcard and selectBankcard accept a raw BusinessAo, so their body type is not
 * checked at compile time. buyPropVc and buyGold share Room_CreateOrderAo, while recharge and
 * buyNobleVc share Room_CreateOrderNewAo.
 */
public interface Room_PurchaseService {

    //-------------------------- account相关 (获取资产信息)------------------------------
    @Headers({"appId:v.ac.getUserAccountIntgr", "method:getUserAccountIntgr", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_AccountDetail>> getUserAccountIntgr(@Body BusinessAo<Room_AccountAo> business);

    //-------------------------- account相关("获取资产详细信息")------------------------------

    @Headers({"appId:v.ac.getUserAccountDetail", "method:getUserAccountDetail", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_AccountDetail>> getAccountDetail(@Body BusinessAo<Room_AccountAo> business);

    //-------------------------- account相关 ("获取所有资产信息")------------------------------
    @Headers({"appId:v.ac.getUserTotalAccountProperties", "method:getUserTotalAccountProperties", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_AllPropBean>> getUserTotalAccountProperties(@Body BusinessAo<Room_AllAccountAo> business);

    //-------------------------- account相关 ("获取资产信息")------------------------------
    @Headers({"appId:v.ac.getUserAccountProperties", "method:getUserAccountProperties", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<PropBean>> getUserAccountProperties(@Body BusinessAo<Room_AccountAo> business);

    //-------------------------- account相关 ("开始使用道具")------------------------------
    //@PARAMS userId propId category
    @Headers({"appId:v.ac.startUseProperty", "method:startUseProperty", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> startUseProperty(@Body BusinessAo<Room_AccountAo> business);


    //-------------------------- account相关 ("取消使用")------------------------------
    @Headers({"appId:v.ac.stopUseProperty", "method:stopUseProperty", "module:vivalive-account"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> stopUseProperty(@Body BusinessAo<Room_AccountAo> business);


    //-------------------------- 购买图标道具相关 ("购买道具")------------------------------
    @Headers({"appId:v.o.buyPropVc", "method:buyPropVc", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_Order>> buyPropVc(@Body BusinessAo<Room_CreateOrderAo> business);


    //-------------------------- 购买钻石vc ("购买钻石vc")------------------------------
    @Headers({"appId:v.o.buyGoldVc", "method:buyGoldVc", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_Order>> buyGold(@Body BusinessAo<Room_CreateOrderAo> business);


    //-------------------------- 校验google支付 ("校验google支付")------------------------------
    @Headers({"appId:v.video.pay.payRemoteService.payCheckGoogle", "method:init", "module:vivalive-pay"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> payCheckGoogle(@Body BusinessAo<Room_GoogleCheckAo> business);

    //-------------------------- 经过校验google订阅 ("校验google订阅")------------------------------
    @Headers({"appId:v.video.pay.payRemoteService.payCheckGoogleSubscribe", "method:init", "module:vivalive-pay"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> payCheckGoogleSubscribe(@Body BusinessAo<Room_GoogleCheckAo> business);


    //-------------------------- 验证第三方订单 ("验证第三方订单")------------------------------
    @Headers({"appId:v.o.checkThirdOrderStatus", "method:checkThirdOrderStatus", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> checkThirdOrderStatus(@Body BusinessAo<Room_OrderStatusAo> business);


    //-------------------------- 验证是否是审核中 ("验证是否是审核中")------------------------------
    @Headers({"appId:v.ms.auditSwitch", "method:versionAuditSwitch", "module:vivalive-ms"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Map<String, Integer>>> versionAuditSwitch(@Body BusinessAo business);


    //-------------------------- 获取支付方式 ("查询支付方式")------------------------------
    @Headers({"appId:v.o.queryPayWay", "method:queryPayWay", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_PayWayResponse>>> queryPayWay(@Body BusinessAo<Room_PayWayAo> business);


    //-------------------------- 获取支付渠道信息 ("获取支付渠道信息")------------------------------
    @Headers({"appId:v.o.queryAppPayChannel", "method:queryAppPayChannel", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<List<Room_PayWayResponse>>> queryAppPayChannel(@Body BusinessAo<Room_UserBaseAo> business);


    //-------------------------- 创建订单 ("创建订单")------------------------------
    @Headers({"appId:v.o.recharge", "method:recharge", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_Order>> recharge(@Body BusinessAo<Room_CreateOrderNewAo> business);

    //-------------------------- 购买贵族vc ("购买贵族vc")------------------------------
    @Headers({"appId:v.o.buyNobleVc", "method:buyNobleVc", "module:vivalive-order"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_Order>> buyNobleVc(@Body BusinessAo<Room_CreateOrderNewAo> business);

    //-------------------------- 新增或更新银行卡 ("新增或更新银行卡")------------------------------
    @Headers({"appId:v.u.insertUpdateBankcard", "method:insertUpdateBankcard", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Object>> insertUpdateBankcard(@Body BusinessAo business);

    //-------------------------- 查询绑定的银行卡 ("查询绑定的银行卡")------------------------------
    @Headers({"appId:v.u.selectBankcard", "method:selectBankcard", "module:user"})
    @POST("/")
    Flowable<MiddleBaseDataWrapper<Room_SelectPanInfoBean>> selectBankcard(@Body BusinessAo business);
}
