/*
 * Fills each list row from a TagTaskInfoBean.Bean. Its url is loaded into the image view through
 * ImageLoadUtils, and desc and name become the row's two text lines.
 */
package com.valmelor.adapter;

import android.content.Context;

import com.wellanix.framework.list.ViewBindingRecyclerHolder;
import com.wellanix.framework.list.ViewBindingSingleItemAdapter;
import com.valmelor.data.bean.TagTaskInfoBean;
import com.valmelor.util.ImageLoadUtils;
import com.qualerex.chatplay.databinding.ItemTelegramListBinding;

public class TelegramListAdapter extends ViewBindingSingleItemAdapter<TagTaskInfoBean.Bean, ItemTelegramListBinding> {

    private SelectListener listener;
    public int mExpandedPosition = 0;

    public TelegramListAdapter(Context mContext) {
        super(mContext);
    }

    public interface SelectListener {
        void selectPosition(int mPosition);
    }


    /**
     * Values are read straight from the bean's public fields and passed on with no null or empty
     * checks.
     */
    @Override
    public void setData(ViewBindingRecyclerHolder<ItemTelegramListBinding> holder, int position, TagTaskInfoBean.Bean bean) {
        ImageLoadUtils.loadImg(holder.getViewBinding().iv, bean.url);

        holder.getViewBinding().des.setText(bean.desc);

        holder.getViewBinding().tvName.setText(bean.name);
    }
}
