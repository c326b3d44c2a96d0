/*
 * Tab title that switches between two looks, normal and selected, each made of a colour, an sp
 * size and a typeface. MagicIndicator's callbacks choose the look, and during a swipe onLeave and
 * onEnter pick it by whether the swipe has passed halfway. The setters only store the colours,
 * sizes and bold flag that those callbacks later apply.
 */
package com.valmelor.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title for MagicIndicator whose colour and size flip from the normal to the selected look
 * when a swipe passes halfway.
 */
public class ColorFlipPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    private boolean bold;
    /**
     * Defaults in sp, used until setSize is called.
     */
    private int selectedSize = 18;
    private int normalSize = 16;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Horizontal padding of 10 dp converted to pixels by density, e.g. 30 px at density 3.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Applied at once so the title shows the normal colour before any selection callback
        // arrives.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    /** Text sizes in sp: selected, then normal. */
    public void setSize(int selectedSize, int normalSize) {
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
        // Only the normal size is applied here; the selected size waits for onSelected.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        // Bold belongs only to the selected look; onDeselected always returns to normal weight.
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving tab keeps its selected look until half the swipe: 0.4 stays selected, 0.5
        // turns normal.
        if (leavePercent >= 0.5f) {
            onDeselected(index, totalCount);
        } else {
            onSelected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave: the entering tab turns selected from 0.5 on, so at the midpoint both
        // tabs switch together.
        if (enterPercent >= 0.5f) {
            onSelected(index, totalCount);
        } else {
            onDeselected(index, totalCount);
        }
    }
}
