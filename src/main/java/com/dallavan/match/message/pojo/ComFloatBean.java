package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class ComFloatBean implements Serializable {
    /*type :  结构消息类型
                1.主播在线消息
                2.主播离线消息
                3.游戏开始
               4.游戏结束
               5.战绩消息
               6.闪电消息
               7.游戏申请开始消息
               8.系统广播
              9阿姨安全消息
              10 阿姨未开启语音消息
              11 阿姨键盘切换消息
              12 进入直播间关注
              13 进入直播间进入直播
              14 进入直播间申请上麦
              15 进今直播间同时上多麦
              21 组队
              22 alert框消息
              23 声音男女回声
    * */
    public int type;
    //主播头像
    public String triggerAvatar;
    //主播nickname
    public String cname;
    //房间号
    public String roomId;
    //是否需要密码
    public int needPassword;
    //消息气泡
    public String desc;
    //消息扩展字段
    public String extra;
    /**
     * 下拉消息
     * imageUrl title 公屏点击跳转都用到这个字段
     */
    public String imageUrl;

    //游戏消息类型
    public int gameType;


    /**
     * type为2时 title是酒吧名字
     * type为6时 title是电子邮件字段
     * type为7时 title是游戏名字
     */
    public String title;

    //type==12的时候 showNum是房间关注人数 showNum==5 显示正在播 showNum都不为5 显示热度
    public int showNum;
    /**
     * Its type is ComFlostBeanExtraInfoBean, not ComFloatBeanExtraBean. The two classes differ and
     * cannot be swapped.
     */
    public ComFlostBeanExtraInfoBean extraInfo;
}
