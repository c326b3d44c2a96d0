package com.valmelor.util;

import android.content.Context;

import com.live.tracking.Yiha_SlsTokenAo;

import app.logging.SlsTokenProvider;

/**
 * The request for the SLS upload token: app, product, time and the log file's name.
 */
public class YihaGetSlsTokenImp implements SlsTokenProvider {

    @Override
    public Yiha_SlsTokenAo provideTokenService(Context ctx) {
        Yiha_SlsTokenAo result = new Yiha_SlsTokenAo();
        String timestamp = String.valueOf(System.currentTimeMillis());
        result.timestamp = timestamp;
        result.appId = "YOUR_APP_ID";
        result.productId = "16";
        result.fileName = "YOUR_APP_ID" + "__" + timestamp + ".log";
        result.privatelyStore = "false";
        result.appKey = String.valueOf(DeviceIdUtil.getVersionCode(ctx));
        return result;
    }
}
