/*
 * Checks how RechargeAdapter binds a recharge pack to a row. createHolder inflates a row into a
 * throwaway FrameLayout parent, and setData fills it for a position and a MoneyConfigBean. The
 * test then reads view visibility and text straight from the row's binding. Each case gets its own
 * holder, so nothing from one bind carries into the next assertion.
 */
package com.valmelor.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dallavan.service.match.MoneyConfigBean;
import com.qualerex.chatplay.databinding.RechargeItemDialogLayoutBinding;
import com.wellanix.framework.list.ViewBindingRecyclerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.qualerex.chatplay.AppTestRunner;

/** Recharge rows: the selected row shows the coloured twins; the VIP award line only when there is an award. */
@RunWith(AppTestRunner.class)
public class RechargeAdapterTest {

    /**
     * Builds a pack with a fixed item count of 100, so only the id and the award differ between
     * rows; an award of 0 stands for a pack with no VIP award.
     */
    private static MoneyConfigBean pack(String id, int award) {
        MoneyConfigBean bean = new MoneyConfigBean();
        bean.setConfigId(id);
        bean.setItemCount(100);
        bean.setAwardValue(award);
        return bean;
    }

    @Test
    public void awardLineFollowsTheAwardAndTheSelection() {
        // A real set-up Activity gives the adapter a themed context to inflate rows with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeAdapter adapter = new RechargeAdapter(activity);
        FrameLayout parent = new FrameLayout(activity);

        ViewBindingRecyclerHolder<RechargeItemDialogLayoutBinding> selected = adapter.createHolder(parent);
        // Position 0 is the row the test expects drawn as selected: the coloured award line shows,
        // the plain one hides, and an award of 7 becomes the seven-day VIP text.
        adapter.setData(selected, 0, pack("coin_100", 7));
        assertEquals(View.VISIBLE, selected.getViewBinding().tvAwardValueColor.getVisibility());
        assertEquals(View.GONE, selected.getViewBinding().tvAwardValue.getVisibility());
        assertEquals("+ Free 7 Days VIP", selected.getViewBinding().tvAwardValueColor.getText().toString());

        ViewBindingRecyclerHolder<RechargeItemDialogLayoutBinding> plain = adapter.createHolder(parent);
        // At position 1 with award 0, neither award line may show, while the coin count still
        // does.
        adapter.setData(plain, 1, pack("coin_200", 0));
        assertEquals(View.GONE, plain.getViewBinding().tvAwardValue.getVisibility());
        assertEquals(View.GONE, plain.getViewBinding().tvAwardValueColor.getVisibility());
        assertEquals(View.VISIBLE, plain.getViewBinding().itemCoinsNumber.getVisibility());

        ViewBindingRecyclerHolder<RechargeItemDialogLayoutBinding> limited = adapter.createHolder(parent);
        // An id starting with only_ at an unselected position shows the plain award line and the
        // limit badge together.
        adapter.setData(limited, 2, pack("only_1", 3));
        assertEquals(View.VISIBLE, limited.getViewBinding().tvAwardValue.getVisibility());
        assertEquals(View.VISIBLE, limited.getViewBinding().ivLimit.getVisibility());
    }

    @Test
    public void aPackWhoseIdIsShorterThanOnlyShowsNoLimitBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeAdapter adapter = new RechargeAdapter(activity);
        ViewBindingRecyclerHolder<RechargeItemDialogLayoutBinding> row = adapter.createHolder(new FrameLayout(activity));
        // The id c1 is shorter than the only prefix, yet the row must still bind and keep the
        // limit badge hidden.
        adapter.setData(row, 0, pack("c1", 0));
        assertEquals(View.GONE, row.getViewBinding().ivLimit.getVisibility());
    }
}
