// Stand-in for the Aliyun SLS Android log producer (not served): told of each packet of logs sent.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
