package ab;

import log.LogHelper;

/**
 * One caught HTTP exchange: method, URL, status code and time taken.
 */
public class HttpInfo {
    private final String content;

    public HttpInfo(String method, String url, int code, long tookMs) {
        this.content = method + " " + url + " -> " + code + " (" + tookMs + "ms)";
    }

    public String getContent() {
        return content;
    }

    public void print() {
        LogHelper.debug("HttpInfo", content);
    }
}
