/*
 * Records query arguments in typed arrays so they can be replayed onto another binder later, and
 * recycles instances through a shared pool keyed by capacity. obtain() takes the smallest pooled
 * instance whose capacity is at least the needed argument count, or allocates a new one; callers
 * bind values by 1-based index, call bindTo to copy them onto a real program, then release() to
 * return the instance. The pool is guarded by its own monitor, but a single instance has no
 * locking and must serve one caller between obtain and release.
 */
package app.dispatch;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlitedb.StatementProgram;
import sqlitedb.StatementQuery;

public final class PooledStatement implements StatementQuery, StatementProgram {
    // Released statements keyed by capacity, reused by obtain().
    public static final TreeMap<Integer, PooledStatement> pool = new TreeMap<>();
    public final int capacity;
    /**
     * Argument count of the current query, at most capacity; bindTo replays exactly indexes 1
     * through argCount.
     */
    public int argCount;
    public final double[] doubles;
    public final long[] longs;
    public final String[] strings;
    public final byte[][] blobs;
    public volatile String sql;

    // Per-index argument type: 1 null, 2 long, 3 double, 4 string, 5 blob.
    public final int types[];

    public static PooledStatement obtain(String query, int argCount) {
        synchronized (pool) {
            // ceilingEntry gives the smallest capacity not below argCount; with pooled capacities
            // 2 and 8, a request for 3 reuses the 8-slot instance and a request for 9 allocates a
            // new one.
            Map.Entry<Integer, PooledStatement> recyclableEntry = pool.ceilingEntry(argCount);

            if (recyclableEntry != null) {
                // Removed from the pool before it is handed out, so no other caller can obtain the
                // same instance.
                pool.remove(recyclableEntry.getKey());

                PooledStatement recyclable = recyclableEntry.getValue();

                // Type and value slots keep what the previous user bound; bindTo replays each
                // index up to argCount from whatever those slots hold.
                recyclable.sql = query;
                recyclable.argCount = argCount;

                return recyclable;
            }
        }

        // Allocated outside the lock, with capacity exactly equal to argCount.
        PooledStatement recyclable = new PooledStatement(argCount);

        recyclable.sql = query;
        recyclable.argCount = argCount;

        return recyclable;
    }

    public PooledStatement(int capacity) {
        this.capacity = capacity;

        // Every array has capacity + 1 slots so that 1-based indexes up to capacity fit; slot 0 is
        // never used.
        this.types = new int[capacity + 1];

        this.longs = new long[capacity + 1];
        this.doubles = new double[capacity + 1];
        this.strings = new String[capacity + 1];
        this.blobs = new byte[capacity + 1][];
    }

    @Override
    public final void bindTo(StatementProgram binder) {
        for (int i = 1; i <= argCount; ++i) {
            // A type of 0, as in a slot never bound on a fresh instance, matches no case and binds
            // nothing at that index.
            switch (types[i]) {
                case 1:
                    binder.bindNull(i);
                    break;
                case 2:
                    binder.bindLong(i, longs[i]);
                    break;
                case 3:
                    binder.bindDouble(i, doubles[i]);
                    break;
                case 4:
                    binder.bindString(i, strings[i]);
                    break;
                case 5:
                    binder.bindBlob(i, blobs[i]);
                    break;
            }
        }
    }

    /**
     * There is nothing to free; the instance goes back to the pool only through release().
     */
    @Override
    public final void close() {
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void bindNull(int index) {
        types[index] = 1;
    }

    @Override
    public final void bindLong(int index, long value) {
        types[index] = 2;
        longs[index] = value;
    }

    @Override
    public final void bindDouble(int index, double value) {
        types[index] = 3;
        doubles[index] = value;
    }

    @Override
    public final void bindString(int index, String value) {
        types[index] = 4;
        strings[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        types[index] = 5;
        blobs[index] = value;
    }

    public final void release() {
        synchronized (pool) {
            pool.put(capacity, this);

            // Trimming starts only above 15 entries and cuts back to 10, dropping the largest
            // capacities first; with 16 entries, 6 are removed and the 10 smallest remain.
            if (pool.size() > 15) {
                int toRemove = pool.size() - 10;
                Iterator<Integer> iterator = pool.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }
}
