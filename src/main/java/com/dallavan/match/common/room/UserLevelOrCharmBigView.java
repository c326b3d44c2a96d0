/*
 * Inflates view_level_or_charm into itself and fills it as either a level card titled with
 * str_rich or a charm card titled with str_charm. The card also shows a monthly sent or received
 * figure. setUserLevelView and setUserCharmView set the title and level text and pick an icon and
 * background from the level band. setContributor and setCharmer fill the description and number.
 * The two pairs touch different child views, so they can be called in any order.
 */
package com.dallavan.match.common.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.R;

import app.logproducer.AppContextHolder;

public class UserLevelOrCharmBigView extends LinearLayout {

    public Context context;
    public View contentView;
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public TextView levelView;
    public TextView numView;

    public UserLevelOrCharmBigView(Context context) {
        this(context, null);
    }

    public UserLevelOrCharmBigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLevelOrCharmBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Because the layout is inflated with a null parent, layout attributes on its root are not
        // applied. addView then gives it this LinearLayout's default layout params.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_level_or_charm, null);
        iconView = contentView.findViewById(R.id.iv_view_icon);
        nameView = contentView.findViewById(R.id.tv_view_name);
        levelView = contentView.findViewById(R.id.tv_view_level);
        numView = contentView.findViewById(R.id.tv_num);
        descView = contentView.findViewById(R.id.tv_desc);
        addView(contentView);
    }

    public void setUserLevelView(int level, float progress){
        nameView.setText(context.getString(R.string.str_rich));
        // The format string is read through AppContextHolder's application context rather than the
        // view's own context, and String.format applies the default locale.
        levelView.setText(String.format(AppContextHolder.appContext.getResources().getString(R.string.str_lv), level));
        // Bands are 0, 1-10, 11-20, 21-30, 31-40 and 41-50, so level 25 picks ic_level_3 and
        // iv_level_bg_3. A negative level or one above 50 matches no branch and leaves the
        // previous icon and background in place.
        if(level == 0){
            iconView.setImageResource(R.drawable.ic_level_0);
            setBackgroundResource(R.drawable.iv_charm_bg_0);
        }else if(level > 0 && level <= 10){
            iconView.setImageResource(R.drawable.ic_level_1);
            setBackgroundResource(R.drawable.iv_level_bg_1);
        }else if(level > 10 && level <= 20){
            iconView.setImageResource(R.drawable.ic_level_2);
            setBackgroundResource(R.drawable.iv_level_bg_2);
        }else if(level > 20 && level <= 30){
            iconView.setImageResource(R.drawable.ic_level_3);
            setBackgroundResource(R.drawable.iv_level_bg_3);
        }else if(level > 30 && level <= 40){
            iconView.setImageResource(R.drawable.ic_level_4);
            setBackgroundResource(R.drawable.iv_level_bg_4);
        }else if(level > 40 && level <= 50){
            iconView.setImageResource(R.drawable.ic_level_5);
            setBackgroundResource(R.drawable.iv_level_bg_5);
        }
    }

    public void setUserCharmView(int level, float progress){
        nameView.setText(context.getString(R.string.str_charm));
        levelView.setText(String.format(AppContextHolder.appContext.getResources().getString(R.string.str_lv), level));
        // The background has just two cases: iv_charm_bg_0 for level 0, and iv_charm_bg_1 for any
        // other value, including negatives and levels above 50.
        if(level == 0){
            setBackgroundResource(R.drawable.iv_charm_bg_0);
        }else{
            setBackgroundResource(R.drawable.iv_charm_bg_1);
        }

        // The icon follows the same ten-wide bands as the level card, so level 37 gives
        // ic_charm_4. Levels outside 0 to 50 keep the previous icon.
        if(level == 0){
            iconView.setImageResource(R.drawable.ic_charm_0);
        }else if(level > 0 && level <= 10){
            iconView.setImageResource(R.drawable.ic_charm_1);
        }else if(level > 10 && level <= 20){
            iconView.setImageResource(R.drawable.ic_charm_2);
        }else if(level > 20 && level <= 30){
            iconView.setImageResource(R.drawable.ic_charm_3);
        }else if(level > 30 && level <= 40){
            iconView.setImageResource(R.drawable.ic_charm_4);
        }else if(level > 40 && level <= 50){
            iconView.setImageResource(R.drawable.ic_charm_5);
        }
    }

    /**
     * setContributor and setCharmer write the same two TextViews, so whichever is called last
     * decides the text.
     */
    public void setContributor(String contributor){
        descView.setText(R.string.str_mthly_sent);
        numView.setText(contributor);
    }

    public void setCharmer(String charmer){
        descView.setText(R.string.str_mthly_received);
        numView.setText(charmer);
    }
}
