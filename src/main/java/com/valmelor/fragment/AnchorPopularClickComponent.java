/*
 * Supplies a guide overlay view for the guide library. It inflates the click layout, plays the
 * asset animation in its SVGA view and forwards any tap on the whole layout to a listener, if one
 * is set. Placement comes from constant anchor and fit values with no offset.
 */
package com.valmelor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.opensource.svgaplayer.SVGAImageView;
import com.valmelor.util.SVGUtils;
import com.qualerex.chatplay.R;

import app.logproducer.AppContextHolder;

public class AnchorPopularClickComponent implements Component {

    private AnchorPopularSlideComponent.ClickListener clickListener;

    /**
     * Takes the listener type declared in AnchorPopularSlideComponent, so one listener object can
     * serve both components. It may stay null, in which case taps do nothing.
     */
    public void setClickListener(AnchorPopularSlideComponent.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_anchor_click, null);
        SVGAImageView ivClickPopular = ll.findViewById(R.id.iv_start);
        SVGUtils.loadAssetsImage(AppContextHolder.appContext, "clickseegirl.svga", ivClickPopular);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });

        return ll;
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
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    public interface ClickListener {
        void onClick();
    }
}
