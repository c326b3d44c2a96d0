/*
 * One object that implements many listener interfaces. Each method casts target to the class its
 * work needs and forwards the call, and several methods branch on type. Both fields are final and
 * set only in the constructor, so each instance keeps one role for its whole life. Calling a
 * method whose cast does not match the target throws ClassCastException.
 */
package com.obnotro.app.room.filter;

import android.view.Display;
import android.view.View;

import b7.m_2;
import b7.n_2;

import c5.e0_2;

import app.audio.events.j_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavan.service.match.QueryFansRecordBean;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.v_2;
import com.obnotro.app.room.game.pk.RoomGamePkDialog;
import com.obnotro.app.room.room.chat.ApplyMicroFansDialog;
import com.obnotro.app.room.room.chat.SendFansGiftSuccessDialog;

import fans.FansRecordListener;

import yiha.badge.call.impl.AllBadgeFragment;

// One callback object shared by several listeners; "type" selects the branch taken for "target".
public final class MultiTypeCallback implements BaseQuickAdapter.OnItemClickListener, m.a_2, z4.a_2.a_3, l_2.e_2, m_2.a_2, j_2.b_2.a_2, FansRecordListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final int type;
    public final Object target;

    public MultiTypeCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object a() {
        return ((y4.c_2) this.target).d();
    }

    /**
     * In this path target must be a String. It is passed to the argument's i method, and the
     * method always returns null.
     */
    @Override
    public Object apply(Object obj) {
        String str = (String) this.target;
        ((x0.b_2) obj).i(str);
        return null;
    }

    public void b(Display display) {
        j_2 helper = (j_2) this.target;
        if (display != null) {
            // The period in nanoseconds is 1e9 divided by the refresh rate, so 60 Hz gives
            // 16,666,666 ns. The second field gets 80% of that, 13,333,333 ns, with the multiply
            // done before the integer divide.
            double refreshRate = (double) 1_000_000_000L / display.getRefreshRate();
            long refreshPeriodNs = (long) refreshRate;
            helper.k = refreshPeriodNs;
            helper.l = (refreshPeriodNs * 80L) / 100L;
        } else {
            n_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // When there is no display, a warning is logged and both fields take the same fixed
            // negative value in place of a computed period.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }
    }

    @Override
    public void invoke(Object listener) {
        // Types 3 and 4 pass fields read from the target to the listener. Any other type calls r()
        // on the listener with no arguments.
        switch (this.type) {
            case 3: {
                e0_2 state = (e0_2) this.target;
                ((v_2.b_2) listener).h0(state.l, state.e);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.j_2.b_2 source = (com.google.android.exoplayer2.j_2.b_2) this.target;
                ((v_2.b_2) listener).K(source.this$0.L);
                return;
            }
            default:
                ((d5.b_2) listener).r();
                return;
        }
    }

    @Override
    public void getRecordBean(QueryFansRecordBean fansRecord) {
        // Type 7 goes to ApplyMicroFansDialog, and every other type goes to
        // SendFansGiftSuccessDialog.
        switch (this.type) {
            case 7:
                ApplyMicroFansDialog.onFansRecordQueried((ApplyMicroFansDialog) this.target, fansRecord);
                return;
            default:
                SendFansGiftSuccessDialog.onFansRecordLoaded((SendFansGiftSuccessDialog) this.target, fansRecord);
                return;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 0 goes to AnchorFilterDialog's country handler, and every other type goes to
        // RoomGamePkDialog's game handler.
        switch (this.type) {
            case 0:
                AnchorFilterDialog.onCountryItemClick((AnchorFilterDialog) this.target, adapter, view, position);
                return;
            default:
                RoomGamePkDialog.onGameItemClick((RoomGamePkDialog) this.target, adapter, view, position);
                return;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        AllBadgeFragment fragment = (AllBadgeFragment) this.target;
        // The page number is raised before loading, so loadBadges runs with the next page number.
        // This method ignores type.
        fragment.pageNo++;
        fragment.loadBadges();
    }
}
