/*
 * Compound badge that shows a user's rank number with a daily or weekly icon and background. The
 * constructor reads the size attributes, initView inflates and sizes the badge, and setRoomRank
 * later fills it from a ContributionBean. Until a non-null bean arrives, both this view and its
 * content stay hidden.
 */
package com.obnotro.app.room.room.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.DisplayUtils;

import com.obnotro.app.room.R;

public class RoomRankView extends LinearLayout {
    public static final String TAG = "RoomRankView";
    private View contentView;
    private ImageView iv_icon;
    private TextView tv_level;
    private int image_size;
    private int textSize;
    public RoomRankView(Context context) {
        this(context, null);
    }

    public RoomRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.roomRankView_size);
        // Both sizes are read as plain integers: the text size in sp (default 10) and the icon
        // edge in dp (default 14).
        textSize = t.getInt(R.styleable.roomRankView_size_rank_text_size,10);
        image_size = t.getInt(R.styleable.roomRankView_size_rank_image_size,14);
        t.recycle();
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.room_rank_view, null);
        contentView.setVisibility(GONE);
        iv_icon = contentView.findViewById(R.id.room_rank_icon);
        tv_level = contentView.findViewById(R.id.room_rank_level);
        addView(contentView);
        tv_level.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        // The cast needs the icon's parent in room_rank_view to be a LinearLayout; width and
        // height get the same dp value, so the icon is square.
        LinearLayout.LayoutParams params = (LayoutParams)iv_icon.getLayoutParams();
        params.width = DisplayUtils.dp(image_size);
        params.height = DisplayUtils.dp(image_size);
        iv_icon.setLayoutParams(params);
        setVisibility(View.GONE);
    }

    public void setRoomRank(RoomContributionBean.ContributionBean bean){
        // A null bean hides only this outer view and leaves the content's visibility as it was.
        if(bean == null){
            setVisibility(View.GONE);
            return;
        }else {
            setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }
        tv_level.setText(String.valueOf(bean.rank));
        // listType 1 picks the weekly icon and background; any other value, including 0, picks the
        // daily ones.
        if(bean.listType == 1){
            iv_icon.setImageResource(R.drawable.rank_view_weekly);
            contentView.setBackgroundResource(R.drawable.shape_6r_3f89ff);
        }else{
            iv_icon.setImageResource(R.drawable.rank_view_daily);
            contentView.setBackgroundResource(R.drawable.shape_6r_16d388);
        }
    }

}
