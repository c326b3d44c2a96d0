/*
 * Holds an applicant's profile and seat fields as public members, with no accessors or logic.
 */
package com.dallavan.match.message.protocol;

import java.io.Serializable;

public class ApplyerDetailData implements Serializable {
    public String age, appId
            , headImg,  nickname,userId;
    public int gender;
    public int userGrade;
    public int nobleLevel;
    public int seatType;
    public int identification;
    public String pickNickname, pickHeadImg;
}
