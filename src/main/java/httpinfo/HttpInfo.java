package httpinfo;

import android.util.Log;

/**
 * One request and its reply as HttpInfoCatchInterceptor caught them.
 */
public class HttpInfo {
    private final String content;

    public HttpInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getDetails() {
        return content;
    }

    public void print() {
        Log.d("HttpInfo", content);
    }
}
