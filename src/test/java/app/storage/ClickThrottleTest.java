package app.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The one-second click window that the buttons' handlers rest on. */
public class ClickThrottleTest {

    @Test
    public void secondClickInsideTheWindowIsRejectedAndAcceptedAfterIt() {
        ClickThrottle.lastClickTime = 0;
        assertFalse(ClickThrottle.isRapidRepeat());
        assertTrue(ClickThrottle.isRapidRepeat());
        // A rejected click does not move the window: once a second has passed since the accepted
        // click, the next one goes through.
        ClickThrottle.lastClickTime = System.currentTimeMillis() - 1001;
        assertFalse(ClickThrottle.throttleCheck());
        assertTrue(ClickThrottle.throttleCheck());
    }
}
