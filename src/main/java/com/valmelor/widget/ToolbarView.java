/*
 * A LinearLayout toolbar that inflates a child layout holding a back image, a title and a
 * right-hand text, then fills them from XML attributes. Every constructor funnels into initialize,
 * which reads the attributes, sets text, icons and colors, and routes the three views' clicks to
 * one shared OnClickToolbarListener. The public setters change the child views directly after
 * construction.
 */
package com.valmelor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerex.chatplay.R;

public class ToolbarView extends LinearLayout {

    private ImageView mImgBack;
    private TextView mTvTitle;
    private TextView mTvRight;
    private int resIcon;
    private int colorTitle;
    private int colorRightTitle;
    private int resTitle;
    private int resRightTitle;
    private String strTitle;
    private String strRightTitle;
    private int resRightIcon;
    private int rightIconGravity;
    private int resTitleColor;
    private int resRightTitleColor;
    private OnClickToolbarListener listener;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // With no attributes every field keeps its zero or null default, so both texts are set
        // empty and no color or right icon is applied.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView);

            // The styleable is read by raw index: 0 back icon, 5 title, 4 right title, 3 right
            // icon, 2 icon gravity, 6 title color, 1 right title color.
            resIcon = array.getResourceId(0, 2131231376);
            resTitle = array.getResourceId(5, 0);
            resRightTitle = array.getResourceId(4, 0);
            // Indexes 5 and 4 are each read both as a resource id and as a string. Below, the
            // resource id wins, and the string is used only when no id was given.
            strTitle = array.getString(5);
            strRightTitle = array.getString(4);
            resRightIcon = array.getResourceId(3, 0);
           rightIconGravity=array.getInt(2, 0);
           resTitleColor=array.getResourceId(6, 0);
           resRightTitleColor=array.getResourceId(1, 0);

            // Indexes 6 and 1 are also read as raw colors. Below, a color resource id wins, and a
            // raw color of 0 counts as unset, so it is never applied.
            colorTitle=array.getColor(6, 0);
            colorRightTitle=array.getColor(1, 0);
            array.recycle();
        }

        // With this as parent and attach true, the child views are added into this LinearLayout,
        // and the returned root is this view itself.
        View root = LayoutInflater.from(context).inflate(2131559365, this, true);

        mImgBack = (ImageView) root.findViewById(R.id.iv_back);
        mTvTitle = (TextView) root.findViewById(io.rong.imkit.R.id.tv_title);
        mTvRight = (TextView) root.findViewById(R.id.tv_right);

        mImgBack.setImageResource(resIcon);
        if (resTitle != 0) {
            mTvTitle.setText(resTitle);
        } else if (!TextUtils.isEmpty(strTitle)) {
            mTvTitle.setText(strTitle);
        } else {
            mTvTitle.setText("");
        }

        if (resRightTitle != 0) {
            mTvRight.setText(resRightTitle);
        } else if (!TextUtils.isEmpty(strRightTitle)) {
            mTvRight.setText(strRightTitle);
        } else {
            mTvRight.setText("");
        }
        if (resRightIcon != 0) {
            // Gravity 1 puts the right icon at the end of the text; any other value, including the
            // default 0, puts it at the start.
            if(rightIconGravity==1)
                mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,resRightIcon,0);
            else
                mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(resRightIcon,0,0,0);
        }
        if(resTitleColor!=0){
            mTvTitle.setTextColor(getResources().getColor(resTitleColor));
        }else if(colorTitle!=0){
            mTvTitle.setTextColor(colorTitle);
        }
        if(resRightTitleColor!=0){
            mTvRight.setTextColor(getResources().getColor(resRightTitleColor));
        }else if(colorRightTitle!=0){
            mTvRight.setTextColor(colorRightTitle);
        }
        // Each handler reads listener at click time, so a listener set after construction still
        // receives clicks, and clicks with no listener are ignored.
        mImgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBack();
                }
            }
        });

        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickTitle();
                }
            }
        });

        mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickRight();
                }
            }
        });
    }
    public void setRightTitle(String right){
        mTvRight.setText(right);
    }
    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    public void setRightTitle(int right){
        mTvRight.setText(right);
    }
    public void setTitle(int title){
        mTvTitle.setText(title);
    }
    public TextView getRightText() {
        return mTvRight;
    }

    public ImageView getmImgBack() {
        return mImgBack;
    }

    public void setBack(int backDrawable){
        mImgBack.setImageResource(backDrawable);
    }
    /**
     * Puts the drawable at the end of the right text, matching gravity 1 at construction, and
     * clears any other compound drawables.
     */
    public void setLeftIconRight(int iconRes){
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,iconRes,0);
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, because the parameter type
     * differs. It only stores the toolbar listener, replacing any earlier one.
     */
    public void setOnClickListener(OnClickToolbarListener listener) {
        this.listener = listener;
    }

    public void setRightIconLeft(int left){
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(left,0,0,0);
    }
    public void setRightTextViewGone(){
        mTvRight.setVisibility(GONE);
    }

    /**
     * Supplies empty title and right handlers and leaves onClickBack abstract, so subclasses must
     * still handle the back click.
     */
    public abstract static class SimpleToolbarListener implements OnClickToolbarListener{
        @Override
        public void onClickTitle() {

        }

        @Override
        public void onClickRight() {

        }
    }

    public interface OnClickToolbarListener {

        void onClickBack();

        void onClickTitle();

        void onClickRight();
    }
}
