/*
 * Public-field callback record extending BaseAo, with four strings and no accessors; roomType
 * starts as "0" while uid, cname and eventType start null.
 */
package com.valmelor.data.bean;

import com.valmelor.data.BaseAo;

public class AppCallBackAo extends BaseAo{

    /**
     * 推流频道Id(uid)
     */
    public String uid;
    /**
     * 频道口令（自己生成秘钥）
     */
    public String cname;
    /**
     * 回调类型(1：推流开始 2：推流结束)
     */
    public  String eventType;
    /**
     * 推流房间类型（0：语音推流,1视频推流）
     */
    public  String roomType ="0";
}
