/*
 * Turns a fetched list of activity popups into dialogs queued on the shared PopupQueue. Only beans
 * with popup == 1 are queued, each as an ActivityPopDialog ordered by bean.sort. Show and dismiss
 * listeners are wired to each queue item before it is added under the queue's lock. After the
 * loop, showing starts through a ShowNextTask posted to the main thread 500 ms later.
 */
package com.app.activitylib;

import android.app.Dialog;
import android.content.Context;

import com.app.activitylib.priority.bean.ActivityPopBean;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import popqueue.ActivityPopDialog;
import popqueue.CommonListener;
import popqueue.DismissListenerAdapter;
import popqueue.ItemDismissAction;
import popqueue.ItemShowAction;
import popqueue.PopupQueue;
import popqueue.PriorityPopup;
import popqueue.ShowListenerAdapter;
import popqueue.ShowNextTask;

import java.util.ArrayList;
import java.util.List;

import app.image.ThreadUtils;

class AppActivityManager$9 extends RetrofitCallback<List<ActivityPopBean>> {

    /**
     * Stores the manager, the context the dialogs are built with and the listener handed to each
     * dialog.
     */
    public AppActivityManager$9(AppActivityManager paramAppActivityManager, Context paramContext, CommonListener paramCommonListener) {
        this.owner = paramAppActivityManager;
        this.context = paramContext;
        this.commonListener = paramCommonListener;
    }

    @Override
    public void onSuccess(List<ActivityPopBean> response) {
        // A null response queues nothing and schedules no ShowNextTask; a non-null one schedules
        // it even if no bean qualified.
        if (response != null) {
            for (ActivityPopBean bean : response) {
                if (bean.popup == 1) {
                    ActivityPopDialog popDialog = new ActivityPopDialog(context, bean, commonListener);
                    PopupQueue queue = PopupQueue.getInstance();
                    PopupQueue.Item.Builder builder = new PopupQueue.Item.Builder();
                    builder.popup = popDialog;
                    builder.priority = bean.sort;
                    PopupQueue.Item item = new PopupQueue.Item(builder);
                    synchronized (queue) {
                        if (item.popup != null) {
                            // The item list is created on the first add.
                            if (queue.items == null) {
                                queue.items = new ArrayList<>();
                            }
                            PriorityPopup popup = item.popup;
                            ItemShowAction showAction = new ItemShowAction(item);
                            // These casts hold because the builder's popup is always an
                            // ActivityPopDialog here; the dismiss listener gets both the dialog
                            // and the queue action.
                            Dialog dialog = (ActivityPopDialog) popup;
                            dialog.setOnShowListener(new ShowListenerAdapter(showAction));
                            ItemDismissAction dismissAction = new ItemDismissAction(queue, item);
                            ActivityPopDialog dismissDialog = (ActivityPopDialog) item.popup;
                            dismissDialog.setOnDismissListener(new DismissListenerAdapter(dismissDialog, dismissAction));
                            queue.items.add(item);
                        }
                    }
                }
            }
            PopupQueue queue = PopupQueue.getInstance();
            synchronized (queue) {
                ThreadUtils.runOnMainDelayed(new ShowNextTask(queue), 500L);
            }
        }
    }

    public final AppActivityManager owner;
    public final Context context;
    public final CommonListener commonListener;
}
