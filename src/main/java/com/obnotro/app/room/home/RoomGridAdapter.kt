/*
 * Fills a grid of room cards from a list of RoomBean, with one item type registered. Once attached
 * to a RecyclerView with a GridLayoutManager, it gives each normal room one column and any other
 * type the full row. Binding fills only normal rooms: heat, title, cover, a live icon, an optional
 * country flag, and one corner badge for PK, a game or the lucky wheel.
 */
package com.obnotro.app.room.home

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.RoomImageLoader
import app.gift.widget.CamdyImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.RoomBean
import kotlinx.coroutines.hide
import kotlinx.coroutines.show

class RoomGridAdapter(list: List<RoomBean>?) :
    BaseMultiItemQuickAdapter<RoomBean, BaseViewHolder>(list) {

    init {
        // Maps the normal room type to its card layout; this is the only type this adapter
        // registers.
        addItemType(RoomBean.ROOM_NORMAL, R.layout.room_layout_room_grid_item)
    }

    /**
     * The span lookup is set here because it needs the attached grid's span count. Other layout
     * managers are left unchanged.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val gridManager = recyclerView.layoutManager
        if (gridManager is GridLayoutManager) {
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = getItemViewType(position)
                    return if (itemViewType == RoomBean.ROOM_NORMAL) {
                        1
                    } else {
                        // Any type other than a normal room spans the whole row. With a spanCount
                        // of 2, such an item takes 2 columns.
                        gridManager.spanCount
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RoomBean) {
        val itemViewType: Int = helper.itemViewType
        // Only normal rooms are bound; holders of any other type get no data here.
        if (itemViewType == RoomBean.ROOM_NORMAL) {
            val coverView = helper.getView<ImageView>(R.id.hot_room_cover)
            val ivRoomPk = helper.getView<ImageView>(R.id.iv_room_pk)
            val ivLiving = helper.getView<CamdyImageView>(R.id.iv_living)
            val ivCountryImg = helper.getView<ImageView>(R.id.iv_country_img)
            val flAvatar: FrameLayout = helper.getView<FrameLayout>(R.id.fl_avatar)

            // Concatenating with an empty string passes the heat as text, not as a resource id.
            helper.setText(R.id.tv_num, "" + item.heat)
            helper.setText(R.id.tv_name, item.title ?: "")
            /** PK图片加载 **/
            if (!item.inPk && !item.inLuckyWheel && item.gameCover == null) {
                // With no PK, no lucky wheel and no game cover, the badge is hidden. Otherwise one
                // image is chosen in priority order: PK first, then the game cover, then the lucky
                // wheel.
                ivRoomPk.visibility = View.GONE
            } else {
                ivRoomPk.visibility = View.VISIBLE
                if (item.inPk) {
                    ImageLoader.loadResourceDirect(ivRoomPk, R.drawable.yiha_iv_room_pk)
                } else {
                    val gameCover = item.gameCover
                    if (gameCover != null) {
                        // A game cover wins over the lucky wheel when both are present.
                        ImageLoader.loadPicPlaceholder(ivRoomPk, gameCover)
                    } else if (item.inLuckyWheel) {
                        ImageLoader.loadResourceDirect(ivRoomPk, R.drawable.yiha_iv_room_luckwheel_new)
                    }
                }
            }

            ImageLoader.loadPicPlaceholder(coverView, item.cover)

            // Both branches show the same drawable; only the loader differs, by whether the room's
            // heat is positive.
            if (item.heat > 0) {
                RoomImageLoader.loadResource(R.drawable.icon_in_party_list, ivLiving)
            } else {
                ivLiving.setActualImageResource(R.drawable.icon_in_party_list)
            }

            /** 国家 **/
            if (item.nationalFlag.isNullOrEmpty() || TextUtils.equals("null", item.nationalFlag))
                // The flag is hidden when it is null, empty or the literal text "null", so that
                // text is never passed to the image loader.
                hide(ivCountryImg)
            else {
                show(ivCountryImg)
                ImageLoader.loadImage(ivCountryImg, item.nationalFlag)
            }
        }
    }

}
