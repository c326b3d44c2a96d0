package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class AnchorStatus implements Serializable {

    public String appId;
    public String userId;// 用户 ID

    //主播状态
    public String status;
    // 请求 ID
    public String id;
}
