package com.valmelor.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.MYApplication;
import com.valmelor.data.bean.PaymentMethodBean;
import com.qualerex.chatplay.databinding.PaymentMethodItemLayoutBinding;

/**
 * Binds payment methods as a single-choice list. mPosition is the checked row, and row 0 starts
 * checked.
 */
public class PaymentMethodAdapter extends ViewBindingSingleItemAdapter<PaymentMethodBean, PaymentMethodItemLayoutBinding> {

    private SelectListener listener;
    private int mPosition = 0;
    private boolean isVip;
    public PaymentMethodAdapter(Context context,boolean isVip) {
        super(context);
        this.isVip = isVip;

    }

    /**
     * Taps on the row that is already checked are ignored. Because of this, row 0 is never
     * reported until another row has been chosen.
     */
    private void selectPosition(int position) {
        if(mPosition != position){
            mPosition = position;
            // Rebinds every row so the old checkbox clears and the new one checks.
            notifyDataSetChanged();
            // The listener is optional here, unlike in the other adapters.
            if (listener != null) {
                listener.selectPosition(position);
            }
        }

    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<PaymentMethodItemLayoutBinding> holder, final int position, PaymentMethodBean item) {
        Glide.with(MYApplication.getAppContext())
                .load(item.getIcon())
                .into(holder.getViewBinding().payItemImg);
        // The checkbox state comes only from mPosition, so a reused row always matches the current
        // choice.
        if (mPosition == position) {
            holder.getViewBinding().payItemCb.setChecked(true);
        }else {
            holder.getViewBinding().payItemCb.setChecked(false);
        }
        // The rate is scaled by 100. A rate of 0.5 reads "50.0% off" when getPresentRate returns a
        // float or double.
        holder.getViewBinding().tvOff.setText((item.getPresentRate() * 100) + "% off");
        // The label is hidden for VIP users, or when there is no discount, even though its text is
        // already set.
        if (item.getPresentRate() == 0 || isVip) {
            holder.getViewBinding().tvOff.setVisibility(View.GONE);
        } else {
            holder.getViewBinding().tvOff.setVisibility(View.VISIBLE);
        }
        holder.getViewBinding().payItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition(position);
            }
        });
    }


    public interface SelectListener {
        public void selectPosition(int position);
    }

}
