package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class BossPriceChange implements Serializable {

    //房间 ID
    public String roomId;

    //当前房间 boss 位价格
    public int bossSeatPrice;

}
