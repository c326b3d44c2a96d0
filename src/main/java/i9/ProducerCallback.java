package i9;

import com.aliyun.sls.android.producer.LogProducerCallback;

import app.logging.SlsLogger;

import log.LogHelper;

/**
 * The SLS producer's send callback for a logger: a failed send is logged through LogHelper with
 * the callback's id.
 */
public class ProducerCallback implements LogProducerCallback {
    private final SlsLogger logger;
    private final int id;

    public ProducerCallback(SlsLogger logger, int id) {
        this.logger = logger;
        this.id = id;
    }

    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        if (resultCode != 0) {
            logger.setLastSendTime(System.currentTimeMillis());
            LogHelper.error("SlsLogger", id + ": send failed " + resultCode + " " + errorMessage);
        }
    }
}
