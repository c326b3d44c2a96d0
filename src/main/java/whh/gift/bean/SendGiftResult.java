package whh.gift.bean;

import java.io.Serializable;

/**
 * Answer to a sent gift: the sender's gold left after paying.
 */
public class SendGiftResult implements Serializable {
    public String senderGold;
}
