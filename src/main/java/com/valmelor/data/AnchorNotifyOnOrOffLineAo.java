package com.valmelor.data;

/**
 * Extends the BaseAo from another package, not com.valmelor.data.BaseAo.
 */
public class AnchorNotifyOnOrOffLineAo extends com.dallavan.match.common.user.BaseAo {

    public String userId;
    public int state;
}
