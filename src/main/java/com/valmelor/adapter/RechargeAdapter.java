/*
 * Shows coin packages as a single-choice list. Each row holds a plain and a "Color" copy of the
 * coin count, the money text and the award line. setData fills both copies, then shows the plain
 * or Color copy of each pair depending on whether the row's position equals mPosition. A tap goes
 * through selectPosition, which updates mPosition, redraws the list so the old row loses its
 * selected look, and reports the new index to the listener.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.qualerex.chatplay.databinding.RechargeItemDialogLayoutBinding;

import locator.ServiceLocator;

public class RechargeAdapter extends ViewBindingSingleItemAdapter<MoneyConfigBean, RechargeItemDialogLayoutBinding> {

    private SelectListener listener;
    /**
     * Index of the selected row. Because it starts at 0, the first package is selected before any
     * tap, and tapping that row reports nothing.
     */
    private int mPosition = 0;

    public RechargeAdapter(Context mContext) {
        super(mContext);
    }

    public interface SelectListener {
        void selectPosition(int mPosition);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only on a change. With row 0 selected, tapping row 2 sets mPosition to 2, rebinds every
     * row and passes 2 to the listener; a second tap on row 2 does nothing. The listener is
     * optional and is skipped when null.
     */
    private void selectPosition(int position) {
        if (mPosition != position) {
            mPosition = position;
            notifyDataSetChanged();
            if (null != listener) {
                listener.selectPosition(position);
            }
        }
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<RechargeItemDialogLayoutBinding> holder, int position, MoneyConfigBean bean) {
        /** 金币数*/
        holder.getViewBinding().itemCoinsNumber.setText(bean.getItemCount() + "");
        // Both copies get the same count text, so an item count of 500 becomes "500". The
        // selection block below decides which copy is visible.
        holder.getViewBinding().itemCoinsNumberColor.setText(bean.getItemCount() + "");

        /** 金额*/
        if (null != bean.getPrice()) {
            // The price text comes from Yiha_Service, looked up through ServiceLocator. When
            // getPrice() is null, neither money view is written and both keep their current text.
            holder.getViewBinding().itemMoney.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(bean));
            holder.getViewBinding().itemMoneyColor.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(bean));
        }

        holder.getViewBinding().tvAwardValue.setEnabled(false);
        holder.getViewBinding().itemCoinsNumber.setEnabled(false);
        holder.getViewBinding().itemMoney.setEnabled(false);

        /** 赠送的VIP天数*/
        if (bean.getAwardValue() > 0) {
            // The visibility chosen here is replaced by the selection block below. What this block
            // settles is the award text, so an award of 7 becomes "+ Free 7 Days VIP".
            holder.getViewBinding().tvAwardValue.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAwardValue.setText("+ Free " + bean.getAwardValue() + " Days VIP");
            holder.getViewBinding().tvAwardValueColor.setText("+ Free " + bean.getAwardValue() + " Days VIP");
        } else {
            holder.getViewBinding().tvAwardValue.setVisibility(View.GONE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(View.GONE);
        }

        // The selection picks which twin shows; the award line shows only when there is an award.
        if (mPosition == position) {
            holder.getViewBinding().rechargeItemLin.setSelected(true);
            /** 金币数*/
            holder.getViewBinding().itemCoinsNumber.setVisibility(View.GONE);
            holder.getViewBinding().itemCoinsNumberColor.setVisibility(View.VISIBLE);
            /** 金额*/
            holder.getViewBinding().itemMoney.setVisibility(View.GONE);
            holder.getViewBinding().itemMoneyColor.setVisibility(View.VISIBLE);
            /** 赠送的VIP天数*/
            holder.getViewBinding().tvAwardValue.setVisibility(View.GONE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(bean.getAwardValue() > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.getViewBinding().rechargeItemLin.setSelected(false);
            /** 金币数*/
            holder.getViewBinding().itemCoinsNumber.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemCoinsNumberColor.setVisibility(View.GONE);
            /** 金额*/
            holder.getViewBinding().itemMoney.setVisibility(View.VISIBLE);
            holder.getViewBinding().itemMoneyColor.setVisibility(View.GONE);
            /** 赠送的VIP天数*/
            holder.getViewBinding().tvAwardValue.setVisibility(bean.getAwardValue() > 0 ? View.VISIBLE : View.GONE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(View.GONE);
        }

        // A config id starting with "only" shows the limit badge; the id must be non-null.
        if (bean.getConfigId().startsWith("only")) {
            holder.getViewBinding().ivLimit.setVisibility(View.VISIBLE);
        } else {
            holder.getViewBinding().ivLimit.setVisibility(View.GONE);
        }

        holder.getViewBinding().rechargeItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures this bind's position. Each selection change triggers
                // notifyDataSetChanged, and the rebind that follows installs fresh handlers.
                selectPosition(position);
            }
        });
    }
}
