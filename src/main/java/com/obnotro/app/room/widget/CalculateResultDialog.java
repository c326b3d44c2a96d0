/*
 * Bottom sheet that lists users with their gift points, ranks them, and closes itself after five
 * seconds. Dialog calls onCreate on the first show; it builds the list with the inner adapter and
 * caps the list's height at five rows. show() then makes the window full width and half the screen
 * high, with no dim, anchored to the bottom. dismiss() prints and swallows exceptions from
 * super.dismiss(), including those from the delayed auto-close.
 */
package com.obnotro.app.room.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.message.pojo.UserPoints;
import com.obnotro.app.room.R;

import java.util.List;

import app.image.ImageLoader;
import app.image.DisplayUtils;
import app.image.ThreadUtils;

public class CalculateResultDialog extends Dialog {
    
    private Context                mContext;
    private RecyclerView           rv_calculator_results;
    private List<UserPoints>       userPointsList;
    private CalculateResultAdapter mAdapter;
    private ImageView              iv_close_results;
    
    /**
     * Delay in milliseconds before the automatic dismiss.
     */
    private static final int autoCloseTime = 5000;
    
    public CalculateResultDialog(@NonNull Context context, List<UserPoints> userPointsList) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.userPointsList = userPointsList;
    }
    
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Up to limitNumb items, the list wraps its content; above that, its height is limitNumb rows
     * plus 20 dp. Example: with 5 and 40, eight items give 5×40+20 = 220 dp, converted to pixels.
     * This must be called after mAdapter has been created.
     */
    public void notifyWithLimitItemNumb(int limitNumb, int itemHeightDp, RecyclerView recyclerView) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (userPointsList.size() <= limitNumb) layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            layoutParams.height = DisplayUtils.dpToPx(mContext, itemHeightDp) * limitNumb + DisplayUtils.dpToPx(mContext, 20);
        }
        
        recyclerView.setLayoutParams(layoutParams);
        mAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calculate_result_layout);
        iv_close_results = findViewById(R.id.iv_close_results);
        
        rv_calculator_results = findViewById(R.id.rv_calculator_results);
        rv_calculator_results.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // This is the inner adapter declared below, not the top-level CalculateResultAdapter
        // class, and it binds rank, name, points and avatar.
        mAdapter = new CalculateResultAdapter(userPointsList);
        rv_calculator_results.setAdapter(mAdapter);
    
        notifyWithLimitItemNumb(5, 40, rv_calculator_results);
        
    
        iv_close_results.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    
        // close automatically after a few seconds
        ThreadUtils.runOnMainDelayed(this::dismiss, autoCloseTime);
        
    }
    
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        try {
            super.show();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // A dim amount of 0 leaves the screen behind the sheet undimmed.
                params.dimAmount = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                Resources resources = getContext().getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                // Half the display height, truncated to int: a 2001 px screen gives 1000 px.
                params.height = (int) (metrics.heightPixels * 0.5);
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public class CalculateResultAdapter extends BaseQuickAdapter<UserPoints, BaseViewHolder> {
        
        public CalculateResultAdapter(@Nullable List<UserPoints> data) {
            super(R.layout.calculate_result_item_layout, data);
        }
        
        @Override
        public void convert(@NonNull BaseViewHolder helper, UserPoints item) {
            // The rank comes from the row position: row 0 shows the first-place badge and the
            // number 1, and the third row shows 3.
            final int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_points, item.giftPoints + "")
            .setText(R.id.tv_result_item_name, (item.nickname == null ? "" : item.nickname));
            helper.getView(R.id.iv_result_first).setVisibility((position == 0) ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_result_no, String.valueOf(position + 1));
            ImageLoader.loadRoomAvatar(helper.getView(R.id.result_item_avatar), item.headImg);
        }
    }
    
}
