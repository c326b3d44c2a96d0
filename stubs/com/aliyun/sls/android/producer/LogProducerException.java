// Stand-in for the Aliyun SLS Android log producer (com.aliyun.openservices:aliyun-log-android-sdk
// is not served): the error a producer setup throws.
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
