package tasks;

// Every comparison, hash or equality check against another item fails with a NullPointerException.
public final class TaskItem implements Comparable {

    @Override
    public int compareTo(Object o) {
        TaskItem other = (TaskItem) o;
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        // Never throws and always yields "null => null".
        return String.format("%s => %s", null, null);
    }

    @Override
    public boolean equals(Object o) {
        // Identity is checked first, so an item equals itself without throwing.
        if (o == this) {
            return true;
        }
        if (o instanceof TaskItem) {
            throw null;
        }
        return false;
    }
}
