/*
 * Describes one guide-overlay piece for the guideview library: its view comes from
 * layer_gift_getbean_component, and the fixed anchor, fit position and offsets place it. A click
 * listener can be stored through setClickListener.
 */
package com.obnotro.app.room;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;

import app.logproducer.AppContextHolder;

import app.image.DisplayUtils;

public class GiftGetBeanComponent implements Component {
    private ClickListener clickListener;

    @Override
    public int getYOffset() {
        // Negated, so the view shifts up by 2 dp, converted to pixels with the application
        // context.
        return -DisplayUtils.dpToPx(AppContextHolder.appContext, 2);
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getAnchor() {
        return 5;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so the overlay supplies the layout params when it attaches
        // the view.
        View view = inflater.inflate(R.layout.layer_gift_getbean_component, null);
        return view;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }
}
