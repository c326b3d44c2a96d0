/*
 * Compact badge that inflates view_user_level into itself and starts hidden. setUserLevel or
 * setCharmLevel then shows the number and an icon chosen from five-wide level bands. Both setters
 * write the same two views, so the last call decides which kind of badge appears. They differ at
 * zero: a user level of 0 hides the badge, while a charm level of 0 shows it with icon_charm_0.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallavan.match.common.R;

public class UserLevelView extends RelativeLayout {

    public View rootView;
    public ImageView iconView;
    public TextView numView;

    public UserLevelView(Context context) {
        this(context, null);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.userLevelView_size);
        typedArray.recycle();
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_level, null);
        iconView = rootView.findViewById(R.id.user_level_charisma_url);
        numView = rootView.findViewById(R.id.user_level_charisma_num);
        addView(rootView);
        // The badge stays hidden until a setter receives a level that passes its visibility check.
        setVisibility(GONE);
    }

    public void setUserLevel(int level){
        // Levels of 0 or below hide the badge and return before the text or icon changes, so the
        // earlier contents stay behind it.
        if(level > 0){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
            return;
        }
        if(numView != null){
            numView.setText(level+"");
        }
        if(level == 0){
            iconView.setImageResource(R.drawable.icon_level_0);
        }else if(level > 0 && level <= 5){
            iconView.setImageResource(R.drawable.icon_level_1);
        }else if(level >= 6 && level <= 10){
            iconView.setImageResource(R.drawable.icon_level_2);
        }else if(level >= 11 && level <= 15){
            iconView.setImageResource(R.drawable.icon_level_3);
        }else if(level >= 16 && level <= 20){
            iconView.setImageResource(R.drawable.icon_level_4);
        }else if(level >= 21 && level <= 25){
            iconView.setImageResource(R.drawable.icon_level_5);
        }else if(level >= 26 && level <= 30){
            iconView.setImageResource(R.drawable.icon_level_6);
        }else if(level >= 31 && level <= 35){
            iconView.setImageResource(R.drawable.icon_level_7);
        }else if(level >= 36 && level <= 40){
            iconView.setImageResource(R.drawable.icon_level_8);
        }else if(level >= 41 && level <= 45){
            iconView.setImageResource(R.drawable.icon_level_9);
        }else{
            iconView.setImageResource(R.drawable.icon_level_10);
        }
    }

    public void setCharmLevel(int level){
        // Unlike setUserLevel, 0 counts as visible here. Only negative levels hide the badge, and
        // they keep the old contents.
        if(level >= 0){
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
            return;
        }
        if(numView != null){
            numView.setText(level+"");
        }
        // The same five-wide bands apply: 0 gives icon_charm_0, 33 gives icon_charm_7, and
        // anything from 46 up gives icon_charm_10.
        if(level == 0){
            iconView.setImageResource(R.drawable.icon_charm_0);
        }else if(level > 0 && level <= 5){
            iconView.setImageResource(R.drawable.icon_charm_1);
        }else if(level >= 6 && level <= 10){
            iconView.setImageResource(R.drawable.icon_charm_2);
        }else if(level >= 11 && level <= 15){
            iconView.setImageResource(R.drawable.icon_charm_3);
        }else if(level >= 16 && level <= 20){
            iconView.setImageResource(R.drawable.icon_charm_4);
        }else if(level >= 21 && level <= 25){
            iconView.setImageResource(R.drawable.icon_charm_5);
        }else if(level >= 26 && level <= 30){
            iconView.setImageResource(R.drawable.icon_charm_6);
        }else if(level >= 31 && level <= 35){
            iconView.setImageResource(R.drawable.icon_charm_7);
        }else if(level >= 36 && level <= 40){
            iconView.setImageResource(R.drawable.icon_charm_8);
        }else if(level >= 41 && level <= 45){
            iconView.setImageResource(R.drawable.icon_charm_9);
        }else{
            iconView.setImageResource(R.drawable.icon_charm_10);
        }
    }

}
