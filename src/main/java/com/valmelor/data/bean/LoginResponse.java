/*
 * Serializable set of login parameters whose constructor fills defaults before any setter runs. It
 * sets a fixed account type and app key, an access token of "quick login", and the local IP from
 * DeviceIdUtil. The sign value is produced by passing the initial sign string through
 * StringCipher.decode. Phone, password, account id and device stay null until set.
 */
package com.valmelor.data.bean;

import com.valmelor.util.DeviceIdUtil;

import java.io.Serializable;

import kotlin.reflect.StringCipher;

public class LoginResponse implements Serializable {
    private String accountId;
    private int accountType;

    private String phone;
    private String password;

    private String packageAppId = "YOUR_APP_ID";
    private String productId = "301";
    private String device;
    private String ip;
    private String appId = "YOUR_APP_ID";
    /**
     * Field initializers run before the constructor body, so this concatenation is what
     * StringCipher.decode receives.
     */
    private String sign = "YOUR_APP_ID" + "YOUR_APP_SECRET";
    private String accessToken;
    private String appKey ;

    public LoginResponse() {
        // A later setSign call replaces the decoded value directly, with no decode step.
        sign = StringCipher.decode(sign);
        // Read once at construction; a later network change does not update it unless setIp is
        // called.
        ip = DeviceIdUtil.getLocalIPAddress();
        // The account type number is fixed here; callers may override it with setAccountType.
        accountType = 7;
        appKey = "YOUR_APP_KEY";
        accessToken = "quick login";
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPackageAppId() {
        return packageAppId;
    }

    public void setPackageAppId(String packageAppId) {
        this.packageAppId = packageAppId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }



    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
