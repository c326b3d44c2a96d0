/*
 * Comparator that TaskQueue passes to Collections.sort; compare casts both arguments to TaskItem.
 */
package tasks;

import java.util.Comparator;

public final class TaskItemComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        TaskItem w1 = (TaskItem) o1;
        TaskItem w2 = (TaskItem) o2;
        throw null;
    }


}
