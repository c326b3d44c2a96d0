/*
 * Radio button that sizes its compound drawables from XML dimensions: a width and height for each
 * side, plus a shared fallback width and height. Every route that sets drawables goes through the
 * overridden setCompoundDrawables, which stamps bounds on each non-null drawable before handing
 * all four to the superclass. The per-side setters read the current four drawables and replace one
 * of them. readAttributes loads the sizes and then passes the drawables already on the view back
 * through the override so they take those sizes.
 */
package com.wellanix.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.wellanix.framework.R;

public class CustomDrawableRadioButton extends RadioButton {
    /**
     * Fallback pixel size for any side whose own width or height is not positive; it is zero when
     * the attribute is absent.
     */
    public int drawableWidth, drawableHeight;
    public int drawableLeftWidth, drawableLeftHeight;
    public int drawableRightWidth, drawableRightHeight;
    public int drawableTopWidth, drawableTopHeight;
    public int drawableBottomWidth, drawableBottomHeight;

    public CustomDrawableRadioButton(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CustomDrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CustomDrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as in the one-argument constructor, every size stays zero, so any
        // drawable set afterwards gets 0x0 bounds.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDrawableRadioButton);
            // getDimensionPixelOffset truncates to whole pixels. The default of 0 means the side
            // falls back to the shared size.
            this.drawableWidth = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableWidth, 0);
            this.drawableHeight = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableHeight, 0);
            this.drawableLeftWidth = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableLeftWidth, 0);
            this.drawableLeftHeight = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableLeftHeight, 0);
            this.drawableRightWidth = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableRightWidth, 0);
            this.drawableRightHeight = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableRightHeight, 0);
            this.drawableTopWidth = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableTopWidth, 0);
            this.drawableTopHeight = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableTopHeight, 0);
            this.drawableBottomWidth = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableBottomWidth, 0);
            this.drawableBottomHeight = a.getDimensionPixelOffset(R.styleable.CustomDrawableRadioButton_r_drawableBottomHeight, 0);
            a.recycle();
        }

        // Drawables already on the view, such as ones given in XML, are passed back through
        // setCompoundDrawables so they get the sizes just read.
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(curDrawables[0], curDrawables[1], curDrawables[2], curDrawables[3]);
    }

    public final void setDrawableBounds(Drawable d, int width, int height, int widthDefault, int heightDefault) {
        // A side's own value wins only when it is positive; otherwise the shared one is used. For
        // example, a left width of 0 with drawableWidth 48 and a left height of 32 gives the left
        // drawable bounds 0,0,48,32.
        int customWidth = (width > 0) ? width : widthDefault;
        int customHeight = (height > 0) ? height : heightDefault;
        // Null sides are skipped and stay empty.
        if (null != d) {
            d.setBounds(new Rect(0, 0, customWidth, customHeight));
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        setDrawableBounds(left, drawableLeftWidth, drawableLeftHeight, drawableWidth, drawableHeight);
        setDrawableBounds(top, drawableTopWidth, drawableTopHeight, drawableWidth, drawableHeight);
        setDrawableBounds(right, drawableRightWidth, drawableRightHeight, drawableWidth, drawableHeight);
        setDrawableBounds(bottom, drawableBottomWidth, drawableBottomHeight, drawableWidth, drawableHeight);
        // Bounds are set first because the superclass lays out each drawable by the bounds it
        // already carries.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableBottom(Drawable d) {
        // Each side setter keeps the other three current drawables, so setting one side leaves the
        // rest in place, and the new drawable is sized through the override like any other.
        // Passing null removes that side.
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(curDrawables[0], curDrawables[1], curDrawables[2], d);
    }

    public void setDrawableLeft(Drawable d) {
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(d, curDrawables[1], curDrawables[2], curDrawables[3]);
    }

    public void setDrawableRight(Drawable d) {
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(curDrawables[0], curDrawables[1], d, curDrawables[3]);
    }

    public void setDrawableTop(Drawable d) {
        Drawable[] curDrawables = getCompoundDrawables();
        setCompoundDrawables(curDrawables[0], d, curDrawables[2], curDrawables[3]);
    }
}
