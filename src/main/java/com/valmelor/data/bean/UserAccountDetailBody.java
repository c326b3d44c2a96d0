/*
 * Request body naming the caller by app id, app key, package and product id and user id, and
 * naming another user by target app id and target user id. It is a plain setter/getter holder.
 * Nothing is filled in automatically, unlike UserAuthBean's constructor, so every field stays null
 * until the caller sets it.
 */
package com.valmelor.data.bean;

public class UserAccountDetailBody {
    /** 应用标识 */
    private String appId;

    /** 应用秘钥 */
    private String appKey;

    /** 安卓包名 */
    private String packageAppId;

    /** 产品唯一标识 */
    private String productId;

    /** 目标用户应用ID */
    private String targetAppId;

    /** 目标用户的ID */
    private String targetUserId;

    /** 用户唯一标识 */
    private String userId;

    /**
     * Getters return exactly what the matching setter stored, including null.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTargetAppId() {
        return targetAppId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The target pair is independent of the caller's own appId/userId; setting one pair never
     * touches the other.
     */
    public void setTargetAppId(String targetAppId) {
        this.targetAppId = targetAppId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
