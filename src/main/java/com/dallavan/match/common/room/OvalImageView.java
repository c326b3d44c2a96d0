/*
 * Image view that paints its drawable as a circle, with an optional solid ring around it. onDraw
 * turns a bitmap or colour drawable into a bitmap, wraps it in a BitmapShader scaled to cover a
 * square whose side is the view's shorter side, and fills a circle with it; any other drawable is
 * drawn the usual way. The shader and the last bitmap are cached in fields between draws. Ring
 * colour and width come from styled attributes, defaulting to white and 1dp, or from the setters.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.DisplayUtils;

import com.dallavan.match.common.R;

public class OvalImageView extends AppCompatImageView {

    /**
     * Shared paint whose shader is set again on each draw.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Matrix matrix = new Matrix();
    public BitmapShader shader;
    public int strokeColor = Color.WHITE;
    public Bitmap bitmap;
    public float strokeWidth = DisplayUtils.dp(1);

    public OvalImageView(Context context) {
        this(context, null);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.overImageViewStyle);
        strokeColor = typedArray.getColor(R.styleable.overImageViewStyle_overImageView_color,strokeColor);
        // getDimension returns pixels, so the stored width is already in px.
        strokeWidth = typedArray.getDimension(R.styleable.overImageViewStyle_overImageView_width,DisplayUtils.dp(1));
        typedArray.recycle();
    }

    /**
     * Only stores the colour; it takes effect at the next draw.
     */
    public void setStrokeColot(int strokeColot){
        this.strokeColor = strokeColot;
    }

    /**
     * Takes whole pixels into the float field and, like the colour setter, shows only at the next
     * draw.
     */
    public void setStrokeWidth(int strokeWidth){
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            Rect rect = drawable.getBounds();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            canvas1.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
        } else {
            // A null drawable or any other drawable type falls back to the normal ImageView
            // drawing below.
            bitmap = null;
        }

        if (bitmap != null) {
            int width = getWidth();
            int height = getHeight();

            // Side of the square the circle is drawn in; the square is anchored at the view's top
            // left, not centred.
            float minWidth = Math.min(width, height);
            // rebuild the shader only when the source bitmap changes
            if (shader == null || !bitmap.equals(this.bitmap)) {
                this.bitmap = bitmap;
                shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if(shader!=null) {
                // Both axes are scaled by one factor so the bitmap covers the view's shorter side,
                // then centred on it. For example, a 100x50 bitmap in a 60x80 view scales by 1.2.
                float scale = Math.max(minWidth / bitmap.getWidth(), minWidth / bitmap.getHeight());
                matrix.setScale(scale, scale);
                // For the 100x50 bitmap in a 60x80 view this shifts by -30 horizontally and 0
                // vertically, cropping the extra width evenly from both sides.
                matrix.postTranslate((minWidth - bitmap.getWidth() * scale) / 2f, (minWidth - bitmap.getHeight() * scale) / 2f);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            float fminWidth = minWidth / 2f;
            // With a ring, a full circle in the stroke colour is drawn first and the image circle,
            // smaller by strokeWidth, is drawn on top; for example, a 60px side with a 1px stroke
            // gives radius 30 for the ring and 29 for the image.
            if(strokeWidth!=0) {//border
                Paint paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintCircle.setColor(strokeColor);
                canvas.drawCircle(fminWidth, fminWidth, fminWidth, paintCircle);
                canvas.drawCircle(fminWidth, fminWidth, fminWidth-strokeWidth, paint);
            }
            else {
                canvas.drawCircle(fminWidth, fminWidth, fminWidth, paint);
            }
        } else {
            super.onDraw(canvas);
        }

    }

}
