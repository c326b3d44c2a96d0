// Stand-in for the Aliyun SLS Android log producer (com.aliyun.openservices:aliyun-log-android-sdk
// is not served, and its sender is native). Logs are gathered into packets, as the real producer
// does (packet log count or packet timeout), and each packet is appended as JSON lines to the
// config's local file; the callback then hears of it.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the config's endpoint and keys but never uses them, so nothing is signed or sent, unlike
 * the library's client; addLog only queues, and one background thread writes and reports each
 * packet.
 */
public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<String> packet = new ArrayList<>();
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();
    private boolean flushScheduled;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is required");
        }
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        JSONObject line = new JSONObject();
        try {
            line.put("__topic__", config.topic);
            line.put("__time__", System.currentTimeMillis() / 1000);
            for (Map.Entry<String, String> e : log.getContent().entrySet()) {
                line.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        } catch (Exception e) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        packet.add(line.toString());
        if (packet.size() >= config.packetLogCount) {
            flusher.execute(this::flush);
        } else if (!flushScheduled) {
            flushScheduled = true;
            flusher.schedule(this::flush, config.packetTimeoutMs, TimeUnit.MILLISECONDS);
        }
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public void destroyLogProducer() {
        flusher.execute(this::flush);
        flusher.shutdown();
    }

    private void flush() {
        List<String> lines;
        synchronized (this) {
            flushScheduled = false;
            if (packet.isEmpty()) {
                return;
            }
            lines = new ArrayList<>(packet);
            packet.clear();
        }
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append('\n');
        }
        byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
        LogProducerResult result = LogProducerResult.LOG_PRODUCER_OK;
        String error = "";
        File file = config.logFile();
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (IOException e) {
            result = LogProducerResult.LOG_PRODUCER_WRITE_ERROR;
            error = e.toString();
        }
        if (callback != null) {
            // reqId is a random UUID, and compressedBytes repeats the raw byte count because this
            // stub compresses nothing.
            callback.onCall(result.ordinal(), UUID.randomUUID().toString(), error, bytes.length, bytes.length);
        }
    }
}
