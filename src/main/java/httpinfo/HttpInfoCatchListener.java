package httpinfo;

/**
 * Told of each request that HttpInfoCatchInterceptor catches.
 */
public interface HttpInfoCatchListener {
    void onInfoCaught(HttpInfo httpInfo);
}
