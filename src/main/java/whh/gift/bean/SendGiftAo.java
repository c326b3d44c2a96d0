/*
 * Request fields for sending a gift: goods id and count as strings, receiver identity, the
 * sender's userId and cname.
 */
package whh.gift.bean;

import com.dallavan.match.common.user.BaseAo;

public class SendGiftAo extends BaseAo {
    public String goodsNum;
    public String receiverUserId;
    public String cname;
    public String receiverNickName;
    public String receiverAppId;
    public String goodsId;
    public String userId;
}
