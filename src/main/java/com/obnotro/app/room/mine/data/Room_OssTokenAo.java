/*
 * Request body for both upload-token calls in Room_UserProxy; every field, timestamp included, is
 * a String.
 */
package com.obnotro.app.room.mine.data;

import com.dallavan.match.common.user.BaseAo;

public class Room_OssTokenAo extends BaseAo {

    public String fileName;
    public String privatelyStore;
    public String configId;
    public String timestamp;
    public String sign;
    public String countryCode;
}
