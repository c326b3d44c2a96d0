/*
 * Shows a bottom popup listing the PK invitations this room has received. They are loaded page by
 * page into roomPkListBeanList, with pull-to-refresh and scroll-to-end paging. Every load ends in
 * dealWithPage, which either hands the list to the adapter or shows the no-invitation empty view.
 * Tapping agree on a row accepts that invitation; on success the popup closes and the returned PK
 * info goes to invitationListener, while one specific error code removes that row from the list.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dallavan.match.common.room.BottomPopupWindow
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.PkInvitationListener
import com.obnotro.app.room.rook_pk.adapter.RoomPkListAdapter
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomPkListBean
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.widget.ErrorStatusLayout
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager
import com.obnotro.app.room.widget.recyclerview.EndlessRecyclerOnScrollListener
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlinx.coroutines.getUserId

/** 查看收到PK邀请的列表 */
class InvitationRoomPop(context: Context) : BottomPopupWindow(context,false), View.OnClickListener {
    private val statusLayout: ErrorStatusLayout = mContentView.findViewById(R.id.room_pk_status_layout)
    private val swipeRefreshLayout: SwipeRefreshLayout = mContentView.findViewById(R.id.choose_room_swipe)
    private val recyclerView: RecyclerView = mContentView.findViewById(R.id.choose_room_rv)
    private val ivBack: ImageView = mContentView.findViewById(R.id.room_pk_back)

    /**
     * Number of the next invitation page to request; it moves forward only after a full page
     * arrives.
     */
    private var pageNo = 1
    private val pageSize = 10
    private var hasMore = false

    private val roomPkListBeanList = mutableListOf<RoomPkListBean>()

    /**
     * ChooseRoomPop builds this adapter with 0; here only the agree callback does anything.
     */
    private val mAdapter = RoomPkListAdapter(null,1)

    var invitationListener: PkInvitationListener? = null

    init {
        ivBack.setOnClickListener(this)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(object :RoomPkListAdapter.onItemChildClickListener{
            override fun invite(roomPkListBean: RoomPkListBean) {

            }

            override fun agree(roomPkListBean: RoomPkListBean) {

                agreePk(roomPkListBean)
            }


        })

        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(){
            override fun onLoadMore() {
                // Ignored while refreshing, so paging cannot append to a list that a refresh is
                // rebuilding.
                if (hasMore && !swipeRefreshLayout.isRefreshing) {
                    mAdapter.setLoadState(1)
                    queryInviteRooms()
                }

            }
        })

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#25D4D0"))
        swipeRefreshLayout.setOnRefreshListener {
            // The list is cleared here and again when page 1 arrives, so a refresh never shows
            // stale invitations.
            roomPkListBeanList.clear()
            pageNo = 1
            swipeRefreshLayout.isRefreshing = true
            queryInviteRooms()
        }
        // pageNo is 1 at construction, so the first page loads immediately.
        if(pageNo == 1){
            swipeRefreshLayout.isRefreshing = true
            queryInviteRooms()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.pop_invitation_room
    }

    override fun afterInit(contentView: View?) {

    }


    private fun agreePk(roomPkListBean:RoomPkListBean){
        val roomPkAo = RoomPkAo()
        roomPkAo.userId = getUserId()
        // The state is set to 1, and the invitation is identified only by the row's inviteId.
        roomPkAo.state = 1
        roomPkAo.inviteId  = roomPkListBean.getInviteId()
        RoomPkProxy.inviteHandle(roomPkAo,object : RetrofitCallback<RoomPkInfoMsg>(){
            override fun onError(code: Int, errorMessage: String) {
                super.onError(code, errorMessage)
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show()
                // Besides the toast, this error code removes the tapped row and re-renders the
                // list, which shows the empty view if that was the last row.
                if(code == 103041073){
                    roomPkListBeanList.remove(roomPkListBean)
                    dealWithPage()
                }
            }

            override fun onSuccess(roomPkMsg: RoomPkInfoMsg?) {
                // A null body leaves the popup open; the listener is called after dismiss.
                if (roomPkMsg != null) {
                    dismiss()
                    invitationListener?.agreeInvitation(roomPkMsg)
                }
            }
        })
    }


    private fun dealWithPage(){
        // Runs after every query and after a row is removed, so the spinner stops in every case.
        swipeRefreshLayout.isRefreshing = false
        if(hasMore){
            mAdapter.setLoadStateWithoutNotify(2)
        }else{
            mAdapter.setLoadStateWithoutNotify(3)
        }
        if(roomPkListBeanList.size > 0){
            statusLayout.showContentView()
            mAdapter.updateData(roomPkListBeanList)
        }else{
            val hintTxt = mContext.getString(R.string.str_no_invitation_yet)
            statusLayout.setEmptyText(hintTxt)
            statusLayout.showEmptyView()
        }

    }
    private fun queryInviteRooms(){
        val roomPkAo = RoomPkAo()
        roomPkAo.userId = getUserId()
        roomPkAo.roomId = RoomManager.getInstance().myRoomId;
        roomPkAo.pageNo = pageNo
        roomPkAo.pageSize = pageSize
        RoomPkProxy.queryInviteMsg(roomPkAo,object :RetrofitCallback<List<RoomPkListBean>>(){
            // Fires on both outcomes, so a failed request re-renders the list unchanged.
            override fun onFinish() {
                super.onFinish()
                dealWithPage()
            }

            override fun onSuccess(bean: List<RoomPkListBean>?) {
                // The first page replaces the list; later pages are appended to it.
                if (pageNo == 1) {
                    roomPkListBeanList.clear()
                }
                if(bean != null){
                    // With pageSize 10, a full 10-row page sets hasMore and increases pageNo;
                    // anything shorter, including 0 rows, ends paging.
                    if(bean.size < pageSize){
                        hasMore = false
                    }else{
                        hasMore = true
                        pageNo++
                    }
                    roomPkListBeanList.addAll(bean)

                }
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.room_pk_back ->dismiss()
        }
    }
}
