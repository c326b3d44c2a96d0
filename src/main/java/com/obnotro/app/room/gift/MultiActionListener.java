/*
 * One object serves three callback interfaces, and type, target and payload mean something
 * different in each. addAll never reads type: it takes target as a BatchStore and payload as an
 * Iterable and inserts every element. onItemClick picks the gift popup for type 0 and the store
 * menu otherwise, passing payload as that handler's extra argument. invoke forwards to a
 * PlaybackListener, choosing the method by type, with target as the event info and payload as the
 * load info or player update.
 */
package com.obnotro.app.room.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import events.ListenerRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.PlayerUpdate;
import com.obnotro.app.room.store.Yiha_StoreMenuPop;

import playback.PlaybackListener;

import source.LoadInfo;

import transact.Transactions;

import widget.MenuHolder;

import batch.BatchStore;

public final class MultiActionListener implements BaseQuickAdapter.OnItemClickListener, Transactions.Action, ListenerRegistry.Callback {
    public final int type;
    public final Object target;
    public final Object payload;
    public MultiActionListener(Object obj, Object obj2, int id2) {
        this.type = id2;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Returns null once the insert finishes, so the result of the transaction carries no value.
     */
    @Override public Object addAll() {
        BatchStore store = (BatchStore) target;
        Iterable iterable = (Iterable) this.payload;
        store.writer.insertAll(iterable);
        return null;
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int id2) {
        switch (this.type) {
            case 0: {
                Room_GiftPopView.onGiftItemClicked((Room_GiftPopView) this.target, (RecyclerView) this.payload, adapter, view, id2);
                return;
            }
        }
        // Every type other than 0 reaches this call, which needs target to be a Yiha_StoreMenuPop
        // and payload a MenuHolder.
        Yiha_StoreMenuPop.onMenuItemClick((Yiha_StoreMenuPop) this.target, (MenuHolder) this.payload, adapter, view, id2);
    }

    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            // Type 1 uses neither target nor payload; only the listener passed in is called.
            case 1:
                ((PlaybackListener) obj).onEvent();
                return;
            case 2: {
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) target;
                LoadInfo loadInfo = (LoadInfo) this.payload;
                ((PlaybackListener) obj).onLoadEvent(eventInfo, loadInfo);
                return;
            }
        }
        // Every type other than 1 and 2 ends here, which requires payload to be a PlayerUpdate.
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) target;
        PlayerUpdate update = (PlayerUpdate) this.payload;
        ((PlaybackListener) obj).onPlayerUpdate(eventInfo, update);
    }
}
