/*
 * Renders one half-star step of a level card. It reads "pos", "mypos" and a JSON card list from
 * the arguments and picks the card at index pos*2+mypos. It then fills the views from that card:
 * the bonus area, an experience ratio and progress bar, labels valued pos+0.5 or pos+1, opacity
 * and done marker by state, and a star image by step number. StarContentParentFragment creates two
 * of these per star, with mypos 0 and 1 and the same data string.
 */
package com.obnotro.app.room.room.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallavan.match.common.room.BaseLazyFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.data.QueryLevelInfoBean;

import app.logproducer.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class StarContentFragment extends BaseLazyFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_content;
    }

    @Override
    public void lazyInit(View rootView) {
        // "pos" counts whole stars and "mypos" picks the half within that star: 0 is the first
        // half and 1 is the second.
        int pos = getArguments().getInt("pos");
        int mypos = getArguments().getInt("mypos");
        String data = getArguments().getString("data");
        Gson gson = new Gson();
        // The full card list is parsed on every page, and the card used sits at pos*2+mypos. For
        // example, pos 2 with mypos 1 reads index 5, the sixth card, so the list must hold at
        // least pos*2+mypos+1 cards.
        List<QueryLevelInfoBean.Card> cards = gson.fromJson(data, new TypeToken<ArrayList<QueryLevelInfoBean.Card>>() {
        }.getType());
        //bonus为0 就没有下面的粉色背景
        QueryLevelInfoBean.Card entity = cards.get(pos * 2 + mypos);
        if (entity.bonus == 0) {
            rootView.findViewById(R.id.parent_bottom).setVisibility(View.GONE);
        } else {
            // Both branches set the visibility explicitly, so the result does not depend on the
            // layout default.
            rootView.findViewById(R.id.parent_bottom).setVisibility(View.VISIBLE);
        }

        //目前经验值 和必须达到的经验值相除 比例放在后面的progressbar上
        // 目前经验值/必须达到的经验值
        TextView tv_exp = rootView.findViewById(R.id.tv_exp);
        // The text shows current over required experience, for example "30/120".
        int i = entity.giftExpLimit;
        int giftExp = entity.giftExp;
        tv_exp.setText(giftExp + "/" + i);
        ProgressBar progressbar = rootView.findViewById(R.id.room_target_progressbar);
        // This is an integer percentage that truncates: 30 of 120 gives 3000/120 = 25.
        // giftExpLimit must be nonzero.
        progressbar.setProgress(giftExp * 100 / i);
        //要达到的膜拜亮星
        TextView tvCometo = rootView.findViewById(R.id.tv_cometo);
        //可获得的分成的星星
        TextView tvReward = rootView.findViewById(R.id.tv_reward);
        // The bonus is shown as a plain integer.
        tvReward.setText(String.valueOf(entity.bonus));
        //神秘的奖励
        TextView tv_2 = rootView.findViewById(R.id.tv_2);
        //第一个位置 点亮0.5
        if (mypos == 0) {
            // pos+0.5 is a double, so pos 2 prints as "2.5" in both the bonus and light-star
            // strings.
            tv_2.setText(AppContextHolder.context.getString(com.obnotro.app.room.R.string.str_star_bonus, String.valueOf(pos + 0.5)));
            tvCometo.setText(AppContextHolder.context.getString(com.obnotro.app.room.R.string.str_light_star, String.valueOf(pos + 0.5)));
        }
        //第二个位置
        else {
            // pos+1 is int arithmetic, so pos 2 prints "3" with no ".0", unlike the first-half
            // page.
            tv_2.setText(AppContextHolder.context.getString(com.obnotro.app.room.R.string.str_star_bonus, String.valueOf(pos + 1)));
            tvCometo.setText(AppContextHolder.context.getString(com.obnotro.app.room.R.string.str_light_star, String.valueOf(pos + 1)));
        }


        View llParentDone = rootView.findViewById(R.id.ll_parent_done);
        View conStarParent = rootView.findViewById(R.id.con_star_parent);
        // State 0 keeps full opacity and shows the done block. State 1 keeps full opacity and
        // hides the block. State 2 dims the card to half opacity and hides the block. Any other
        // value leaves both views as the layout set them.
        switch (entity.state) {
            case 0:
                conStarParent.setAlpha(1f);
                llParentDone.setVisibility(View.VISIBLE);
                break;
            case 1:
                conStarParent.setAlpha(1f);
                llParentDone.setVisibility(View.GONE);
                break;
            case 2:
                conStarParent.setAlpha(0.5f);
                llParentDone.setVisibility(View.GONE);
                break;
        }

        //星级图片
        ImageView ivCometo = rootView.findViewById(R.id.iv_cometo);
        // The 1-based half-star count selects the image. pos 0 with mypos 0 gives 1, a half star,
        // and pos 4 with mypos 1 gives 10, five stars. Counts outside 1 to 10 keep the layout's
        // image.
        switch (pos * 2 + mypos + 1) {
            case 1:
                try {
                    // Each case swallows any exception from setting the drawable, so the rest of
                    // the page still shows.
                    ivCometo.setImageResource(R.drawable.iv_star_new_half);
                } catch (Exception e) {
                }
                break;

            case 2:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_1);
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_1half);
                } catch (Exception e) {
                }
                break;
            case 4:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_2);
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_2half);
                } catch (Exception e) {
                }
                break;
            case 6:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_3);
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_3half);
                } catch (Exception e) {
                }
                break;
            case 8:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_4);
                } catch (Exception e) {
                }
                break;
            case 9:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_4half);
                } catch (Exception e) {
                }
                break;
            case 10:
                try {
                    ivCometo.setImageResource(R.drawable.iv_star_new_5);
                } catch (Exception e) {
                }
                break;

        }


    }

    @Override
    public void afterInject(View view) {
        // Only delegates to the base class; no extra setup happens after injection.
        super.afterInject(view);


    }
}
