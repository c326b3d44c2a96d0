/*
 * Binds one user entry per row: avatar, nickname, age, online status, a call icon and, for VIP
 * viewers, a per-minute price. Each bind also installs two click handlers that pass the row's bean
 * to separate callbacks. Taps on the whole item go to the SelectListener and taps on the call icon
 * go to the SelectCallListener, so both need to be registered before rows can be tapped.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.data.bean.QueryStarListBean;
import com.valmelor.util.HomeHelper;
import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.databinding.ItemPopularListBinding;

public class QueryStarAdapter extends ViewBindingSingleItemAdapter<QueryStarListBean, ItemPopularListBinding> {

    private SelectCallListener callListener;
    /**
     * Receives taps on the whole row, while callListener receives taps on the call icon. Neither
     * handler is checked for null, so setListener and setCallListener must both be called before a
     * row is clicked.
     */
    private SelectListener listener;

    public QueryStarAdapter(Context mContext) {
        super(mContext);
    }

    public interface SelectCallListener {
        void selectPosition(QueryStarListBean bean);
    }

    public void setCallListener(SelectCallListener listener) {
        this.callListener = listener;
    }

    /**
     * Age is shown as a suffix after the name, so an age of 25 renders as ",25".
     */
    @Override
    public void setData(ViewBindingRecyclerHolder<ItemPopularListBinding> holder, int position, QueryStarListBean bean) {
        /** 加载头像*/
        ImageLoadUtils.loadImg(holder.getViewBinding().itemImage, bean.getHeadImg());
        /** 用户名*/
        if (!TextUtils.isEmpty(bean.getNickName())) {
            holder.getViewBinding().name.setText(bean.getNickName());
        } else {
            // Writing an empty string rather than skipping clears text left from an item bound
            // earlier to this recycled holder.
            holder.getViewBinding().name.setText("");
        }
        /** 用户年龄*/
        holder.getViewBinding().age.setText("," + bean.getAge());

        /** 在线状态*/
        switch (bean.getStatus()) {
            // Status 0, 1 and 2 each set a background resource and a label. Any other value
            // matches no case and leaves both views as they were.
            case 0:
                holder.getViewBinding().onlineState.setBackgroundResource(2131233547);
                holder.getViewBinding().onlineTv.setText("online");
                break;
            case 1:
                holder.getViewBinding().onlineState.setBackgroundResource(2131233545);
                holder.getViewBinding().onlineTv.setText("busy");
                break;
            case 2:
                holder.getViewBinding().onlineState.setBackgroundResource(2131233546);
                holder.getViewBinding().onlineTv.setText("offline");
                break;
        }

        /** 是否免费通话*/
        if (HomeHelper.showFreeState(bean.getPrice())) {
            // The choice between the two call icons is made by HomeHelper.showFreeState from the
            // item's price.
            holder.getViewBinding().callImg.setImageResource(2131689625);
        } else {
            holder.getViewBinding().callImg.setImageResource(2131689585);
        }

        /** 设置价格*/
        if (HomeHelper.isVip()) {
            // Only VIP viewers see the rate, so a price of 60 becomes "60/min". For other viewers
            // the whole price row is removed from layout with GONE.
            holder.getViewBinding().priceLin.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemPrice.setText(bean.getPrice() + "/min");
        } else {
            holder.getViewBinding().priceLin.setVisibility(View.GONE);
        }

        /** 整个条目点击*/
        holder.getViewBinding().itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.selectPosition(bean);
            }
        });

        /** 拨打电话*/
        holder.getViewBinding().callImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callListener.selectPosition(bean);
            }
        });
    }

    public interface SelectListener {
        void selectPosition(QueryStarListBean bean);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
}
