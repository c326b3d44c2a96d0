/*
 * Holds one user's profile and stream-join data for a room as a Serializable bean. isGirl and
 * isRobot turn the numeric sex and role codes into flags.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class RoomInfo implements Serializable {


    /**
     * 角色：1、测试 2、admin 3、主播 4、机器人 5、运营 6、家族
     */
    private static final int ROLE_ADMIN = 2;
    /**
     * These constants are the role codes that the public role field is compared against.
     */
    private static final int ROLE_OPERATOR = 5;
    private static final int ROLE_TEST = 1;
    private static final int ROLE_NORMAL = 0;
    private static final int ROLE_ANCHOR = 3;
    private static final int ROLE_ROBOT = 4;
    private static final int ROLE_FAMILY = 6;

    public int role;
    public int age;
    public String city;
    public int sex;
    public String headImg;
    public String userId;
    public String nickname;
    public long gold;
    //点赞数量
    public int likeNum;
    public String cname;
    public String appId;
    public String resource;
    public String token;
    public int streamType;
    public int uid;
    /**
     * 是否显示性别，年龄，相距信息
     */
    public boolean showLayer;

    /**
     * Returns true only for sex code 0. That is also the int default, so an object whose sex was
     * never set reports as a girl.
     */
    public boolean isGirl() {
        return sex == 0;
    }

    /**
     * 角色：1、测试 2、admin 3、主播 4、机器人 5、运营 6、家族
     */
    public boolean isRobot() {
        return this.role == ROLE_ROBOT;
    }
}
