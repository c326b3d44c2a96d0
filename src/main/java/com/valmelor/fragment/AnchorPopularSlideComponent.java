/*
 * Supplies the slide guide overlay view. getView inflates its layout, starts the asset animation
 * in the SVGA view and routes taps on the whole layout to the listener, if one is set. The anchor,
 * the fit position and the zero offsets are constants that the guide library reads to place it.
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

public class AnchorPopularSlideComponent implements Component {

    private ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.view_anchor_slide, null);
        SVGAImageView ivStartLinkMic = ll.findViewById(R.id.iv_start);
        SVGUtils.loadAssetsImage(AppContextHolder.appContext, "popularguide.svga", ivStartLinkMic);

        // The listener field is read at tap time, so setClickListener can still be called after
        // getView. With a null listener the tap is ignored.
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
