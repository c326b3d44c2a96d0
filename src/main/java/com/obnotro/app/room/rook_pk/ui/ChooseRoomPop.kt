/*
 * Shows a bottom popup from which the PK initiator picks another live room to invite. When the
 * popup is built it loads the first page of rooms. Pull-to-refresh, scroll-to-end paging and a
 * room-id search all refill the shared roomPkListBeanList, and dealWithPage then either hands that
 * list to the adapter or shows an empty view. Tapping invite on a row sends an invitation that
 * carries the duration and mode passed to the constructor; on success the popup closes and the
 * result goes to pkChooseListener. One specific error code instead fetches the current PK, which
 * is posted over EventBus before the popup closes.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dallavan.match.common.room.BottomPopupWindow
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.rook_pk.PkChooseListener
import com.obnotro.app.room.rook_pk.adapter.RoomPkListAdapter
import com.obnotro.app.room.rook_pk.api.RoomPkProxy
import com.obnotro.app.room.rook_pk.bean.InvitePkBean
import com.obnotro.app.room.rook_pk.bean.RoomPkAo
import com.obnotro.app.room.rook_pk.bean.RoomPkListBean
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.RoomBean
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy
import com.obnotro.app.room.widget.ErrorStatusLayout
import com.obnotro.app.room.widget.WrapContentLinearLayoutManager
import com.obnotro.app.room.widget.recyclerview.EndlessRecyclerOnScrollListener
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlinx.coroutines.getUserId

import org.greenrobot.eventbus.EventBus

/**
 * PK发起端 选择房间的PopWindow
 */
class ChooseRoomPop(context: Context,private val pkTime:Long,private val pkMode:Int) : BottomPopupWindow(context,false), View.OnClickListener {

    private val statusLayout: ErrorStatusLayout = mContentView.findViewById(R.id.room_pk_status_layout)
    private val swipeRefreshLayout: SwipeRefreshLayout = mContentView.findViewById(R.id.choose_room_swipe)
    private val recyclerView: RecyclerView = mContentView.findViewById(R.id.choose_room_rv)
    private val ivBack: ImageView = mContentView.findViewById(R.id.room_pk_back)
    private val tvSearch: TextView = mContentView.findViewById(R.id.choose_room_search)
    private val tvEdit: EditText = mContentView.findViewById(R.id.choose_room_roomid)

    /**
     * Number of the next page to request. It advances only after a full page arrives, so a short
     * page leaves it unchanged.
     */
    private var pageNo = 1
    private val pageSize = 10
    /**
     * True only when the last page came back with pageSize items; load-more does nothing while
     * this is false.
     */
    private var hasMore = false

    /**
     * Holds the rows of all loaded pages, or the single search hit; dealWithPage renders this
     * list.
     */
    private val roomPkListBeanList = mutableListOf<RoomPkListBean>()

    /**
     * InvitationRoomPop builds the same adapter class with 1; here only the invite callback leads
     * to an action.
     */
    private val mAdapter = RoomPkListAdapter(null, 0)

    /**
     * May be null, in which case a sent invitation or a found PK only dismisses the popup.
     */
    var pkChooseListener:PkChooseListener? = null

    init{
        ivBack.setOnClickListener(this)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(mContext)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(object :RoomPkListAdapter.onItemChildClickListener{

            override fun invite(roomPkListBean: RoomPkListBean) {
                //邀请对方PK
                invitePK(roomPkListBean)
            }

            // Left empty, so only invite does anything from this popup.
            override fun agree(roomPkListBean: RoomPkListBean) {

            }

        })

        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener(){
            override fun onLoadMore() {
                // Skipped during a refresh, so a next-page request cannot append onto a list the
                // refresh has just cleared.
                if (hasMore && !swipeRefreshLayout.isRefreshing) {
                    mAdapter.setLoadState(1)
                    queryFreeRooms()
                }

            }
        })

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#25D4D0"))
        swipeRefreshLayout.setOnRefreshListener {
            // The list is cleared here, before the request, because queryFreeRooms only appends;
            // without this a refresh would add page 1 on top of the old rows.
            roomPkListBeanList.clear()
            pageNo = 1
            swipeRefreshLayout.isRefreshing = true
            queryFreeRooms()
        }
        // pageNo is still 1 during construction, so the first page always loads as soon as the
        // popup is built.
        if(pageNo == 1){
            swipeRefreshLayout.isRefreshing = true
            queryFreeRooms()
        }

        tvEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                val text = p0?.toString()
                // The search button is hidden only for an empty box; a null Editable leaves it
                // visible.
                if (text != null && text.isEmpty()) {
                    tvSearch.visibility = View.GONE
                } else {
                    tvSearch.visibility = View.VISIBLE
                }
            }

        })

        tvSearch.setOnClickListener {
            // Spaces around the text are trimmed before it is sent as a room id.
            searchRoom(tvEdit.text.toString().trim())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_choose_room
    }

    override fun afterInit(contentView: View?) {

    }

    private fun dealWithPage(isSearch:Boolean){
        // The spinner stops for every outcome, because this runs from onFinish and from a
        // successful search.
        swipeRefreshLayout.isRefreshing = false
        // The footer state is set without a notify; when there are rows, updateData just below
        // refreshes the adapter.
        if(hasMore){
            mAdapter.setLoadStateWithoutNotify(2)
        }else{
            mAdapter.setLoadStateWithoutNotify(3)
        }
        if(roomPkListBeanList.size > 0){
            statusLayout.showContentView()
            mAdapter.updateData(roomPkListBeanList)
        }else{
            // A search with no hit and a room list with no rooms show different empty messages.
            val hintTxt = if(isSearch){
                mContext.getString(R.string.str_no_search_result)
            }else{
                mContext.getString(R.string.str_no_room_yet)
            }
            statusLayout.setEmptyText(hintTxt)
            statusLayout.showEmptyView()
        }

    }

    private fun invitePK(bean:RoomPkListBean){
        // Refuses to invite the host's own room, by comparing the row's room id with RoomManager's
        // current room id.
        if(bean.getRoomId() == RoomManager.getInstance().myRoomId){
            ToastUtils.showAppNotificationToast("You can't invite yourself")
            return
        }
        val roomPkAo = RoomPkAo()
        roomPkAo.userId = getUserId()
        roomPkAo.roomId = RoomManager.getInstance().myRoomId
        roomPkAo.targetRoomId = bean.getRoomId()
        // Duration and mode are taken unchanged from the constructor arguments.
        roomPkAo.fireDuration = pkTime
        roomPkAo.pkMode = pkMode

        RoomPkProxy.invitePk(roomPkAo,object : RetrofitCallback<InvitePkBean>(){
            override fun onError(code: Int, errorMessage: String) {
                super.onError(code, errorMessage)
                // This error code is not shown as a toast; it leads to queryExitPk, which fetches
                // the PK this room is already in. Any other code shows the server's message.
                if(code == 103041068){
                    queryExitPk()
                }else{
                    Toast.makeText(mContext,errorMessage,Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSuccess(invitePkBean: InvitePkBean?) {
                // A null body is ignored and the popup stays open.
                if(invitePkBean != null){
                    dismiss()
                    pkChooseListener?.inviteRoom(invitePkBean)
                }
            }
        })
    }

    /**
     * 主动查询当前的PK信息
     */
    private fun queryExitPk(){
        val roomPkAo = RoomPkAo()
        roomPkAo.roomId = RoomManager.getInstance().myRoomId
        roomPkAo.userId = getUserId()
        RoomPkProxy.queryPkInfo(roomPkAo,object:RetrofitCallback<RoomPkInfoMsg>(){
            // Failures go only to the base callback, so the popup stays open unless PK info
            // arrives.
            override fun onSuccess(roomPkMsg: RoomPkInfoMsg?) {
                if (roomPkMsg != null) {
                    roomPkMsg.startLocalTime = System.currentTimeMillis()//记录开始时的系统本地时间
                    // The info is posted before the popup is dismissed, and the listener's exitPk
                    // is called last.
                    EventBus.getDefault().post(roomPkMsg)
                    dismiss()
                    pkChooseListener?.exitPk()
                }
            }
        })
    }

    /**
     * 查询其他直播间列表
     */
    private fun queryFreeRooms(){
        val roomPkAo = RoomPkAo()
        roomPkAo.userId = getUserId()
        roomPkAo.roomId = RoomManager.getInstance().myRoomId
        // The page cursor is advanced in onSuccess, not here, so a failed request leaves pageNo as
        // it was for the next attempt.
        roomPkAo.pageNo = pageNo
        roomPkAo.pageSize = pageSize
        RoomPkProxy.queryFreeRooms(roomPkAo,object :RetrofitCallback<List<RoomPkListBean>>(){
            override fun onFinish() {
                // Runs dealWithPage for success and failure alike, rendering whatever the list
                // holds at that moment. It passes false so that an empty result reads as no rooms
                // rather than no search hit.
                super.onFinish()
                dealWithPage(false)
            }

            override fun onSuccess(bean: List<RoomPkListBean>?) {
                if(bean != null){
                    // With pageSize 10, a response of 10 rows sets hasMore and moves pageNo from 1
                    // to 2. A response of 7 rows ends paging and leaves pageNo at 1.
                    if(bean.size < pageSize){
                        hasMore = false
                    }else{
                        hasMore = true
                        pageNo++
                    }
                    // Rows are only appended here; emptying the list before page 1 is done by the
                    // refresh listener and by searchRoom.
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

    /**
     * 搜索某一个房间 使用roomId作为搜索命令
     */
    private fun searchRoom(roomId: String?) {
        RoomServiceProxy.searchRoom(
            roomId,
            object : RetrofitCallback<RoomBean?>() {
                override fun onError(code: Int, errorMessage: String) {
                    super.onError(code, errorMessage)
                    // On failure the current list is left as it is and only the message is shown.
                    Toast.makeText(
                        mContext,
                        errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSuccess(roomBean: RoomBean?) {
                    // A search replaces the list with at most one room. Paging is reset and
                    // ended, so load-more appends nothing after it until a refresh.
                    roomPkListBeanList.clear()
                    pageNo = 1
                    hasMore = false
                    if (roomBean != null) {
                        // The found room is copied into a list row with state set to 0, so that it
                        // renders through the same adapter as paged rows.
                        val bean = RoomPkListBean()
                        bean.setCover(roomBean.cover);
                        bean.setOnlineUserNum(roomBean.onlineNumber);
                        bean.setRoomId(roomBean.roomId);
                        bean.setTitle(roomBean.title)
                        bean.setState(0)
                        roomPkListBeanList.add(bean)
                    }
                    dealWithPage(true)
                }
            })
    }

}
