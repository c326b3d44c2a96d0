package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request body for both recharge and buyNobleVc.
 */
public class Room_CreateOrderNewAo extends BaseAo {

    //0:1， 1:VC， 2:黑钻 3:会员
    public Integer buyGoodsType;

    /**
     * payMode is a primitive int, so when unset it is sent as 0. The Integer fields instead stay
     * null.
     */
    public int payMode;
    //支付方式 0:现金 1:金币 2:资产
    public Integer payWay;
    //价格 单位元
    public Float payPrice;
    //用户id
    public String userId;
    //0,1,2,3,4 通过贵族id，获取对应档位的钻石和钻石赠送数据
    public Integer nobleLevel;
    //不传默认全部进入 支付第三方平台
    public String channel;
    //币种
    public String currency;
    //是谷歌支付时需要的参数 商品和活动的区别用这个  如果是贵族的时候不用传入此参数，因为单独取了接口
    public String gpProductId;
    //新加通用产品id
    public String genericProductId;
    //扩展字段
    public String extra;
    //付费产品标识 0是铜钻。1是vc。2是黑铜钻。3是会员
    public String pmId;
    //配置id
    public String configId;

    public String payChannel;

    public String goodsUniqueCode;

    public Integer activityType;
    //商品模式
    public static final int typeDimond = 0;

    public static final int typeVip = 1;




}
