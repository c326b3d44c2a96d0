/*
 * A popup listing filter-menu entries. Tapping one marks it as the only selected entry, passes its
 * position to the callback and closes the popup. The selection is written into the
 * StorePopMenuBean objects of the list that was passed in, so it lasts for anyone who shows that
 * same list again.
 */
package com.obnotro.app.room.store

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.BasePopupWindow
import com.obnotro.app.room.R
import com.obnotro.app.room.store.data.StorePopMenuBean
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager

internal class Yiha_StoreMenuPop(
    context: Context,
    val menu: List<StorePopMenuBean>,
    callBack: (Int) -> Unit
) : BasePopupWindow(context, false) {
    val context: Context = context

    override fun getLayoutId(): Int = R.layout.store_menu_pop

    init {
        val adapter = Yiha_StoreMenuAdapter(context)
        val recyclerView: RecyclerView = mContentView.findViewById(R.id.rv)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // The adapter is given the caller's list itself, so flags changed on click are changed on
        // the shared objects.
        adapter.setNewData(menu)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, position ->
            var start2 = 0
            for (menu in this.menu) {
                // Post-increment compares before counting up: for a tap at position 2 in four
                // entries, only index 2 gets true and indices 0, 1 and 3 get false.
                menu.showIcon = start2++ == position
            }
            // The callback runs before dismiss, and the adapter is not refreshed, because the
            // popup closes right away.
            callBack.invoke(position)
            dismiss()
        }
    }
}
