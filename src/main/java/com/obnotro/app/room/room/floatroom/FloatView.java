/*
 * Builds its two children in code: the image fills the whole frame and the text band sits over its
 * bottom edge, on a translucent dark background.
 */
package com.obnotro.app.room.room.floatroom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The floating room window's view: the room's cover with a line of text under it.
 */
public class FloatView extends FrameLayout {
    /**
     * Left package-visible so FloatingManage can set the icon and the text directly.
     */
    final ImageView icon;
    final TextView tips;

    public FloatView(Context context) {
        super(context);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tips = new TextView(context);
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(0x99000000);
        tips.setGravity(Gravity.CENTER);
        addView(tips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Glide fetches the image and puts it into the icon when it is ready; the url is passed on as
     * given.
     */
    void setCover(String url) {
        Glide.with(getContext()).load(url).into(icon);
    }
}
