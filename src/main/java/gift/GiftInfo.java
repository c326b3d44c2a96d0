package gift;

import java.io.Serializable;

/**
 * One received gift as the room and 1-to-1 screens play it: who sent it to whom, the goods and
 * their images and effect files, counts and prices, and the lucky-gift state.
 */
public class GiftInfo implements Serializable {

    public String senderUserId;
    public String senderNickName;
    public String senderHeadImg;
    public String receiverNickName;
    public String goodsId;
    public String goodsType;
    public String goodsImgUrl;
    public String goodsSpeUrl;
    public String goodsExtra;
    public int goodsNum;
    public int totalPrice;
    public int unitPrice;
    public int price;
    public int totalRebate;
    public int totalTime;
    public int nobleLevel;
    public int giftAnimBgType;
    public boolean mallBuy;
    public boolean isUserLeave;

    /** The effect file (webp, svga or mp4), its size and its plain image. */
    public String effect;
    public int effectSize;
    public String url;
    public int giftCount;
    public int count;

    public int luckyTimes;
    public int luckyCount;
    public int unitCount;
    public String luckyConfig;
    public String giftName;
}
