/*
 * Shows a four-page horizontal carousel of boss-seat rules with page-indicator dots. afterInject
 * builds the pages in order and attaches a PagerSnapHelper so swipes settle on whole pages. Each
 * page's button scrolls to the next page, or closes the dialog on the last page. A scroll listener
 * recolours the dots once scrolling stops, using the snapped page's position, and the first dot
 * starts highlighted.
 */
package com.obnotro.app.room.room.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.BossSeatRuleBean;

import java.util.ArrayList;
import java.util.List;

public class BossSeatRuleDialog extends dialog.BaseDialog {
    public BossSeatRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bossseat_rule;
    }

    @Override
    public void afterInject() {
        LinearLayout ll = findViewById(R.id.ll);
        // List order is carousel order. The click handler treats position 3 as the last page, and
        // the dot loops assume four children, so adding or removing a page means changing those
        // counts too.
        List<BossSeatRuleBean> beans = new ArrayList<>();
        BossSeatRuleBean bossSeatRuleBean0 = new BossSeatRuleBean();
        bossSeatRuleBean0.imageRes = R.drawable.iv_seat_rule_0;
        bossSeatRuleBean0.content = "Join Boss seat";
        bossSeatRuleBean0.bottomContent = "Next";
        BossSeatRuleBean bossSeatRuleBean1 = new BossSeatRuleBean();
        bossSeatRuleBean1.imageRes = R.drawable.iv_seat_rule_1;
        bossSeatRuleBean1.content = "Pick the girl you like";
        bossSeatRuleBean1.bottomContent = "Next";
        BossSeatRuleBean bossSeatRuleBean2 = new BossSeatRuleBean();
        bossSeatRuleBean2.imageRes = R.drawable.iv_seat_rule_2;
        bossSeatRuleBean2.content = "Public video with dream girls";
        bossSeatRuleBean2.bottomContent = "Next";
        BossSeatRuleBean bossSeatRuleBean3 = new BossSeatRuleBean();
        bossSeatRuleBean3.imageRes = R.drawable.iv_seat_rule_3;
        bossSeatRuleBean3.content = "Private video with dream girls";
        bossSeatRuleBean3.bottomContent = "Get";
        beans.add(bossSeatRuleBean0);
        beans.add(bossSeatRuleBean1);
        beans.add(bossSeatRuleBean2);
        beans.add(bossSeatRuleBean3);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // PagerSnapHelper makes each drag or fling settle on exactly one item, which lets
        // findSnapView later return the single page in view.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new BaseQuickAdapter<BossSeatRuleBean, BaseViewHolder>(R.layout.layout_seat_rule_item, beans) {
            @Override
            public void convert(BaseViewHolder helper, BossSeatRuleBean item) {
                helper.setText(R.id.tv_content, item.content);
                helper.setImageResource(R.id.iv, item.imageRes);
                helper.setText(R.id.tv_confirm, item.bottomContent);
                View confirm = helper.getView(R.id.tv_confirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 3 is the last of the four pages. From positions 0 to 2 the
                        // button scrolls one page forward (position 1 goes to 2); on page 3, whose
                        // button reads "Get", it closes the dialog.
                        if (helper.getPosition() != 3){
                            recyclerView.smoothScrollToPosition(helper.getPosition() + 1);
                        }else {
                            dismiss();
                        }
                    }
                });
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The dots change only after scrolling has settled
                // on a page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The adapter position of the page the helper has settled on picks which dot
                    // is highlighted.
                    View snapView = snapHelper.findSnapView(linearLayoutManager);
                    int pos = linearLayoutManager.getPosition(snapView);
                    // All four dots are reset to the dim shape before the current one gets the
                    // solid shape, so one dot is highlighted at a time. ll must hold at least four
                    // children, because getChildAt returns null past its child count.
                    for (int i = 0; i < 4; i++) {
                        ((LinearLayout) ll).getChildAt(i).setBackgroundResource(R.drawable.shape_over_white_50);
                    }
                    ((LinearLayout) ll).getChildAt(pos).setBackgroundResource(R.drawable.shape_over_white);
                }
            }
        });

        // Initial state before any scroll: page 0 is in view, so the first dot is highlighted.
        for (int i = 0; i < 4; i++) {
            ((LinearLayout) ll).getChildAt(i).setBackgroundResource(R.drawable.shape_over_white_50);
        }
        ((LinearLayout) ll).getChildAt(0).setBackgroundResource(R.drawable.shape_over_white);
        // The close icon dismisses from any page, without going through the last page's button.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
