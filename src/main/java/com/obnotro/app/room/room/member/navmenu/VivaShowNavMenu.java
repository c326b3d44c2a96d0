/*
 * Builds and shows a drop-down popup menu from the inherited menuList. showMenu inflates one row
 * per item into a vertical LinearLayout, with optional thin dividers between rows, and measures
 * the rows to find the widest one. It then wraps that layout in a focusable PopupWindow placed
 * relative to the anchor view. The built popup, cached width and offsets are reused on later calls
 * while the base class's menuUpdated flag is false. Each row carries its index as a view tag and
 * shares the base click listener, which maps the tag back to menuList.
 */
package com.obnotro.app.room.room.member.navmenu;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnotro.app.room.R;

import app.logproducer.AppContextHolder;

import app.image.RtlUtils;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.AppHelpers;

public class VivaShowNavMenu extends VivaShowPopMenu {
    public static final String TAG = "VivaShowNavMenu";

    /**
     * When true, a thin divider view is added before every row except the first.
     */
    public boolean showDividers = true;
    /**
     * Text size given to each row's title, read in sp by TextView.setTextSize(float); 0 keeps the
     * size from the row layout.
     */
    public float menuTextSize = 0f;
    // 贴着 View 左侧展示。
    public boolean isTryShowInLeft = false;

    /**
     * Set to 6dp each time showMenu rebuilds the popup; xOffset shifts the left-to-right
     * placement.
     */
    private int xOffset;
    private int yOffset;
    /**
     * Widest row width from the last build, reused when showMenu shows the existing popup without
     * rebuilding it.
     */
    private int lastKeyViewWidth;

    /**
     * Most recent dismiss listener, kept so that a popup built later by showMenu still receives
     * it.
     */
    private PopupWindow.OnDismissListener onDismissListenerLazy;

    public void setShowDividers(boolean showDividers) {
        this.showDividers = showDividers;
    }

    public void setMenuTextSize(float menuTextSize) {
        this.menuTextSize = menuTextSize;
    }

    /**
     * Overrides the base setter so that alpha is never stored for this menu.
     */
    @Override
    public void setAlpha(int alpha) {
        // 没用
    }

    public void setTryShowInLeft(boolean tryShowInLeft) {
        isTryShowInLeft = tryShowInLeft;
    }

    /**
     * Empties the item list in place and leaves the current popup untouched.
     */
    public void clearItem() {
        if (menuList == null) return;
        menuList.clear();
    }

    /**
     * Runs from the base constructor, before this class's field initializers, so it must only
     * touch inherited state.
     */
    @Override
    public void initMenu() {
        menuList = new ArrayList<>();
    }

    /**
     * Does nothing before the first showMenu has created the popup.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Passing the parent without attaching gives the row LinearLayout.LayoutParams, which showMenu
     * casts and edits before adding it. The tag i is the index onClickListener reads back into
     * menuList, so rows must follow list order.
     */
    public View getItemView(int i, ViewGroup parent) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        convertView.setTag(i);
        convertView.setOnClickListener(onClickListener);
        MenuItemAction menuItemAction = menuList.get(i);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        tvTitle.setText(menuItemAction.name);
        if (menuTextSize != 0f) {
            tvTitle.setTextSize(menuTextSize);
        }
        return convertView;
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else
            return false;
    }

    /**
     * A subclass can override this to use another row layout, which must still contain a TextView
     * with id tv_title.
     */
    public int getItemLayoutRes() {
        return R.layout.vivashow_base_nav_menu_item;
    }

    @Override
    public void showMenu(View parent) {
        // A second call while the popup is open does nothing, so it is never shown twice.
        if (popupWindow != null && popupWindow.isShowing()) {
            Log.d(TAG, "menu is showing!");
            return;
        }

        // 菜单最宽一项的宽度，用于计算偏移
        int keyViewWidth = 0;

        // Reuse path: the popup and the width from its last build are kept, so the menu lands in
        // the same place.
        if (!menuUpdated && popupWindow != null) {
            //直接使用
            keyViewWidth = lastKeyViewWidth;
        } else {
            LinearLayout mLinearLayout = new LinearLayout(parent.getContext());
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLinearLayout.setVerticalScrollBarEnabled(true);
            mLinearLayout.setOnClickListener(onClickListener);

            // An UNSPECIFIED width lets each row report its full content width; only the measured
            // width is read afterward.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            for (int i = 0; i < menuList.size(); i++) {
                // A divider goes before every row but the first, so n rows give n-1 full-width
                // dividers, each 0.5dp tall.
                if (showDividers && i != 0) {
                    View view = new View(mLinearLayout.getContext());
                    view.setBackgroundColor(Color.parseColor("#3395949C"));
                    mLinearLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtils.dpToPx(AppContextHolder.context, 0.5f));
                }

                View keyView = getItemView(i, mLinearLayout);
                keyView.measure(width, height);

                int keyViewWidthTmp = keyView.getMeasuredWidth();

                // Keeps the maximum: rows measuring 120, 200 and 150 px leave keyViewWidth at 200.
                // Margins are not included.
                if (keyViewWidth <= keyViewWidthTmp) {
                    keyViewWidth = keyViewWidthTmp;
                }

                // This cast holds because getItemView inflated the row against this LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyView.getLayoutParams();
                layoutParams.topMargin = AppHelpers.dpToPx(AppContextHolder.context, 9f);
                layoutParams.bottomMargin = AppHelpers.dpToPx(AppContextHolder.context, 9f);
                mLinearLayout.addView(keyView, layoutParams);
            }
            lastKeyViewWidth = keyViewWidth;

            DisplayMetrics dm = AppContextHolder.context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;

            xOffset = AppHelpers.dpToPx(AppContextHolder.context, 6f);
            yOffset = AppHelpers.dpToPx(AppContextHolder.context, 6f);

            mLinearLayout.setBackgroundResource(R.drawable.app_nav_pop_bg);

            if (isTryShowInLeft) {
                popupWindow = new PopupWindow(mLinearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }else{
                popupWindow = new PopupWindow(mLinearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }

            // Applies the most recently set listener.
            if (onDismissListenerLazy != null)
                popupWindow.setOnDismissListener(onDismissListenerLazy);

            // A non-null background drawable together with outside touch lets a tap outside the
            // popup close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // With clipping disabled, the popup may extend past the screen edges instead of being
            // pushed inside them.
            popupWindow.setClippingEnabled(false);
        }

        if (popupWindow.getContentView() != null && popupWindow.getContentView().getContext() != null) {
            if (isTryShowInLeft) {
                // Left mode shifts left by half the widest row: with keyViewWidth 200 px, the
                // popup starts 100 px left of the anchor.
                popupWindow.showAsDropDown(parent, -keyViewWidth / 2, 0);
            } else {
                // In right-to-left layouts the shift is the widest row plus 12dp. Otherwise it is
                // the widest row minus xOffset, so 200 px with a 6dp offset at 3x density (18 px)
                // gives -182.
                if (RtlUtils.isRtlLayout(parent.getContext())) {
                    popupWindow.showAsDropDown(parent, -keyViewWidth - AppHelpers.dpToPx(AppContextHolder.context, 12f), 0);
                } else {
                    popupWindow.showAsDropDown(parent, -keyViewWidth + xOffset, 0);
                }

            }
        }
    }

    /**
     * Applies the listener now if the popup exists; showMenu also applies it whenever it builds one.
     */
    public void setDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        onDismissListenerLazy = onDismissListener;
        if (popupWindow != null)
            popupWindow.setOnDismissListener(onDismissListener);
    }

}
