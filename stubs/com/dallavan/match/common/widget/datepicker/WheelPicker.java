// Stand-in for the date-picker library's WheelPicker that the app carries repackaged (no registry here serves it): a
// vertical wheel of items drawn as text; dragging moves the selection by one item per row height, and letting go
// reports the selected item.
package com.dallavan.match.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker<T> extends View {
    private static final int VISIBLE_ITEMS = 5;
    private List<T> dataList = new ArrayList<>();
    private int current;
    private float downY;
    private int downPosition;
    private OnWheelChangeListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        current = Math.max(0, Math.min(current, this.dataList.size() - 1));
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** smoothScroll: this wheel has no scroll animation, it moves at once either way. */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        current = Math.max(0, Math.min(position, dataList.size() - 1));
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ITEMS : paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = current;
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentPosition(downPosition - Math.round((event.getY() - downY) / rowHeight()), false);
                return true;
            // Letting go reports the item under the finger at once, with no fling or settling
            // motion. The library's wheel keeps scrolling with a Scroller after a fast swipe and
            // reports the item only once it stops.
            case MotionEvent.ACTION_UP:
                if (listener != null && !dataList.isEmpty()) listener.onWheelSelected(dataList.get(current), current);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = current + i;
            if (index < 0 || index >= dataList.size()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            paint.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(String.valueOf(dataList.get(index)), getWidth() / 2f, centerY + i * row, paint);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
