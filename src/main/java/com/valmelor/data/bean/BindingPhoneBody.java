/*
 * Carries the bindingPhone request's fields on top of those of BaseRequestAo. The accessors store
 * and return values with no checks, so an unset string stays null and channel stays 0.
 */
package com.valmelor.data.bean;

/**
 * Request body of bindingPhone: the phone, its zone and the OTP code, signed.
 */
public class BindingPhoneBody extends BaseRequestAo {
    private String userId;
    private String phone;
    private String zone;
    private String code;
    /**
     * A primitive int, so an unset channel is 0, never absent.
     */
    private int channel;
    /**
     * The signature is stored exactly as given; nothing here computes or checks it.
     */
    private String sign;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
