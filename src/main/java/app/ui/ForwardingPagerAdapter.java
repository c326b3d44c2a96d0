/*
 * Wraps another PagerAdapter and forwards its paging work to it: item creation and removal,
 * titles, widths, saved state and update brackets. It keeps its own observer list, so observers
 * registered on the wrapper are reached only through observable, as ForwardingDataSetObserver
 * does, and never through the delegate. notifyDataSetChanged is sent to the delegate, so the base
 * PagerAdapter notification for the wrapper is reachable only through notifySuperDataSetChanged.
 * The final methods lock this routing, while the item, title and width methods stay open to
 * subclasses.
 */
package app.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ForwardingPagerAdapter extends PagerAdapter {
    public final PagerAdapter delegate;
    /**
     * Kept apart from the base class's own observable; it fires only on explicit notifyChanged or
     * notifyInvalidated calls, such as those from ForwardingDataSetObserver.
     */
    public final DataSetObservable observable = new DataSetObservable();

    public ForwardingPagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
    }

    /**
     * Static bridge that lets same-package code reach the private base-class notification without
     * going through the delegate.
     */
    public static void notifySuperDataSetChanged(ForwardingPagerAdapter adapter) {
        adapter.callSuperNotifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return delegate.getCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return delegate.isViewFromObject(view, o);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        delegate.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return delegate.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return delegate.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        delegate.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getPageTitle(position);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }

    @Override
    public float getPageWidth(int pagePosition) {
        return delegate.getPageWidth(pagePosition);
    }

    @Override
    public final Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        delegate.restoreState(state, loader);
    }

    @Override
    public final void notifyDataSetChanged() {
        // Hands the change to the delegate and leaves observable alone; wrapper observers hear of
        // it only if something relays it back.
        delegate.notifyDataSetChanged();
    }

    private void callSuperNotifyDataSetChanged() {
        // Runs PagerAdapter's own implementation on the wrapper, which the final override above
        // otherwise replaces with the delegate call.
        super.notifyDataSetChanged();
    }
}
