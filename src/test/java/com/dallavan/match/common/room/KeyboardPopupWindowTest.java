/*
 * Builds a screen whose only row holds a 100 by 50 TextView, set as the UserInfoUtils anchor. It
 * marks the panel as showing with offsetY 100 px above the screen's bottom. Keyboard heights are
 * then fed to notifyKeyboardChanged on the shared KeyboardPopupWindow. The KeyboardPopupListener
 * bound to the panel moves the anchor's row above the keyboard and moves it back when the height
 * returns to 0.
 */
package com.dallavan.match.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** The keyboard popup moves the input row above an opening keyboard and back when it closes. */
@RunWith(AppTestRunner.class)
public class KeyboardPopupWindowTest {

    @Test
    public void keyboardShiftsTheAnchorRowAndClosingPutsItBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        TextView send = new TextView(activity);
        row.addView(send, 100, 50);
        activity.setContentView(row);
        // Idling lets layout run, so the anchor's height is known before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        int anchorHeight = send.getHeight();

        UserInfoUtils panel = UserInfoUtils.getInstance(activity);
        UserInfoUtils.anchorView = send;
        panel.showing = true;
        int screen = DisplayUtils.getScreenHeight(activity);
        panel.offsetY = screen - 100;
        KeyboardPopupWindow popup = UserInfoUtils.popupWindow;
        popup.listener = new KeyboardPopupListener(panel);

        // Landscape changes are ignored.
        popup.notifyKeyboardChanged(800, Configuration.ORIENTATION_LANDSCAPE);
        // A landscape report leaves the stored keyboard height at 0.
        assertEquals(0, panel.keyboardHeight);

        popup.notifyKeyboardChanged(800, Configuration.ORIENTATION_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserInfoUtils.shifted);
        // The row's new bottom must sit at the keyboard's top, so the shift is (screen - 800) -
        // (50 + screen - 100), which is -750. The row moves 750 px up.
        float shift = (screen - 800) - (anchorHeight + screen - 100);
        assertEquals(shift, row.getTranslationY(), 0f);

        // A height of 0 means the keyboard has closed.
        popup.notifyKeyboardChanged(0, Configuration.ORIENTATION_PORTRAIT);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserInfoUtils.shifted);
        assertEquals(0f, row.getTranslationY(), 0f);
    }
}
