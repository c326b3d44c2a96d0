/*
 * Makes a tapped chip the only checked one in the adapter's list by clearing every chip's flag,
 * setting the tapped chip's flag, and redrawing the whole grid.
 */
package com.app.activitylib.coins;

import android.view.View;

import java.util.Iterator;

public final class ChipClickListener implements View.OnClickListener {
    public final CoinsConfigBean bean;
    public final CoinsAdapter adapter;

    @Override
    public void onClick(View view) {
        // A tap on a chip that is already checked, or a tap before the adapter has a listener,
        // changes nothing.
        if (this.adapter.listener != null && !this.bean.isChecked()) {
            CoinsConfigBean selected = this.bean;
            Iterator<CoinsConfigBean> iterator = this.adapter.chips.iterator();

            while (iterator.hasNext()) {
                CoinsConfigBean chip = iterator.next();
                chip.setChecked(false);
            }

            selected.setChecked(true);
            this.adapter.notifyDataSetChanged();
        }

    }

    public ChipClickListener(final CoinsAdapter adapter, final CoinsConfigBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
}
