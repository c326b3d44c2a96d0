/*
 * Exercises DialogController's queue with a minimal CommonDialog subclass. queue() builds a
 * DialogState with a priority and wires the dialog's show callback to a DialogWrapper and its
 * dismiss callback to a DismissListenerImpl. It then adds the state to mQueue directly.
 * ShowNextDialogTask, followed by draining the main looper, shows one dialog. Dismissing that
 * dialog drops its state and shows the next one. Confirming hides the dialog but keeps its state
 * queued as pending. The controller is a shared instance, so setUp gives it a fresh empty queue.
 */
package com.dallavan.match.common.room;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.qualerex.chatplay.R;

import java.util.ArrayList;

import dialogs.DialogController;
import dialogs.DialogWrapper;
import dialogs.DismissListenerImpl;
import dialogs.ShowNextDialogTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** CommonDialogs queued in the app-wide queue show one at a time, the highest priority first. */
@RunWith(AppTestRunner.class)
public class CommonDialogQueueTest {

    /**
     * Supplies only a layout id, enough for CommonDialog to build a view.
     */
    static final class RewardDialog extends CommonDialog {
        RewardDialog(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.tamipro_new_tips_dialog;
        }
    }

    private Activity activity;
    private DialogController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = DialogController.getInstance();
        controller.mQueue = new ArrayList<>();
    }

    /**
     * The two callbacks link the dialog back to its state and to the controller. Without them,
     * showing and dismissing would not update the queue.
     */
    private DialogController.DialogState queue(int priority) {
        DialogController.DialogState.Builder builder = new DialogController.DialogState.Builder();
        builder.dialog = new RewardDialog(activity);
        builder.priority = priority;
        DialogController.DialogState state = new DialogController.DialogState(builder);
        state.dialog.setShowCallback(new DialogWrapper(state));
        state.dialog.setDismissCallback(new DismissListenerImpl(controller, state));
        controller.mQueue.add(state);
        return state;
    }

    @Test
    public void highestPriorityShowsFirstAndItsDismissShowsTheNext() {
        DialogController.DialogState low = queue(1);
        // High is queued after low, so the pick follows priority rather than insertion order.
        DialogController.DialogState high = queue(5);

        new ShowNextDialogTask(controller).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(high.dialog.isShowing());
        assertTrue(high.shown);
        assertFalse(low.dialog.isShowing());

        // Dismissing removes the state from the queue, and the next one in line is shown.
        high.dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.mQueue.contains(high));
        assertTrue(low.dialog.isShowing());
    }

    @Test
    public void aConfirmedDialogStaysQueuedAsPending() {
        DialogController.DialogState state = queue(5);
        new ShowNextDialogTask(controller).run();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming closes the dialog without removing its state, which stays pending.
        state.dialog.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.dialog.isShowing());
        assertTrue(state.pending);
        assertTrue(controller.mQueue.contains(state));
    }
}
