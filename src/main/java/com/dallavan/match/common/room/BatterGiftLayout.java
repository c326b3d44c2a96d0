/*
 * A tap target for repeated gift sending: it inflates a layout with a countdown ring, a click
 * animation and a default animation, and it handles touches itself. A press shrinks the view. A
 * release runs a 200 ms overshoot animation through BatterScaleUpdateListener, plays the click
 * animation, restarts the ring and sends pendingGift through GiftSender. The public sending flag
 * is set before each send and cleared by the send callback, so at most one request is outstanding
 * at a time.
 */
package com.dallavan.match.common.room;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.dallavan.match.common.R;
import com.opensource.svgaplayer.SVGAImageView;

import com.obnotro.app.room.gift.GiftSender;
import media.svga.SvgaLoader;

public class BatterGiftLayout extends RelativeLayout {
    
    public Context context;
    public GiftSendStateListener sendStateListener;
    public GiftAo pendingGift;
    public BatterBgView bgView;
    public SVGAImageView clickView;
    /**
     * True while a send request is outstanding; set here and cleared by the two send callbacks.
     */
    public boolean sending = false;

    public interface GiftSendStateListener {}

    public BatterGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatterGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no parent and then added below as a child of this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.batter_gift_layout, null);

        bgView = rootView.findViewById(R.id.batter_gift_bg_view);
        bgView.setAnimatorEndListener(new BatterGiftLayoutCallback(this));
        clickView = rootView.findViewById(R.id.batter_gift_click_view);
        // The click animation plays once per tap rather than looping.
        clickView.setLoops(1);

        SVGAImageView defView = rootView.findViewById(R.id.batter_gift_def_view);
        SvgaLoader.playAsset("batter_gift_default.svga", defView);
        addView(rootView);
    }

    public interface BatterGiftListener {
        void showBatterGift(GiftAo giftAo);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Other actions, such as moves, fall through unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shrinks to 90% while the finger is down.
                setScaleX(0.9f);
                setScaleY(0.9f);
                break;
            case MotionEvent.ACTION_UP:
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                valueAnimator.setDuration(200);
                valueAnimator.setInterpolator(new OvershootInterpolator(4f));
                valueAnimator.addUpdateListener(new BatterScaleUpdateListener(BatterGiftLayout.this));
                valueAnimator.start();

                // A release during a running click animation does not restart it, but the ring
                // below still restarts.
                if (clickView != null && !clickView.isAnimating()) SvgaLoader.playAsset("batter_gift_click.svga", clickView);
                if (bgView != null) bgView.startAnimation();

                // Nothing is sent without a pending gift, and releases while a request is
                // outstanding only animate.
                if (pendingGift != null && !sending) {
                    sending = true;
                    // The isBossGift field picks both the send method and the matching callback.
                    if(pendingGift.isBossGift) {
                        GiftSender.sendBossGift(pendingGift, new BatterBossGiftCallback(BatterGiftLayout.this));
                    } else {
                        GiftSender.sendGift(pendingGift, new BatterGiftSendCallback(BatterGiftLayout.this));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back to full size and sends nothing.
                setScaleX(1f);
                setScaleY(1f);
                break;
        }
        // Consuming every event, including the down, is what makes the later up and cancel events
        // arrive here.
        return true;
    }

    public void setGiftSendStateListener(GiftSendStateListener sendStateListener) {
        this.sendStateListener = sendStateListener;
    }

}
