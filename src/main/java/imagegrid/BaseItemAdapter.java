/*
 * Abstract adapter for a grid of image paths. It reports the size of items and reuses or inflates
 * item views through ViewHolder. For each row it loads the item's path with Glide into the row's
 * image view, sized by the GridItemAdapter's itemParams. Items starts null, so getCount reports 0
 * and no rows are requested until a list is assigned.
 */
package imagegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrorix.imagespickers.R;

import java.util.List;

public abstract class BaseItemAdapter<T> extends BaseAdapter {
    public Context context;//上下文
    public int layoutRes;//每个item的布局文件
    public List<T> items;//元素集合

    /*BaseItemAdapter构造器*/
    public BaseItemAdapter(Context context, int layoutRes) {
        this.context = context;
        this.items = null;
        this.layoutRes = layoutRes;
    }

//获取当前position对应的视图
@Override
public final View getView(int position, View convertView, ViewGroup parent) {
    Context context = this.context;
    int layoutRes = this.layoutRes;
    ViewHolder holder;
    // A recycled view already carries its holder as its tag, set in the ViewHolder constructor, so
    // only a null convertView needs a fresh inflate.
    if (convertView == null) {
        holder = new ViewHolder(context, layoutRes, position);
    } else {
        holder = (ViewHolder) convertView.getTag();
        holder.position = position;
    }
    T item = items.get(position);
    GridItemAdapter gridAdapter=(GridItemAdapter)this;
    String path = (String)item;
    ImageView imageView=(ImageView)holder.findView(R.id.activity_item_ivImage);
    imageView.setLayoutParams(gridAdapter.itemParams);
    Glide.with(context).load(path).into(imageView);
    return holder.rootView;
}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final T getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
}
