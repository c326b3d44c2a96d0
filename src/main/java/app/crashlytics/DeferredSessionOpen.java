/*
 * Holds the arguments of an open-session request until the deferred bridge becomes available. It
 * then casts the handle's value to CrashlyticsNativeBridge and replays openSession on it with the
 * stored app id, label, start time and settings.
 */
package app.crashlytics;

import app.deferred.Deferred;
import app.deferred.DeferredHandle;
import app.settings.SessionSettings;

public final class DeferredSessionOpen implements Deferred.DeferredListener {
    public final String appId;
    public final SessionSettings settings;
    public final long startTime;
    public final String label;

    public DeferredSessionOpen(String appId, String label, long startTime, SessionSettings sessionSettings) {
        this.appId = appId;
        this.label = label;
        this.startTime = startTime;
        this.settings = sessionSettings;
    }

    @Override
    public final void onAvailable(DeferredHandle deferredHandle) {
        ((CrashlyticsNativeBridge) deferredHandle.get()).openSession(this.appId, this.label, this.startTime, this.settings);
    }
}
