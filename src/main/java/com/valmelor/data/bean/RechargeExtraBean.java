/*
 * Serializable holder that keeps one private field behind accessors and two public fields,
 * subUpGrade and upi, that callers read and write directly.
 */
package com.valmelor.data.bean;

import java.io.Serializable;

public class RechargeExtraBean implements Serializable{

    // 是否需要调用第三方app
    private String thirdPayUrl;
    // 0不需要额外参数，1需要额外参数
    public int subUpGrade;
    // 需要调用的App
    public String upi;

    public String getThirdPayUrl() {
        return thirdPayUrl;
    }

    public void setThirdPayUrl(String thirdPayUrl) {
        this.thirdPayUrl = thirdPayUrl;
    }
}
