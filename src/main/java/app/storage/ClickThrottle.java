/*
 * Rejects clicks that come within one second of the last accepted click; only an accepted click
 * updates the shared timestamp, so a stream of rapid clicks never extends the window.
 */
package app.storage;

/**
 * 按钮重复点击节流器
 */
public final class ClickThrottle {
    public static long lastClickTime;

    public static boolean throttleCheck() {
        final var currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 1000) {
            return true;
        } else {
            lastClickTime = currentTime;
            return false;
        }
    }

    // 短時間に再度クリックされたか？
    public static boolean isRapidRepeat() {
        return throttleCheck();
    }
}
