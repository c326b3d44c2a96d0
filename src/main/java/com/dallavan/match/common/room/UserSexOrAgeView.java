/*
 * Inflates view_sex_or_age into itself and, through setAgeSex, shows the age text alongside a sex
 * icon on a matching rounded background.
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

public class UserSexOrAgeView extends LinearLayout {

    public LinearLayout sexBackground;
    public ImageView sexIcon;
    public TextView ageView;


    public UserSexOrAgeView(Context context) {
        this(context, null);
    }

    public UserSexOrAgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSexOrAgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent, then added with this LinearLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sex_or_age, null);
        sexBackground = view.findViewById(R.id.lin_sex_bg);
        sexIcon = view.findViewById(R.id.iv_user_sex);
        ageView = view.findViewById(R.id.tv_user_age);
        addView(view);
    }

    public void setAgeSex(int sex, String age){
        // For a String, String.valueOf returns it unchanged, but a null age becomes the text
        // "null".
        ageView.setText(String.valueOf(age));
        // Only 0 and 1 are handled: 0 shows the female icon on shape_12r_ff5f9d, and 1 the male
        // icon on shape_12r_4d94ff. Any other value changes the age text but leaves the icon and
        // background as they were.
        if(sex == 0){
            sexIcon.setImageResource(R.drawable.user_sex_female);
            sexBackground.setBackgroundResource(R.drawable.shape_12r_ff5f9d);
        }else if(sex == 1){
            sexIcon.setImageResource(R.drawable.user_sex_male);
            sexBackground.setBackgroundResource(R.drawable.shape_12r_4d94ff);
        }
    }
}
