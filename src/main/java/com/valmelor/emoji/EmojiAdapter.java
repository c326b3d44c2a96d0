/*
 * Binds each EmojiBean to one grid cell through BaseQuickAdapter, which inflates item_single_emoji
 * for every row and calls convert to fill it; an item with id 0 becomes a delete key with a
 * background image and no text.
 */
package com.valmelor.emoji;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, EmojiBean item) {
        // id 0 marks the delete key, shown as an image instead of an emoji
        if (item.getId()==0){
            helper.setBackgroundRes(R.id.emoji_text, R.drawable.bg_emoji_delete);
            helper.setText(R.id.emoji_text, "");
        }else {
            // Cells are recycled, so the delete background must be cleared here, or a reused cell
            // would keep it under an emoji.
            helper.setBackgroundRes(R.id.emoji_text, 0);
            helper.setText(R.id.emoji_text, item.getUnicodeInt());
        }


    }

    public EmojiAdapter(List<EmojiBean> data, int sWidth, int sHeight) {
        super(R.layout.item_single_emoji, data);
    }
}
