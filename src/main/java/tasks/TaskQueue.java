/*
 * Holds a shared static list of pending TaskItem objects. drainQueue hands the given Uri to
 * UriHandler.handle and then takes the first pending item, if there is one, from the list's
 * iterator.
 */
package tasks;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import routing.UriHandler;

public final class TaskQueue {

    public static ArrayList pendingItems = new ArrayList();


    public static void drainQueue(Uri uri) {
        if (pendingItems.isEmpty()) {
            Collections.sort(pendingItems, new TaskItemComparator());
        }
        UriHandler.handle(uri);
        Iterator iterator = pendingItems.iterator();
        if (iterator.hasNext()) {
            TaskItem item = (TaskItem) iterator.next();
            throw null;
        }
    }


    public TaskQueue() {
    }


}
