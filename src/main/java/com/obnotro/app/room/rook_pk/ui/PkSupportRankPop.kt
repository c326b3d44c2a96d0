/*
 * Bottom popup listing the supporters of one side in a room PK battle. isSelf picks the header
 * background and which room's supporters are requested. During construction the list is bound to
 * its adapter before the query starts, so the callback always has a bound adapter to fill. The
 * response fills the list and, when present, a header row showing the current user's own rank,
 * name, poll count and avatar.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallavan.match.common.room.BottomPopupWindow
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomSupportDetailsAdapter
import com.obnotro.app.room.rook_pk.bean.SupporterDetailsBean
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.currentUserId
import app.image.ImageLoader

class PkSupportRankPop(context: Context, val isSelf: Boolean, val info: RoomPkInfoMsg) : BottomPopupWindow(context, false) {
    private val rlTop: RelativeLayout = mContentView.findViewById(R.id.support_rank_top_layout)
    private val tvSort: TextView = mContentView.findViewById(R.id.support_rank_sort)
    private val tvName: TextView = mContentView.findViewById(R.id.support_rank_name)
    private val tvNum: TextView = mContentView.findViewById(R.id.support_rank_num)
    private val ivAvatar: ImageView = mContentView.findViewById(R.id.support_rank_avatar)
    private val rvRank: RecyclerView = mContentView.findViewById(R.id.support_rank_rv)
    private val supportDetailsAdapter = RoomSupportDetailsAdapter()

    init {
        // Only the header background changes with the side, choosing between two gradient
        // drawables.
        rlTop.setBackgroundResource(if (isSelf) R.drawable.shape_20r_t_ff00d1_ff00a9_ff00a5 else R.drawable.shape_20r_t_1359ff_082dff)
        initRv()
        queryPkSupporters()
    }

    private fun initRv(){
        rvRank.layoutManager= WrapContentLinearLayoutManager(mContext)
        supportDetailsAdapter.bindToRecyclerView(rvRank)
    }

    private fun queryPkSupporters(){
        // Both branches resolve the room relative to myRoomId; a missing room bean or room id
        // falls through to an empty string.
        val roomId = if(isSelf){
            info.getSelfRoomBean(RoomManager.getInstance().myRoomId)?.roomId?.toString() ?: ""
        }else{
            info.getOtherRoomBean(RoomManager.getInstance().myRoomId)?.roomId?.toString() ?: ""
        }
        // Without a room id no request is sent and the popup closes itself.
        if(roomId.isEmpty()){
            dismiss()
            return
        }
        // The request carries the PK id, the chosen side's room id and the current user's id.
        val ao=RoomPkAo().apply {
            pkId=info.pkId
            this.roomId=roomId
            userId= currentUserId()
        }
        RoomPkProxy.queryPkSupporters(ao, object :
            RetrofitCallback<SupporterDetailsBean>() {
            override fun onSuccess(body: SupporterDetailsBean?) {
                // A null body leaves the list and header untouched.
                if (body != null) {
                    supportDetailsAdapter.setNewData(body.supporters)
                    if (body.self != null){
                        body.self?.apply {
                            // A null or non-positive rank shows "-", so rank 0 gives "-" and rank
                            // 3 gives "3".
                            tvSort.text = if ((rank ?: 0) > 0) rank.toString() else "-"
                            tvName.text = nickname
                            // A null poll is shown as "0".
                            tvNum.text = (poll ?: 0).toString()
                            ImageLoader.loadAvatarPlaceholder(ivAvatar, headImg)
                        }
                    }
                }
            }

            // Checks the adapter's data rather than the response, so an empty or failed reply that
            // left no data shows the empty layout.
            override fun onFinish() {
                super.onFinish()
                supportDetailsAdapter.apply {
                    if(data == null || data.isEmpty()){
                        setEmptyView(R.layout.room_details_empty)
                    }
                }
            }

        })
    }

    override fun getLayoutId(): Int {
       return R.layout.pop_pk_support_rank
    }
}
