/*
 * Inflates one item layout and tags its root with the holder so a recycled view can return it. It
 * also caches child views looked up by id.
 */
package imagegrid;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public final class ViewHolder {
    public SparseArray<View> views;//需要获得的控件的id
    public View rootView;
    public int position;

    public ViewHolder(Context context, int layoutRes, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        this.rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        this.rootView.setTag(this);
    }

    //用于避免多次View.findViewById
	@SuppressWarnings("unchecked")
	public final <T extends View> T findView(int id) {
        T view = (T) views.get(id);
        // A cache miss searches the root once and stores the result. A null result is looked up
        // again on every call.
        if (view == null) {
            view = (T) rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
