/*
 * Binds each Supporter to one row of the supporter details list, filling rank, nickname, poll
 * value and avatar.
 */
package com.obnotro.app.room.rook_pk.bean

import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obnotro.app.room.R

class RoomSupportDetailsAdapter :
    BaseQuickAdapter<Supporter?, BaseViewHolder>(R.layout.supporter_details_item, null) {
    /**
     * A null item skips binding, so a recycled row keeps what it last showed. A null rank or poll
     * sets null text, which shows nothing.
     */
    public override fun convert(helper: BaseViewHolder, item: Supporter?) {
        val tvRankNum = helper.getView<TextView>(R.id.support_rank_sort)
        val tvSupportName = helper.getView<TextView>(R.id.support_rank_name)
        val tvSupportNum = helper.getView<TextView>(R.id.support_rank_num)
        val iVSupportAvatar = helper.getView<ImageView>(R.id.support_rank_avatar)

        item?.apply {

            tvRankNum.text=item.rank?.toString()
            tvSupportName.text = item.nickname
            tvSupportNum.text = item.poll?.toString()
            ImageLoader.loadAvatarPlaceholder(iVSupportAvatar, item.headImg)
        }

    }
}
