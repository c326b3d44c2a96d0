/*
 * Data holder extending BaseAo with the public fields linkPriceLimit, pageSize and userId.
 */
package com.dallavan.match.common.bean;

import com.dallavan.match.common.user.BaseAo;

public class CommonAo extends BaseAo {
    public int linkPriceLimit;
    public int pageSize;
    public String userId;
}
