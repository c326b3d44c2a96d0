/*
 * A Runnable that, when run, sends one request to url with headers through LogProducerHttpTool,
 * passing the method string fixed in run and a zero-length body.
 */
package app.logproducer;

import com.aliyun.sls.android.producer.LogProducerHttpTool;

public final class HttpPostTask implements Runnable{
    public final String url;

    public final String[] headers;

    public HttpPostTask(String url, String[] headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void run() {
        byte[] data = new byte[0];
        LogProducerHttpTool.android_http_post(url, "GET", headers, data);
    }
}
