package com.obnotro.app.room.purchase.data;

import com.dallavan.match.common.user.BaseAo;

/**
 * Request body shared by getUserAccountIntgr, getAccountDetail, getUserAccountProperties,
 * startUseProperty and stopUseProperty.
 */
public class Room_AccountAo extends BaseAo {

    public String userId;
    //分类为第？页
    public int pageNo;
    //每页显示多少条
    public int pageSize;
    //接收方的用户id 可选字段
    public String targetUserId;
    //类型 道具、vc、金币
    public Integer category;
    //道具列表id，以分割
    public String propId;
    //查询标签  0:查询需要消耗使用的道具  1查询所有道具
    public Integer queryFlag;
    //	道具类型 0 礼物 1 勋章 2 任务
    public Integer recordType;






    //	分类
    public String categorys;
    //列表用于区分头像框和勋章，头像框1勋章2
    public Integer listType;
    //道具类型
    public Integer propType;
}
