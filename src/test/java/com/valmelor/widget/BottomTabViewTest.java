/*
 * Inflates BottomTabView on a plain activity and records the tab indices it reports through
 * setListener. It checks selection state, the unread label and what changes after showRoom.
 */
package com.valmelor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qualerex.chatplay.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** Home's bottom tabs: a tap selects its tab and tells the screen; the unread count caps at 99+. */
@RunWith(AppTestRunner.class)
public class BottomTabViewTest {

    @Test
    public void tapSelectsTabAndUnreadCountShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomTabView tabs = new BottomTabView(activity, null);
        List<Integer> clicked = new ArrayList<>();
        // The listener receives each tapped tab's index: the message tab reports 2 and the room
        // tab 5.
        tabs.setListener(clicked::add);

        tabs.findViewById(R.id.view_msg).performClick();
        assertEquals(List.of(2), clicked);
        assertTrue(tabs.findViewById(R.id.img_msg).isSelected());
        assertFalse(tabs.findViewById(R.id.img_home).isSelected());

        // 120 is above 99, so the label reads 99+; a count of zero hides the label.
        tabs.refreshUnreadNum(120);
        TextView unread = tabs.findViewById(R.id.tv_msg);
        assertEquals("99+", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        tabs.refreshUnreadNum(0);
        assertEquals(View.GONE, unread.getVisibility());

        // After showRoom the room tab can be tapped, and the game tab is hidden.
        tabs.showRoom();
        tabs.findViewById(R.id.view_room).performClick();
        assertEquals(List.of(2, 5), clicked);
        assertTrue(tabs.findViewById(R.id.tv_room).isSelected());
        assertEquals(View.GONE, tabs.findViewById(R.id.view_game).getVisibility());
    }
}
