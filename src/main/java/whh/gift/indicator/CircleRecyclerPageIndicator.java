/*
 * Draws the page dots in one row, centred horizontally and vertically. The radius is a quarter of
 * the height and the centres are one height apart, so a height of 20, a width of 100 and three
 * pages give a radius of 5 and centres at x 30, 50 and 70. When pageCount is 0 or 1, nothing is
 * drawn.
 */
package whh.gift.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws one dot a page, the current page's dot white and the others grey; nothing for one page.
 */
public class CircleRecyclerPageIndicator extends BaseRecyclerPageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleRecyclerPageIndicator(Context context) {
        super(context);
    }

    public CircleRecyclerPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float startX = (getWidth() - step * (pageCount - 1)) / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(startX + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
