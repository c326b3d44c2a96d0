/*
 * Opens ReportAllActivity with vsId and userId extras and lays out its reason list so the rows
 * exist. It picks a reason, submits text, and checks the id lists kept in RoomGuideStore, the
 * toast, finishing and the EventBus post. setUp empties both kept lists and subscribes this
 * instance on the default bus, whose events land in posted; tearDown unsubscribes it.
 */
package com.zalrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logproducer.AppContextHolder;
import app.storage.RoomGuideStore;

import com.dallavan.service.data.EventBusBaseData;
import com.obnotro.app.room.R;
import com.qualerex.chatplay.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The report screen: a reason and a text are needed; the reported ids are kept on the device. */
@RunWith(AppTestRunner.class)
public class ReportAllActivityTest {

    private final List<String> posted = new ArrayList<>();

    /**
     * Subscribed on the default EventBus in setUp; each event's KEY is recorded in the order the
     * events are received.
     */
    @Subscribe
    public void onEvent(EventBusBaseData event) {
        posted.add(event.KEY);
    }

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // MMKV is initialised before RoomGuideStore is used, and the loader passed here does
        // nothing.
        com.tencent.mmkv.MMKV.initialize(AppContextHolder.context, libName -> { });
        // Both kept lists are reset to empty, so ids stored by an earlier test do not show up in
        // these assertions.
        RoomGuideStore.putString(AppContextHolder.context, "reportVsIdList", "");
        RoomGuideStore.putString(AppContextHolder.context, "reportUserIdList", "");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unsubscribing keeps this test's instance from receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
    }

    private static ReportAllActivity open(String vsId, String userId) {
        Intent intent = new Intent().putExtra("vsId", vsId).putExtra("userId", userId);
        ReportAllActivity activity = Robolectric.buildActivity(ReportAllActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(io.agora.openlive.R.id.recyclerView);
        // A RecyclerView creates no rows until it is measured and laid out. A width of 720 and a
        // height of up to 1280 lay out the rows pickReason reaches by child index.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return activity;
    }

    private static void pickReason(ReportAllActivity activity, int index) {
        RecyclerView list = activity.findViewById(io.agora.openlive.R.id.recyclerView);
        // The child index matches the adapter position only while the list is scrolled to the top,
        // as it is right after open.
        list.getChildAt(index).findViewById(io.agora.openlive.R.id.tv_content).performClick();
    }

    private static void submit(ReportAllActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_other_reason)).setText(text);
        activity.findViewById(R.id.tv_submit).performClick();
        // Runs what the submit click posted to the main looper before anything is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reportKeepsTheIdsAndPostsTheEvent() {
        ReportAllActivity activity = open("vs7", "u7");
        RecyclerView list = activity.findViewById(io.agora.openlive.R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        pickReason(activity, 1);
        submit(activity, "spam calls");
        // Each kept list is stored as a JSON array of strings.
        assertEquals("[\"vs7\"]", RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", ""));
        assertEquals("[\"u7\"]", RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", ""));
        // The toast uses a custom view, and its text sits in pay_txt.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.pay_txt);
        assertEquals(activity.getString(R.string.str_reported_success), toastText.getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals(1, posted.size());
        assertEquals(EventBusBaseData.ReprotEvent, posted.get(0));

        // A second report appends to the kept lists.
        ReportAllActivity again = open("vs8", null);
        pickReason(again, 0);
        submit(again, "again");
        // With a null userId only the vs list grows: [vs7] becomes [vs7, vs8], while the user list
        // stays [u7].
        assertEquals("[\"vs7\",\"vs8\"]", RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", ""));
        assertEquals("[\"u7\"]", RoomGuideStore.getString(AppContextHolder.context, "reportUserIdList", ""));
    }

    @Test
    public void noReasonOrBlankTextSendsNothing() {
        ReportAllActivity activity = open("vs9", "u9");
        // With no reason picked, the text alone does not submit.
        submit(activity, "text but no reason");
        assertFalse(activity.isFinishing());
        pickReason(activity, 2);
        // Text made only of spaces is refused even with a reason picked. Neither refusal stores an
        // id or posts an event.
        submit(activity, "   ");
        assertFalse(activity.isFinishing());
        assertEquals("", RoomGuideStore.getString(AppContextHolder.context, "reportVsIdList", ""));
        assertTrue(posted.isEmpty());
    }
}
