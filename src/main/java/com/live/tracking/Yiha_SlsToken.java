/*
 * Serializable plain holder of access key, security token, secret, upload host, bucket, region,
 * path and URL strings, plus a numeric config id and expiry.
 */
package com.live.tracking;

import java.io.Serializable;

public class Yiha_SlsToken implements Serializable {
    public String accessKey;
    public String securityToken;
    public String accessSecret;
    public String uploadHost;
    public String bucket;
    public String region;
    public String filePath;
    public String domain;
    public String accessUrl;

    public String ossType;

    public Long configId;

    public Long expirySeconds;

}
