/*
 * Serializable request fields: file name, signature, timestamp, app and product identifiers,
 * config id and country code, all held as strings.
 */
package com.live.tracking;

import java.io.Serializable;

public class Yiha_SlsTokenAo implements Serializable {
    public String fileName;


    public String sign;
    public String privatelyStore;//私有化id
    public String timestamp;
    public String appKey;
    public String appId;

    public String productId;//产品id  string

    public String configId;

    public String countryCode;//国家编码


}
