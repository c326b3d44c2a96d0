/*
 * Runs the same single-choice coin list as RechargeAdapter, with the same mPosition and
 * selectPosition logic, but bound to the RechargeItemDialogLayout2Binding rows. Each row fills a
 * plain and a "Color" copy of its count, money and award text. It then shows the Color copies only
 * on the selected row, and a tap moves the selection and notifies the optional listener.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.qualerex.chatplay.databinding.RechargeItemDialogLayout2Binding;

import locator.ServiceLocator;

public class RechargeAdapterDialog extends ViewBindingSingleItemAdapter<MoneyConfigBean, RechargeItemDialogLayout2Binding> {

    private SelectListener listener;
    /**
     * Selected index. It starts at 0, so the first package is selected before any tap.
     */
    private int mPosition = 0;

    public RechargeAdapterDialog(Context mContext) {
        super(mContext);
    }

    public interface SelectListener {
        void selectPosition(int mPosition);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores taps on the already selected row. On a change, for example from 1 to 3, it stores 3,
     * redraws all rows so row 1 loses its selected state, then reports 3 if a listener is set.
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
    public void setData(ViewBindingRecyclerHolder<RechargeItemDialogLayout2Binding> holder, int position, MoneyConfigBean bean) {
        /** 金币数*/
        holder.getViewBinding().itemCoinsNumber.setText(bean.getItemCount() + "");
        // The count text goes to both copies, so 1000 becomes "1000" in each.
        holder.getViewBinding().itemCoinsNumberColor.setText(bean.getItemCount() + "");

        /** 金额*/
        if (null != bean.getPrice()) {
            // Without a price neither money view is written, so both keep whatever text they held
            // before.
            holder.getViewBinding().itemMoney.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(bean));
            holder.getViewBinding().itemMoneyColor.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(bean));
        }

        // The plain award, count and money views are disabled on every row regardless of
        // selection.
        holder.getViewBinding().tvAwardValue.setEnabled(false);
        holder.getViewBinding().itemCoinsNumber.setEnabled(false);
        holder.getViewBinding().itemMoney.setEnabled(false);

        /** 赠送的VIP天数*/
        if (bean.getAwardValue() > 0) {
            // Only the award text outlasts this block, for example 3 becomes "+ Free 3 Days VIP";
            // the visibility is recomputed by the selection branch that follows.
            holder.getViewBinding().tvAwardValue.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(View.VISIBLE);
            holder.getViewBinding().tvAwardValue.setText("+ Free " + bean.getAwardValue() + " Days VIP");
            holder.getViewBinding().tvAwardValueColor.setText("+ Free " + bean.getAwardValue() + " Days VIP");
        } else {
            holder.getViewBinding().tvAwardValue.setVisibility(View.GONE);
            holder.getViewBinding().tvAwardValueColor.setVisibility(View.GONE);
        }

        // A selected row shows the Color copies and hides the plain ones. The award copy appears
        // only when the award is above 0, so an award of 0 leaves both award views hidden.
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

        // Ids that begin with "only" get the limit badge; the id must be non-null.
        if (bean.getConfigId().startsWith("only")) {
            holder.getViewBinding().ivLimit.setVisibility(View.VISIBLE);
        } else {
            holder.getViewBinding().ivLimit.setVisibility(View.GONE);
        }

        holder.getViewBinding().rechargeItemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind, which is refreshed whenever the list is
                // rebound.
                selectPosition(position);
            }
        });
    }
}
