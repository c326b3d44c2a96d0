/*
 * Click handler enforcing single selection in the report grid: it clears the flag on every bean in
 * the adapter's data, marks its own bean, and redraws the whole list.
 */
package com.zalrelin;

import android.view.View;

import com.zalrelin.data.ReportBean;

public final class ReportItemClickListener implements View.OnClickListener {
    public final ReportAllActivity.ReportAdapter adapter;
    public final ReportBean bean;

    public ReportItemClickListener(ReportAllActivity.ReportAdapter adapter, ReportBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        for (ReportBean data : adapter.getData()) {
            data.isSelect = false;
        }
        bean.isSelect = true;
        adapter.notifyDataSetChanged();
    }
}
