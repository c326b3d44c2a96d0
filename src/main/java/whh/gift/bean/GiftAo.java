/*
 * Request fields describing one sent gift: sender and receiver details, goods id, count, price,
 * room, send type and effect duration, on top of whatever BaseAo supplies.
 */
package whh.gift.bean;

import com.dallavan.match.common.user.BaseAo;

public class GiftAo extends BaseAo {
    public String senderNickName;
    public String sendGiftSerialNum;
    public String receiverNickName;
    public int nobleLevel;
    public String lang;
    public String price;
    public String receiverAppId;
    public Integer goodsVersion;
    public String roomId;
    public String goodsId;
    public Integer sendType;
    public Integer goodsSecondCategory;
    public String receiverUserId;
    public String age;
    public Integer identification;
    public Integer genderFlag;
    public String goodsNum;
    public String userId;
    public Integer effectDuration;
}
