/*
 * A bottom popup offers two PK rules, votes or coins, plus a cancel button. afterInit routes
 * clicks on all three views to this class's onClick. Any of the three clicks dismisses the popup.
 * Choosing a rule also hands the listener that rule's localized display string.
 */
package com.obnotro.app.room.pk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.match.common.room.BottomPopupWindow;
import com.obnotro.app.room.R;

public class PkRulePop extends BottomPopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_vote;
    private LinearLayout ll_coins;
    private TextView tv_cancel;

    /**
     * May be null, in which case rule taps still dismiss the popup but report nothing.
     */
    private OnRulePickListener onRulePickListener;

    public PkRulePop(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public void afterInit(View v) {
        // These views come from the layout returned by getLayoutId, which must contain all three
        // ids or the setOnClickListener calls fail.
        ll_vote = v.findViewById(R.id.ll_number_vote);
        ll_coins = v.findViewById(R.id.ll_number_coin);
        tv_cancel = v.findViewById(R.id.pk_rule_pick_cancel);

        ll_vote.setOnClickListener(this);
        ll_coins.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_rules_choose_layout;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and each branch dismisses before notifying, so the listener runs
        // after the popup has closed.
        int id = v.getId();
        if (id == R.id.ll_number_vote){
            dismiss();
            if (onRulePickListener != null){
                // The value passed is the resource text in the current locale, not an id, so it
                // changes with the app language.
                onRulePickListener.pickRule(mContext.getString(R.string.str_number_of_votes));
            }
        }else if (id == R.id.ll_number_coin){
            dismiss();
            if (onRulePickListener != null){
                onRulePickListener.pickRule(mContext.getString(R.string.str_number_of_coins));
            }
        }else if (id == R.id.pk_rule_pick_cancel){
           dismiss();
        }

    }

    public interface OnRulePickListener{
        void pickRule(String rule);
    }

    /**
     * Can be set before or after the popup inflates, because the field is read at click time.
     */
    public void setOnRulePickListener(OnRulePickListener onRulePickListener) {
        this.onRulePickListener = onRulePickListener;
    }
}
