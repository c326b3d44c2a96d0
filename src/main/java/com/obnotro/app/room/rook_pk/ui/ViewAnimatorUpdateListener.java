/*
 * Animator update listener whose behaviour depends on mode. Mode 0 forwards each frame to
 * PkPunishView.updatePagerAlpha. Any other mode advances every column of a RollingTextView by
 * asking its char strategy for a placement, updating the column's index, char, offset and width,
 * then requesting layout and a redraw.
 */
package com.obnotro.app.room.rook_pk.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.yy.mobile.rollingtextview.RollingTextView;

import common.ObservableHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rolling.ColumnPlacement;
import rolling.ColumnState;
import rolling.FractionState;
import rolling.RollingState;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public ViewAnimatorUpdateListener(View view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                PkPunishView.updatePagerAlpha((PkPunishView) this.target, valueAnimator);
                return;
            default:
                RollingTextView rollingTextView = (RollingTextView) this.target;
                int companionValue = RollingTextView.x;
                RollingState rollingState = rollingTextView.o;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                // Seed state for the last column, built from the animator's overall fraction
                // alone.
                FractionState fractionState = new FractionState(animatedFraction);
                ArrayList arrayList = rollingState.columns;
                if (!arrayList.isEmpty()) {
                    // The iterator starts past the end so the columns are walked from last to
                    // first.
                    ListIterator listIterator = arrayList.listIterator(arrayList.size());
                    // columns are updated from last to first, each one feeding its state into the next
                    while (listIterator.hasPrevious()) {
                        int previousIndex = listIterator.previousIndex();
                        ColumnState previous = (ColumnState) listIterator.previous();
                        ObservableHolder holder = rollingState.strategy;
                        List list = rollingState.columnChars;
                        int oldIndex = previous.index;
                        // The strategy turns the state carried from the previously handled column,
                        // this column's index and the column chars into a placement of index,
                        // fraction and progress.
                        ColumnPlacement placement = ((com.yy.mobile.rollingtextview.strategy.a_2) holder.charStrategy).e(fractionState, previousIndex, list);
                        int newIndex = placement.index;
                        double fraction = placement.fraction;
                        double progress = placement.progress;
                        previous.index = newIndex;
                        previous.currentChar = previous.chars.get(newIndex).charValue();
                        // baseOffset fades to zero as progress nears 1. For example, baseOffset
                        // 10, progress 0.5, fraction 0.2, size 40 and direction value -1 give 5 +
                        // 0.2 × 40 × -1 = -3.
                        double offset = previous.baseOffset * (1.0d - progress);
                        // Orientation 0 scrolls by the column width, which is still the previous
                        // frame's width because the width is updated only below. Other
                        // orientations scroll by the parent's text height.
                        if (previous.direction.getOrientation() == 0) {
                            double width = (double) previous.width;
                            offset += fraction * width * ((double) previous.direction.getValue());
                        } else {
                            double height = (double) previous.parent.textHeight;
                            offset += fraction * height * ((double) previous.direction.getValue());
                        }
                        previous.offset = offset;
                        // Width moves linearly from startValue to endValue by progress: start 10,
                        // end 20 and progress 0.25 give 12.5. A char value of 0 collapses the
                        // column to zero width.
                        if (previous.currentChar > 0) {
                            previous.width = (previous.endValue - previous.startValue) * ((float) progress) + previous.startValue;
                        } else {
                            previous.width = 0.0f;
                        }
                        // This column's result becomes the input state for the column before it.
                        fractionState = new FractionState(previous.index, fraction, progress, previous.currentChar, previous.width);
                    }
                }
                // Layout is requested because column widths change; invalidate then redraws the
                // new offsets.
                rollingTextView.requestLayout();
                rollingTextView.invalidate();
                return;
        }
    }

    public final int mode;
    public final View target;
}
