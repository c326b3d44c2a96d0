// Stand-in for the Aliyun SLS Android log producer (not served): its HTTP helper, a plain
// HttpURLConnection request. headers holds names and values in turn; returns the status code, or
// -1 when the request fails.
package com.aliyun.sls.android.producer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LogProducerHttpTool {
    public static int android_http_post(String url, String method, String[] headers, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            for (int i = 0; headers != null && i + 1 < headers.length; i += 2) {
                conn.setRequestProperty(headers[i], headers[i + 1]);
            }
            if (body != null && body.length > 0 && !"GET".equals(method)) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            return conn.getResponseCode();
        } catch (Exception e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
