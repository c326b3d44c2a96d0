/*
 * Dispatches list-item clicks according to the type given at construction. Type 0 hands the click
 * to RoomGamePkDialog.onTimeItemClick; every other type reads the clicked entry from an
 * AllBadgeFragment's adapter and shows it in a BadgeDetailDialog.
 */
package com.obnotro.app.room.game.pk

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import yiha.badge.call.impl.AllBadgeFragment
import yiha.badge.call.impl.BadgeActivity
import yiha.badge.call.impl.BadgeDetailDialog

class AllBadgeItemClickListener(val fragment: Fragment, val type: Int) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                RoomGamePkDialog.onTimeItemClick(fragment as RoomGamePkDialog, adapter, view, position)
            }

            else -> {
                // For non-zero types the fragment must be an AllBadgeFragment and its mContext a
                // BadgeActivity with a non-null targetUserId, otherwise the casts or the !! throw.
                val fragment = fragment as AllBadgeFragment
                val data = fragment.mAdapter.data[position]
                if (data != null) {
                    val dialog = BadgeDetailDialog(
                        fragment.mContext,
                        data,
                        (fragment.mContext as BadgeActivity).isSelf,
                        (fragment.mContext as BadgeActivity).targetUserId!!
                    )
                    dialog.show()
                }
            }
        }
    }
}
