/*
 * Renders gift goods in a BaseQuickAdapter list backed by gift_item_layout, with each row showing
 * the goods image, title and price. A row's background is marked selected when the item's select
 * flag is set. Selection state lives in the data items, so moving the highlight means changing
 * isSelect on the beans and refreshing the adapter.
 */
package com.valmelor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallavan.match.common.bean.QueryGoodsBean;
import com.qualerex.chatplay.R;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<QueryGoodsBean,BaseViewHolder> {
    public Context mContext;

    public GiftAdapter(Context context, List<QueryGoodsBean> list) {
        super(R.layout.gift_item_layout,list);
        this.mContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, QueryGoodsBean item) {
        ImageView imageView = helper.getView(R.id.gift_item_img);
        // When no context was passed, the image load is skipped, but the text and selection are
        // still bound.
        if (mContext != null) {
            Glide.with(mContext)
                    .load(item.getGoodsDto().getUrl())
                    .into(imageView);
        }
        helper.setText(R.id.gift_item_name,item.getGoodsDto().getTitle());
        // Appending an empty string turns the price into text, so the CharSequence form of setText
        // is used whatever the price's type.
        helper.setText(R.id.gift_item_price,item.getGoodsDto().getPrice()+"");

        // Both branches set the state explicitly because a recycled row would otherwise keep a
        // prior row's selection.
        if (item.isSelect()) {
            helper.getView(R.id.gift_item_bg).setSelected(true);
        } else  {
            helper.getView(R.id.gift_item_bg).setSelected(false);
        }

    }
}
