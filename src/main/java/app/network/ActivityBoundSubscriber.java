/*
 * Sits between a Flowable and the real subscriber, passing items, errors and completion straight
 * through. It also records itself in the shared ActivityTracker map under its activity's hash
 * code. In onStart it first gives the downstream subscriber a bridge subscription, then requests
 * an unbounded amount. It registers only when the weak reference still holds an activity.
 */
package app.network;

import android.app.Activity;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import lifecycle.ActivityTracker;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards every signal unchanged to resultSubscriber. On subscribe it hands resultSubscriber a
 * subscription that forwards request and cancel to this one, and registers itself against its
 * activity.
 */
public final class ActivityBoundSubscriber extends io.reactivex.subscribers.ResourceSubscriber<Object> {
    /**
     * The activity is held weakly, so registration is skipped once it has been collected or when
     * it was null from the start.
     */
    public final ActivityRef       activityRef;
    public final Subscriber resultSubscriber;

    public ActivityBoundSubscriber(ActivityRef activityRef, Subscriber resultSubscriber) {
        super();
        this.activityRef = activityRef;
        this.resultSubscriber = resultSubscriber;
    }

    @Override
    public final void onComplete() {
        resultSubscriber.onComplete();
    }

    @Override
    public final void onStart() {
        // The bridge's cancel goes to dispose, which cancels the upstream subscription this
        // subscriber holds.
        resultSubscriber.onSubscribe(new Subscription() {
            @Override
            public void request(long n) {
                ActivityBoundSubscriber.this.request(n);
            }

            @Override
            public void cancel() {
                dispose();
            }
        });
        // Demand is already unbounded here, so whatever the downstream later requests through the
        // bridge changes nothing.
        request(Long.MAX_VALUE);
        if (activityRef.activity.get() == null) return;

        // Double-checked creation of the process-wide tracker; the class lock keeps two threads
        // from each creating one.
        if (ActivityTracker.instance == null) {
            synchronized (ActivityTracker.class) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = new ActivityTracker(0);
                }
            }
        }
        ActivityTracker tracker = ActivityTracker.instance;
        Activity activity = (Activity) activityRef.activity.get();
        // 按 Activity 记录订阅者
        synchronized (tracker) {
            // Every subscriber started for the same activity lands in one list; locking the
            // tracker stops a racing get-then-put from creating two lists for one key.
            CopyOnWriteArrayList list = (CopyOnWriteArrayList) tracker.subscribers.get(activity.hashCode());
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                tracker.subscribers.put(activity.hashCode(), list);
            }
            list.add(this);
        }
    }

    @Override
    public final void onError(Throwable t) {
        resultSubscriber.onError(t);
    }

    @Override
    public final void onNext(Object data) {
        resultSubscriber.onNext(data);
    }
}
