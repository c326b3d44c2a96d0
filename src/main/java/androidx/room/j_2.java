package androidx.room;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import gf.ObservableHolder;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData whose value comes from n. It is recomputed on the query or transaction executor after
 * the tables given to k_2 change.
 */
public final class j_2<T> extends LiveData<T> {
    // produces the query result
    public final Callable<T> n;
    public final RoomDatabase l;
    // table observer that schedules u on invalidation
    public final k_2 p;
    public final ObservableHolder o;
    // whether queries run on the transaction executor
    public final boolean m;
    // set once the table observer has been registered
    public final AtomicBoolean s = new AtomicBoolean(false);
    // set while a computation is running
    public final AtomicBoolean r = new AtomicBoolean(false);
    // set while the query has to be computed again
    public final AtomicBoolean q = new AtomicBoolean(true);

    @SuppressLint({"RestrictedApi"})
    public j_2(RoomDatabase database, ObservableHolder observerRegistry, Callable computation, String[] tableNames) {
        this.l = database;
        this.m = false;
        this.n = computation;
        this.o = observerRegistry;
        this.p = new k_2(this, tableNames);
    }

    /**
     * Joins the holder's set and schedules t. The first run of t registers the table observer, and
     * a computation happens only while q is set.
     */
    @Override
    public final void g() {
        ((Set) this.o.observers).add(this);
        (this.m ? this.l.getTransactionExecutor() : this.l.getQueryExecutor()).execute(this.t);
    }

    /**
     * Only leaves the holder's set. The table observer stays registered, because s is never
     * cleared.
     */
    @Override
    public final void h() {
        ((Set) this.o.observers).remove(this);
    }

    // Registers the table observer once, then recomputes the value while it is invalidated.
    public final Runnable t = new Runnable() {
        @Override
        public void run() {
            boolean compute;
            // compareAndSet makes registration happen at most once, even when t runs on several
            // threads at the same time.
            if (j_2.this.s.compareAndSet(false, true)) {
                InvalidationTracker tracker = j_2.this.l.getInvalidationTracker();
                k_2 observer = j_2.this.p;
                tracker.a(new InvalidationTracker.e_2(tracker, observer));
            }
            do {
                // r works as a try-lock. A thread that finds a computation already running exits
                // at once, and the running thread's loop picks up any new invalidation.
                if (j_2.this.r.compareAndSet(false, true)) {
                    try {
                        Object value = null;
                        // Each pass clears q before calling n. An invalidation during the call
                        // sets q again and forces another pass, and only the last value reaches i.
                        for (compute = false; j_2.this.q.compareAndSet(true, false); compute = true) {
                            try {
                                value = j_2.this.n.call();
                            } catch (Exception e) {
                                // Checked exceptions are wrapped and rethrown on the executor
                                // thread. The finally block below still releases r.
                                RuntimeException exception = new RuntimeException("Exception while computing database live data.", e);
                                throw exception;
                            }
                        }
                        if (compute) {
                            j_2.this.i((T) value);
                        }
                    } finally {
                        j_2.this.r.set(false);
                    }
                } else {
                    compute = false;
                }
            } while (compute && j_2.this.q.get());
        }
    };

    // Marks the value stale and schedules a recomputation while there are active observers.
    public final Runnable u = new Runnable() {
        @Override
        public void run() {
            // q is set even when c is 0, so a later g() still computes the fresh value.
            boolean hasActiveObservers = j_2.this.c > 0;
            if (j_2.this.q.compareAndSet(false, true) && hasActiveObservers) {
                (j_2.this.m ? j_2.this.l.getTransactionExecutor() : j_2.this.l.getQueryExecutor()).execute(j_2.this.t);
            }
        }
    };
}
