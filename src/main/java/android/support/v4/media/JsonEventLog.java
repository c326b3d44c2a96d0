package android.support.v4.media;

import java.util.Map;

import app.logging.SlsLogger;
import com.google.gson.Gson;

/** The program's JSON event log (not the support library's). */
public final class JsonEventLog {
    /** Logs the map as JSON under the event id. */
    public static void log(Map<?, ?> map, SlsLogger logger, String eventId) {
        logger.log(eventId, new Gson().toJson(map));
    }
}
