/*
 * A round start button for the lucky wheel: a 140dp square showing a red or grey image with a
 * centred label. When joining costs chips, a smaller cost line appears under the label.
 * setStartValue reads the game info held by AppActivityManager to choose visibility, image, label
 * and text color, and onDraw shows nothing until it has produced a bitmap. getJoinHint reads the
 * same game info and returns text only while the label is the join label. Clicks go to a
 * StartClickListener built with this view.
 */
package com.app.activitylib.luckybox.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.image.BitmapUtils;
import app.image.DisplayUtils;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.R;
import com.dallavan.match.message.pojo.UpdateGameInfoBean;

public class LuckyStartView extends View {
    public Context context;

    public OnStartListener startListener;

    public void setOnStartListener(OnStartListener listener) {
        this.startListener = listener;
    }

    public interface OnStartListener {
    }

    public Paint textPaint;
    public String startText;
    public RectF bounds;
    public int size;
    public Bitmap bitmap;
    public int buttonRes;

    public String getStartText() {
        return startText;
    }


    /**
     * Get the hint showing the extra cost of joining
     *
     * @return the cost hint, or null when there is none
     */
    public final String getJoinHint() {
        // Compares against the localised join label, so the hint exists only in the join state
        // that setStartValue sets.
        if (!TextUtils.equals(context.getString(R.string.lucky_wheel_join), startText)) return null;
        UpdateGameInfoBean gameInfo = AppActivityManager.Holder.INSTANCE.getGameInfo();
        if (gameInfo == null) return null;
        // A chip type of zero means no extra cost; any other value formats the chip price into the
        // hint.
        if (gameInfo.getChipType() != 0) {
            int gamePrice = gameInfo.getChipPrice();
            return context.getString(R.string.lucky_wheel_join_coins, gamePrice);
        }
        return null;
    }

    public LuckyStartView(Context context) {
        this(context, null);
    }

    public LuckyStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        size = DisplayUtils.dp(140);
        bounds = new RectF();
        bounds.set(0, 0, size, size);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtils.spToPx(context, 18)); // Set the text size

        setOnClickListener(new StartClickListener(this));

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only setStartValue sets bitmap, so the view stays blank until it runs.
        if (null == bitmap) return;
        canvas.drawBitmap(bitmap, null, bounds, null);
        textPaint.setTextSize(DisplayUtils.spToPx(context, 18)); // Set the text size
        float textWidth = textPaint.measureText(startText);
        float textHeight = textPaint.descent() + textPaint.ascent();
        // Two lines are drawn. The label's baseline is 5 px above centre. Because hintHeight is
        // negative, the hint goes below centre. Each getJoinHint() call reads the game info again.
        if (null != getJoinHint()) {
            float x = size / 2 - (textWidth / 2);
            canvas.drawText(startText, x, size / 2 - 5, textPaint);

            textPaint.setTextSize(DisplayUtils.spToPx(context, 14));
            float hintWidth = textPaint.measureText(getJoinHint());
            float hintHeight = textPaint.descent() + textPaint.ascent();
            float hintX = size / 2 - (hintWidth / 2);
            canvas.drawText(getJoinHint(), hintX, size / 2 - hintHeight + 5, textPaint);
        } else {
            float x = size / 2 - (textWidth / 2);
            // ascent plus descent is negative, so subtracting half of it lowers the baseline and
            // centres the glyphs on size / 2.
            float y = size / 2 - (textHeight / 2);
            canvas.drawText(startText, x, y, textPaint);
        }
    }

    /**
     * Set up different display methods based on status (start/waiting/join)
     */
    public void setStartValue() {
        UpdateGameInfoBean gameInfo = AppActivityManager.Holder.INSTANCE.getGameInfo();
        if (gameInfo == null) return;
        // Status 1 hides the button and skips the rest, and status 0 shows it. Any other status
        // keeps the current visibility but still updates the image and label.
        if (gameInfo.getStatus() == 1) {
            setVisibility(View.GONE);
            return;
        }
        if (gameInfo.getStatus() == 0) {
            setVisibility(View.VISIBLE);
        }
        buttonRes = -1;
        if (gameInfo.getUserType() == 1) {
            // Type 1 gets the start label, on red only when more than one player is present and on
            // grey otherwise. Type 2 waits on grey, and every other type gets the red join button.
            buttonRes = (gameInfo.getPlayerInfo() != null && gameInfo.getPlayerInfo().size() > 1) ? R.drawable.lucky_bt_red : R.drawable.lucky_bt_grey;
            startText = context.getString(R.string.lucky_wheel_start);
        } else if (gameInfo.getUserType() == 2) {
            buttonRes = R.drawable.lucky_bt_grey;
            startText = context.getString(R.string.lucky_wheel_wait);
        } else {
            buttonRes = R.drawable.lucky_bt_red;
            startText = context.getString(R.string.lucky_wheel_join);
        }

        // The label color follows the chosen image: light grey on grey, cream on red.
        if (buttonRes == R.drawable.lucky_bt_grey) {
            textPaint.setColor(Color.parseColor("#E3E1E1"));
        } else if (buttonRes == R.drawable.lucky_bt_red) {
            textPaint.setColor(Color.parseColor("#FFF5D7"));
        }
        bitmap = BitmapFactory.decodeResource(context.getResources(), buttonRes);
        // If decoding fails, bitmap becomes null and onDraw draws nothing; a redraw is requested
        // only on success.
        if (null != bitmap && size != 0) {
            bitmap = BitmapUtils.scaleBitmap(bitmap, size, size);
            invalidate();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Passes the listener straight to View; the constructor uses it to install
        // StartClickListener.
        super.setOnClickListener(l);
    }
}
