package analytics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.logging.SlsLogger;

/**
 * The app's event tracker: every event goes to the SLS logger as one line of JSON, tagged with the
 * current session, which reset() ends.
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    public static final Analytics tracker = INSTANCE;
    public static final Analytics instance = INSTANCE;

    private String session = UUID.randomUUID().toString();

    public void track(String event) {
        send(event, null);
    }

    public void report(Map<String, String> params) {
        send("rtc", params);
    }

    /** One event with one parameter. */
    public void logEvent(String event, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        send(event, params);
    }

    public void record(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public void reset() {
        session = UUID.randomUUID().toString();
    }

    private void send(String event, Map<String, String> params) {
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
        try {
            json.put("session", session);
        } catch (Exception ignored) {
        }
        SlsLogger.Holder.instance.log(event, json.toString());
    }
}
