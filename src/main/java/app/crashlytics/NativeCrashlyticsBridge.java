/*
 * Stands in for a native crash bridge that a Deferred delivers later. Queries read the delegate
 * reference: while it is null, getSession answers with the shared no-op session and isReady and
 * hasSession answer false; otherwise each call is forwarded. openSession is never answered at once
 * but is queued as a DeferredSessionOpen, which runs against the provided bridge once it exists.
 */
package app.crashlytics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import app.deferred.Deferred;
import app.dispatch.CallbackAdapter;
import app.registry.ComponentRegistry;
import app.settings.SessionSettings;

public final class NativeCrashlyticsBridge implements CrashlyticsNativeBridge {
    public static final NoOpSession noOpSession = new NoOpSession();
    public final Deferred<CrashlyticsNativeBridge> deferredProvider;
    public final AtomicReference<CrashlyticsNativeBridge> delegate = new AtomicReference<>(null);

    public static final class NoOpSession implements NativeSession {
    }

    public NativeCrashlyticsBridge(Deferred<CrashlyticsNativeBridge> deferred) {
        this.deferredProvider = deferred;
        // The deferred is cast to ComponentRegistry to subscribe, so this constructor fails for
        // any other Deferred implementation.
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 9);
        ((ComponentRegistry) deferred).subscribe(callbackAdapter);
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        CrashlyticsNativeBridge bridge = this.delegate.get();
        return bridge == null ? noOpSession : bridge.getSession(sessionId);
    }

    @Override
    public final boolean isReady() {
        CrashlyticsNativeBridge bridge = this.delegate.get();
        return bridge != null && bridge.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        CrashlyticsNativeBridge bridge = this.delegate.get();
        return bridge != null && bridge.hasSession(sessionId);
    }

    @Override
    public final void openSession(String appId, String label, long startTime, SessionSettings sessionSettings) {
        String message = "Deferring native open session: " + appId;
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        Deferred<CrashlyticsNativeBridge> deferred = this.deferredProvider;
        ((ComponentRegistry) deferred).subscribe(new DeferredSessionOpen(appId, label, startTime, sessionSettings));
    }
}
