package analytics;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import activity.ActivityStack;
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
    private final Map<String, String> recorded = new HashMap<>();

    public void track(String event) {
        send(event, null);
    }

    public void track(Map<String, String> params) {
        send("track", params);
    }

    /** A page view: the screen on top of the activity stack. */
    public void track() {
        logPage();
    }

    public void logPage() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        send("page", Collections.singletonMap("page", top == null ? "" : top.getClass().getSimpleName()));
    }

    public void trackEvent(String event) {
        send(event, null);
    }

    public void trackEvent(Map<String, String> params) {
        send("event", params);
    }

    public void logEvent(String event) {
        send(event, null);
    }

    public void logEvent(Map<String, String> params) {
        send("event", params);
    }

    public void logEvent(String event, String key, String value) {
        send(event, Collections.singletonMap(key, value));
    }

    public void trackScreen(String screen) {
        send("page", Collections.singletonMap("page", screen));
    }

    public void trackEventWithParams(String event, Map<String, String> params) {
        send(event, params);
    }

    /** Parameters sent with the session's next events. */
    public void recordParams(Map<String, String> params) {
        recorded.putAll(params);
    }

    public void beginSession() {
        reset();
        recorded.clear();
    }

    public void report(Map<String, String> params) {
        send("rtc", params);
    }

    public void reset() {
        session = UUID.randomUUID().toString();
    }

    private void send(String event, Map<String, String> params) {
        Map<String, String> all = new HashMap<>(recorded);
        if (params != null) {
            all.putAll(params);
        }
        JSONObject json = new JSONObject(all);
        try {
            json.put("session", session);
        } catch (Exception ignored) {
        }
        SlsLogger.Holder.instance.log(event, json.toString());
    }
}
