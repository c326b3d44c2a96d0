/*
 * Extends BaseAo with two public fields, userId and queryDetail, that callers assign directly.
 */
package com.valmelor.data.bean;

import com.dallavan.match.common.user.BaseAo;

/**
 * 首冲详情请求实体类
 */

public class QueryChargeAwardInfo extends BaseAo {

    public String userId;
    public boolean queryDetail;
}
