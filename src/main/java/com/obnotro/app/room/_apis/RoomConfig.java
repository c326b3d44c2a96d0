/*
 * Holds configuration for the room module and is built only through the nested Builder. Callers
 * chain appInfo, productId and userInfo in any order, then call builder() to get a RoomConfig
 * whose getiUserService returns the service that was given to userInfo.
 */
package com.obnotro.app.room._apis;

public class RoomConfig {

    private IAppUserService iUserService;

    private RoomConfig(String appKey, String appSecret, String appId, int productId) {

    }

    public IAppUserService getiUserService() {
        return iUserService;
    }

    public static final class Builder {
        private String appKey;
        private String appSecret;
        private String appId;
        private int productId;
        private IAppUserService iUserService;

        public RoomConfig builder() {

            RoomConfig config = new RoomConfig(appKey,appSecret, appId,productId);
            // The service is set on the new instance after construction, so getiUserService
            // returns null when userInfo was never called.
            config.iUserService = iUserService;
            return config;
        }

        public Builder appInfo(String key, String appSecret, String appId) {
            this.appKey = key;
            this.appSecret = appSecret;
            this.appId = appId;
            return this;
        }

        public Builder productId(int productId) {
            this.productId = productId;
            return this;
        }



        public Builder userInfo(IAppUserService iUserService) {
            this.iUserService = iUserService;
            return this;
        }
    }
}
