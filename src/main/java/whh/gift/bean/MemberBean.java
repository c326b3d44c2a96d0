/*
 * Serializable user record with a readable toString, a check on identification and a comparison of
 * user ids.
 */
package whh.gift.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class MemberBean implements Serializable {
    public int uid;
    public String age;
    public String userId;
    public String userName;
    public String avatarUrl;
    public int gender;
    public String appId;
    public int productId;
    public String gmtModified;
    public String gmtCreate;
    public int identification;
    public String starResource;

    @Override
    public String toString() {
        // Leaves out starResource and quotes gender even though it is an int.
        return "MemberBean{" +
                "gmtModified='" + gmtModified + '\'' +
                ", identification=" + identification +
                ", productId=" + productId +
                ", appId='" + appId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gender='" + gender + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", age=" + age +
                ", uid=" + uid +
                ", gmtCreate='" + gmtCreate + '\'' +
                '}';
    }

    /**
     * Identification values 0 and 1 count as normal; every other value does not.
     */
    public boolean isNormal() {
        return identification == 1 || identification == 0;
    }

    /**
     * Uses TextUtils.equals, so a member whose userId is null matches a null argument.
     */
    public boolean isSelf(String userId) {
        return TextUtils.equals(this.userId, userId);
    }
}
