/*
 * Grid adapter of image paths that sizes every cell as a square from the parent's measured width
 * and the column count, with or without margins.
 */
package imagegrid;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrorix.imagespickers.R;

import app.image.DisplayUtils;

public final class GridItemAdapter extends BaseItemAdapter<String> {
    public FrameLayout.LayoutParams itemParams = null;
    public boolean useMargin;
    public int columnCount = 4;

    public GridItemAdapter(ViewGroup parent, boolean appendImageID, int column) {
        super(parent.getContext(), R.layout.activity_gradview_item);
        int width = parent.getMeasuredWidth();
        useMargin = appendImageID;
        columnCount = column;
        // With margins, the dp total subtracted is 3 per gap plus 8 per column, so 4 columns take
        // 9 + 32 = 41 dp before the rest is split 4 ways. Each cell then gets 8 dp top and right
        // margins.
        if (appendImageID) {
            int margin = DisplayUtils.dpToPx(context, (columnCount - 1) * 3 + columnCount * 8);
            int w = Math.round((width - margin) / (columnCount * 1f));
            itemParams = new FrameLayout.LayoutParams(w, w);
            itemParams.setMargins(0, DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 8), 0);
        } else {
            // Without margins, only 10 dp per gap is subtracted, so 4 columns take 30 dp.
            int w = Math.round((width - DisplayUtils.dpToPx(context, (columnCount - 1) * 10)) / (columnCount * 1f));
            itemParams = new FrameLayout.LayoutParams(w, w);
        }
    }

}
