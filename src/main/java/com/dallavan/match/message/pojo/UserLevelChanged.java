/*
 * Notice that a user reached a new grade, with a reward URL.
 */
package com.dallavan.match.message.pojo;

import java.io.Serializable;

public class UserLevelChanged implements Serializable {

    public String appId;
    public String rewardUrl;
    public String userId;
    public int grade;

    @Override
    public String toString() {
        // Leaves out appId, which also has no getter or setter, unlike the other three fields.
        return "UserLevelChanged{rewardUrl='" + rewardUrl + '\''
                + ", userId='" + userId + '\''
                + ", grade=" + grade
                + '}';
    }

    public int getGrade() {
        return grade;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
