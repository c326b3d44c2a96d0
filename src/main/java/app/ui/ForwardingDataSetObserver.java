/*
 * Relays change events onto a ForwardingPagerAdapter. A change refreshes the wrapper through the
 * base PagerAdapter path and then tells the wrapper's own observers; an invalidation goes straight
 * to those observers.
 */
package app.ui;

import android.database.DataSetObserver;

public final class ForwardingDataSetObserver extends DataSetObserver {
    public final ForwardingPagerAdapter wrapper;

    public ForwardingDataSetObserver(ForwardingPagerAdapter wrapper) {
        super();

        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        // Notifies through the base adapter, not through the delegate
        ForwardingPagerAdapter.notifySuperDataSetChanged(wrapper);
        wrapper.observable.notifyChanged();
    }

    @Override
    public void onInvalidated() {
        wrapper.observable.notifyInvalidated();
    }
}
