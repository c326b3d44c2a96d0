/*
 * Adapter click listener that passes each click, with its adapter, view and position, to a static
 * handler on the object given at construction.
 */
package com.obnotro.app.room.filter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnotro.app.room.game.pk.GamePkRankDialog;
import com.obnotro.app.room.pk.BattleChoosePopIndia;

// Routes item clicks to one of several dialogs; "type" selects the handler for "target".
public final class ItemClickRouter implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final Object target;

    public ItemClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Type 0 goes to AnchorFilterDialog's language handler, type 1 to GamePkRankDialog's rank
        // handler, and any other value to BattleChoosePopIndia's time handler. The target must
        // belong to the matching class, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                AnchorFilterDialog.onLanguageItemClick((AnchorFilterDialog) this.target, baseQuickAdapter, view, position);
                return;
            case 1:
                GamePkRankDialog.onRankItemClick((GamePkRankDialog) this.target, baseQuickAdapter, view, position);
                return;
            default:
                BattleChoosePopIndia.onTimeItemClick((BattleChoosePopIndia) this.target, baseQuickAdapter, view, position);
                return;
        }
    }
}
