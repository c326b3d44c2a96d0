package ab;

/**
 * Receives each request/response record that HttpInfoCatchInterceptor catches.
 */
public interface HttpInfoCatchListener {
    void onInfoCaught(HttpInfo httpInfo);
}
