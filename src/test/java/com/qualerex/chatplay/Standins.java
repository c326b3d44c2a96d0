package com.qualerex.chatplay;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

/** What the job tests share: the backend stand-in that the app is pointed at, and a wait for the app's own threads. */
public final class Standins {

    private Standins() {
    }

    /** Starts the backend stand-in on a free port and points the app's base URL (chatplay.baseUrl) at it. */
    public static BackendServer backend() throws java.io.IOException {
        BackendServer backend = new BackendServer();
        backend.start(0);
        System.setProperty("chatplay.baseUrl", backend.baseUrl());
        return backend;
    }

    /** What a user on another phone asks the backend (the gateway's method and business body); the reply as text. */
    public static String as(BackendServer backend, standin.backend.BackendState.User other, String method, String business) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl()).openConnection();
            http.setRequestMethod("POST");
            http.setRequestProperty("method", method);
            http.setRequestProperty("token", other.token);
            http.setDoOutput(true);
            http.getOutputStream().write(("{\"business\":" + business + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after about 15 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
