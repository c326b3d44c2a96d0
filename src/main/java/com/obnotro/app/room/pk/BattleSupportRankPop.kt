/*
 * Shows a bottom dialog that lists the supporters of one side of a PK battle, with the current
 * user's own rank in a header row. onCreate sets the layout, picks the header background by side,
 * binds the adapter to the list and then requests supporters for the chosen user. The callback
 * fills the adapter and the header, and at finish an empty layout replaces a list with no rows.
 * show() moves the window to the bottom at full width with no dimming.
 */
package com.obnotro.app.room.pk

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dallavan.match.message.pojo.PkInfoMessage
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomSupportDetailsAdapter
import com.obnotro.app.room.rook_pk.bean.SupporterDetailsBean
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager
import com.vidstatus.mobile.common.service.RetrofitCallback

import app.image.ImageLoader

import kotlinx.coroutines.SessionAndViewUtils

/**
 *
 * pk支持弹窗
 */
class BattleSupportRankPop(context: Context, val isLeft: Boolean, val info: PkInfoMessage) :
    Dialog(context, R.style.bottom_dialog) {

    /**
     * These views are found lazily, so they may only be read after setContentView runs in
     * onCreate.
     */
    private val rlTop: RelativeLayout by lazy { findViewById(R.id.support_rank_top_layout) }
    private val tvSort: TextView by lazy { findViewById(R.id.support_rank_sort) }
    private val tvName: TextView by lazy { findViewById(R.id.support_rank_name) }
    private val tvNum: TextView by lazy { findViewById(R.id.support_rank_num) }
    private val ivAvatar: ImageView by lazy { findViewById(R.id.support_rank_avatar) }

    private val rvRank: RecyclerView by lazy { findViewById(R.id.support_rank_rv) }
    private val supportDetailsAdapter: RoomSupportDetailsAdapter =
        RoomSupportDetailsAdapter()

    /**
     * onCreate calls this before the query, so the adapter is attached to the list before any
     * results arrive.
     */
    private fun initRv() {
        rvRank.layoutManager = WrapContentLinearLayoutManager(context)
        supportDetailsAdapter.bindToRecyclerView(rvRank)
    }

    /**
     * Uses users[0] when isLeft and users[1] otherwise. With fewer than two users, or a null or
     * empty user id, the dialog closes without sending a request.
     */
    private fun queryPkSupporters() {
        val item: PkInfoMessage.UsersBean? =
            if (info.users != null && info.users.size >= 2) {
                info.users[if (isLeft) 0 else 1]
            } else null
        if (item == null) {
            dismiss()
            return
        }
        val pkUserId = if (isLeft) info.users[0].userId else info.users[1].userId
        val pkAppId = if (isLeft) item.appId else info.users[1].appId
        if (pkUserId.isNullOrEmpty()) {
            dismiss()
            return
        }
        val ao = RoomPkAo()
        ao.pkId = info.pkId.toLong()
        // When the chosen user has no appId, a fixed fallback id is sent instead.
        ao.pkAppId = pkAppId ?: "fc248b57-c7a9-4711-ad5b-3a2e55d8af04"
        ao.pkUserId = pkUserId
        ao.userId = SessionAndViewUtils.getUserId()
        RoomPkProxy.queryBattleSupporters(ao, object : RetrofitCallback<SupporterDetailsBean?>() {
            override fun onFinish() {
                super.onFinish()
                // At finish, if the adapter still holds no rows, the empty layout is shown.
                if (supportDetailsAdapter.data.isNullOrEmpty()) {
                    supportDetailsAdapter.setEmptyView(R.layout.room_details_empty)
                }
            }

            override fun onSuccess(item: SupporterDetailsBean?) {
                if (item != null) {
                    supportDetailsAdapter.setNewData(item.supporters)
                    item.self?.let { self ->
                        self.rank?.toInt()?.let {
                            tvSort.text = if (it > 0) "$it" else "-"
                        } ?: run { tvSort.text = "-" }
                        tvName.text = self.nickname
                        // A missing poll shows "0".
                        tvNum.text = (self.poll?.toString() ?: "0").toString()
                        ImageLoader.loadAvatarPlaceholder(ivAvatar, self.headImg)
                    }
                }
            }
        })

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_pk_support_rank)
        // Each side gets its own header background drawable.
        rlTop.setBackgroundResource(if (!isLeft) R.drawable.shape_20r_t_ff00d1_ff00a9_ff00a5 else R.drawable.shape_20r_t_1359ff_082dff)
        initRv()
        queryPkSupporters()
    }

    /**
     * The window attributes are changed after super.show(), once the window exists. Any exception
     * thrown while showing is caught and ignored.
     */
    override fun show() {
        try {
            super.show()
            val dialogWindow = window
            val lp = dialogWindow?.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.dimAmount = 0.0f
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            //去掉padding
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.attributes = lp
        } catch (_: Throwable) {

        }
    }


}
