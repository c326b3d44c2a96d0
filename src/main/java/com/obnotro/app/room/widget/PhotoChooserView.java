/*
 * A pop-up menu whose items are added at run time to a vertical layout, each one a TextView tagged
 * with the int type the caller gives it, with untagged thin separator views between them.
 * addChildView, hasChild and removeChildView all find items by that tag, so at most one item per
 * type is present. A click on any tagged view, the cancel text included, hides the pop-up and
 * passes the tag to the OnEditModeClickListener; cancel reports INDEX_CLICK_CANCEL.
 */
package com.obnotro.app.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.app.room.R;

import app.storage.ClickThrottle;

import kotlin.reflect.AppHelpers;

public class PhotoChooserView extends BasePopView {
    /**
     * Callers should not use 99 as an item type, or a click on that item can't be told apart from
     * cancel.
     */
    public final static int INDEX_CLICK_CANCEL = 99;
    private LinearLayout mBtnLayout;
    private TextView mTvCancel;
    private OnEditModeClickListener mListener;

    @Override
    public int getLayoutId() {
        return R.layout.a_photo_choose_pop_view;
    }

    public PhotoChooserView(Context context) {
        super(context);
    }

    public PhotoChooserView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PhotoChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void afterInject(View rootView) {
        mBtnLayout = rootView.findViewById(R.id.btn_layout);

        mTvCancel = rootView.findViewById(R.id.tv_cancel);
        mTvCancel.setTag(INDEX_CLICK_CANCEL);
        mTvCancel.setOnClickListener(this);
    }

    public void setOnEditModeClickListener(OnEditModeClickListener clickListener) {
        this.mListener = clickListener;
    }

    /**
     * The index counts separators too: after adding types 0 and then 1, the children are item 0, a
     * separator and item 1, so item 1 sits at index 2. An index that points at a separator fails
     * the cast to TextView, and an empty layout returns null.
     */
    public TextView getChild(int index) {
        if (mBtnLayout.getChildCount() > 0) {
            return (TextView) mBtnLayout.getChildAt(index);
        } else {
            return null;
        }
    }

    /**
     * Only the first item with that tag is removed; the separator added before it stays in the
     * layout.
     */
    public void removeChildView(int type) {
        int count = mBtnLayout.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = mBtnLayout.getChildAt(index);
            // separator views carry no tag
            if (child.getTag() instanceof Integer && (int) child.getTag() == type) {
                mBtnLayout.removeView(child);
                break;
            }
        }
    }

    public void addChildView(int type, String text) {
        addChildView(type, text, mContext.getResources().getColor(R.color.black));
    }

    /**
     * Does nothing if an item of this type is already present.
     */
    public void addChildView(int type, String text, int color) {
        if (hasChild(type)) {
            return;
        }
        // separator line above every item except the one of type 0
        if (type != 0) {
            View view= new View(mContext);
            view.setBackgroundResource(R.color.black_10);
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppHelpers.dpToPx(mContext,0.5f));
            layoutParams.leftMargin=AppHelpers.dpToPx(mContext,15f);
            layoutParams.rightMargin=AppHelpers.dpToPx(mContext,15f);
            mBtnLayout.addView(view,layoutParams);
        }
        TextView textView = new TextView(mContext);
        textView.setTag(type);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(color);
        textView.setOnClickListener(this);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,AppHelpers.dpToPx(mContext,48f));
        mBtnLayout.addView(textView, layoutParams);
    }

    public boolean hasChild(int type) {
        boolean isExist = false;
        int count = mBtnLayout.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = mBtnLayout.getChildAt(index);
            // separator views carry no tag
            if (child.getTag() instanceof Integer && (int) child.getTag() == type) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public void clearItem() {
        mBtnLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks that ClickThrottle flags are dropped before anything else runs.
        if(ClickThrottle.isRapidRepeat()){
            return;
        }
        super.onClick(v);
        // Separators and any other untagged view stop here, without hiding the pop-up.
        if (v.getTag() == null) {
            return;
        }
        // The pop-up is hidden before the listener runs.
        hide(true);
        if (mListener != null) {
            mListener.onEditModeClick((int) v.getTag());
        }
    }

    public interface OnEditModeClickListener {
        void onEditModeClick(int which);
    }
}
