// Stand-in for the Aliyun SLS Android log producer (not served): where logs go and how they are
// packed. The stand-in client keeps them in a local file instead of sending them to the endpoint.
package com.aliyun.sls.android.producer;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class LogProducerConfig {
    final Context context;
    final String endpoint;
    final String project;
    final String logstore;
    String accessKeyId;
    String accessKeySecret;
    String securityToken;
    String topic = "";
    int persistent;
    String persistentFilePath;
    int packetLogCount = 1024;
    int packetTimeoutMs = 3000;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        if (context == null || TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(project) || TextUtils.isEmpty(logstore)) {
            throw new LogProducerException("context, endpoint, project and logstore are required");
        }
        this.context = context;
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setPacketLogCount(int count) {
        packetLogCount = count;
    }

    public void setPacketTimeout(int timeoutMs) {
        packetTimeoutMs = timeoutMs;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    /** The file the logs are written to: the persistent file, else one in the app's files. */
    File logFile() {
        if (persistent == 1 && !TextUtils.isEmpty(persistentFilePath)) {
            return new File(persistentFilePath);
        }
        return new File(new File(context.getFilesDir(), "sls"), project + "_" + logstore + ".log");
    }

    // Sending and buffer limits of the real producer; nothing is sent here, so they are only taken.
    public void setConnectTimeoutSec(int sec) {
    }

    public void setSendTimeoutSec(int sec) {
    }

    public void setDestroyFlusherWaitSec(int sec) {
    }

    public void setDestroySenderWaitSec(int sec) {
    }

    public void setPacketLogBytes(int bytes) {
    }

    public void setMaxBufferLimit(int bytes) {
    }

    public void setSendThreadCount(int count) {
    }

    public void setPersistentMaxLogCount(int count) {
    }

    public void setMaxLogDelayTime(int sec) {
    }

    public void setDropDelayLog(int drop) {
    }

    public void setPersistentMaxFileCount(int count) {
    }

    public void setPersistentMaxFileSize(int bytes) {
    }
}
