package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * 购买礼物
 */
public class Room_CreateOrderAo extends BaseAo {

    //配置id
    public String configId;
    //支付方式 0:现金 1:金币 2:资产
    public Integer payWay;
    //价格 单位元
    public Float payPrice;
    //数量
    public Float goldNum;
    //类型 道具、vc、金币
    public Integer orderType;
    //接收方的用户id
    public String receiverUserId;
    //主播用户id
    public String anchorUserId;
    //主播用户昵称 为了订单查询方便
    public String anchorNickName;
    //送礼人用户id
    public String userId;
    //来源： 0 PC 1 android 2 ios 3 web 4 小程序 5 其他
    public Integer payFrom;
    //场景 0直播 1连麦打赏 2视频通话
    public Integer activityType;
    //道具详情
    public String bizJson;
    //不传默认全部进入 支付第三方平台
    public String channel;
    //币种
    public String currency;
    //谷歌商品id
    public String gpProductId;
    //扩展字段
    public String extra;
    //付费产品标识 0是铜钻。1是vc。2是黑铜钻。3是会员
    public String pmId;
    //goodType 商品类型0普通商品1活动商品
    public int configChannel;

    //商品id
    public String goodsId;


    //应用id
    public String receiverAppId;



}
