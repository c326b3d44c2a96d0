/*
 * A title bar that inflates a layout holding a back image and a title text. It sets the title from
 * the title_text attribute and forwards back clicks to an OnBackListener. The shorter constructors
 * chain into the three-argument one, which reads the attribute before building the views.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotro.app.room.R;

public class TitleBarLayout extends RelativeLayout {

    private ImageView iv_back;
    private TextView tv_title;
    private String titleText = "";
    private OnBackListener onBackListener;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
// 获取自定义属性的值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.titleBarLayout);
        // getString returns null when the attribute is absent, which replaces the empty default;
        // initView checks for that null.
        titleText = typedArray.getString(R.styleable.titleBarLayout_title_text);
// 释放资源
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the layout root's own layout params are not applied, and
        // addView gives it default ones.
        View inflate = LayoutInflater.from(context).inflate(R.layout.title_bar_layout, null);
        iv_back = inflate.findViewById(R.id.title_bar_back);
        tv_title = inflate.findViewById(R.id.title_bar_text);
        if (titleText != null) {
            tv_title.setText(titleText);
        }
        addView(inflate);

        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clicks made before setBackListener is called are ignored.
                if (onBackListener != null) {
                    onBackListener.clickBack(v);
                }
            }
        });
    }

    public void setBackListener(OnBackListener backListener) {
        this.onBackListener = backListener;
    }

    public interface OnBackListener {
        public void clickBack(View v);
    }
}
