/*
 * Shared query parameters on top of BaseAo. The paging and querySign fields are boxed Integers, so
 * they stay null until set. streamType defaults to "1", and disjunctor and abandonRobotFlag
 * default to true.
 */
package com.dallavan.match.common.user;

public class UserBaseAo extends BaseAo {
    public String userId;
    public Integer pageNo;
    public Integer pageSize;
    public Integer querySign;
    public boolean useMarchCard;
    public int scene;
    public int requestType;
    public int grade;
    public int flag;
    public String streamType = "1";
    public boolean disjunctor = true;
    public String lang;
    public boolean progressOn;
    public String device;
    public boolean underReview;
    public String roomId;
    public boolean abandonRobotFlag = true;
}
