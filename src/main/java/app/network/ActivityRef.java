/*
 * An RxJava operator that wraps each subscriber of the lifted stream in an ActivityBoundSubscriber
 * tied to one activity.
 */
package app.network;

import android.app.Activity;

import org.reactivestreams.Subscriber;

import java.lang.ref.WeakReference;

public final class ActivityRef<T> implements io.reactivex.FlowableOperator<T, T> {

    /**
     * May hold null, and does not keep the activity alive.
     */
    public final WeakReference<Activity> activity;

    public ActivityRef(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public Subscriber<? super T> apply(Subscriber<? super T> subscriber) {
        return new ActivityBoundSubscriber(this, subscriber);
    }
}
