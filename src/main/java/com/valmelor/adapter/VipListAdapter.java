/*
 * Shows VIP packages as a single-choice list. setData writes the name, the optional title and the
 * price. It then marks the row at mExpandedPosition as selected and enables its three text views,
 * while disabling them on every other row. A tap goes through selectPosition, which moves the
 * selection, redraws the list and reports the new index.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dallavan.service.match.MoneyConfigBean;
import com.dallavan.service.match.Yiha_Service;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.qualerex.chatplay.databinding.ItemVipListBinding;

import locator.ServiceLocator;

public class VipListAdapter extends ViewBindingSingleItemAdapter<MoneyConfigBean, ItemVipListBinding> {

    private SelectListener listener;
    /**
     * Selected row index. It is public and starts at 0, so the first package stays selected until
     * another row is tapped.
     */
    public int mExpandedPosition = 0;

    public VipListAdapter(Context mContext) {
        super(mContext);
    }

    public interface SelectListener {
        void selectPosition(int mPosition);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Repeated taps on the selected row are ignored. A change rebinds every row before the
     * optional listener hears the new index.
     */
    private void selectPosition(int position) {
        if (mExpandedPosition != position) {
            mExpandedPosition = position;
            notifyDataSetChanged();
            if (null != listener) {
                listener.selectPosition(position);
            }
        }
    }

    @Override
    public void setData(ViewBindingRecyclerHolder<ItemVipListBinding> holder, int position, MoneyConfigBean bean) {
        holder.getViewBinding().vipListTimes.setText(bean.getName());

        // A null or empty title hides the remark line instead of leaving a blank line.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.getViewBinding().vipListRemark.setVisibility(View.VISIBLE);
            holder.getViewBinding().vipListRemark.setText(bean.getTitle());
        } else {
            holder.getViewBinding().vipListRemark.setVisibility(View.GONE);
        }

        // With a null price the price view is not written and keeps its current text.
        if (null != bean.getPrice()) {
            holder.getViewBinding().vipListPrice.setText(ServiceLocator.get(Yiha_Service.class).getPriceById(bean));
        }

        if (mExpandedPosition == position) {
            holder.getViewBinding().vipListRl.setSelected(true);
            holder.getViewBinding().vipListTimes.setEnabled(true);
            holder.getViewBinding().vipListRemark.setEnabled(true);
            holder.getViewBinding().vipListPrice.setEnabled(true);
        } else {
            holder.getViewBinding().vipListRl.setSelected(false);
            holder.getViewBinding().vipListTimes.setEnabled(false);
            holder.getViewBinding().vipListRemark.setEnabled(false);
            holder.getViewBinding().vipListPrice.setEnabled(false);
        }

        holder.getViewBinding().vipListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition(position);
            }
        });
    }
}
