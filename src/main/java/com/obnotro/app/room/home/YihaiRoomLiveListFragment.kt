/*
 * Shows live rooms in a two-column grid, with swipe-to-refresh and paged load-more. refreshData
 * fetches page 1 and replaces the adapter data, and loadMore appends later pages. Both build their
 * request through getMemberAo and pass the results through realList, which drops rooms already
 * listed in roomIds and rooms whose id is in the stored report lists. When a filtered query comes
 * back empty, loadFilterData is cleared and page 1 is fetched again without the filter. The
 * fragment listens on EventBus while its view exists, so it can remove reported rooms, and a
 * filter change made while it is not resumed is put off until onResume.
 */
package com.obnotro.app.room.home

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.BaseLazyFragment
import com.dallavan.match.common.room.RoomLoadMoreView
import com.dallavan.match.common.room.SimpleCallback
import com.dallavan.match.common.user.UserGlobals
import com.dallavan.service.data.EventBusBaseData
import com.dallavan.service.room.RoomService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.app.room.R
import com.obnotro.app.room.filter.IFilterManager
import com.obnotro.app.room.home.model.Room_HomeModel
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.Ao.MemberAo
import com.obnotro.app.room.room.data.RoomBean
import com.vidstatus.mobile.common.service.RetrofitCallback
import app.logproducer.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.SessionAndViewUtils
import org.greenrobot.eventbus.ThreadMode
import app.image.DisplayUtils
import locator.ServiceLocator
import app.storage.ClickThrottle
import app.storage.RoomGuideStore
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class YihaiRoomLiveListFragment : BaseLazyFragment(), BaseQuickAdapter.OnItemClickListener {

    private var rv: RecyclerView? = null
    private var srf: SwipeRefreshLayout? = null
    var viewEmpty: View? = null
    private val mAdapter:YihaRoomLiveListAdapter by lazy { YihaRoomLiveListAdapter() }
    /**
     * Decides whether getMemberAo copies the current filter into the request. refreshData sets it
     * when a filter exists, and it is cleared once filtered results come back empty.
     */
    private var loadFilterData = false
    /**
     * Holds the host activity only when it implements SimpleCallback. It gets onComplete when the
     * at-top state flips and on every resume.
     */
    private var mHomeRefreshImp: SimpleCallback? =null

    /**
     * The page of the most recent request. The load-more listener increments it before loading,
     * and loadMore's failure path rolls it back.
     */
    var pageNo = 1
    override fun getLayoutId(): Int {
        return R.layout.room_fragment_live_list
    }

    /**
     * Set by onFilter while the fragment is not resumed, then used and cleared once in onResume.
     */
    private var needRefreshData = false


    /**
     * A FilterBeanAo is always attached, but its fields are filled only when loadFilterData is
     * true. Each field may still be null through the safe calls.
     */
    private fun getMemberAo(page: Int): MemberAo {
        val memberAo = MemberAo()
        memberAo.pageNo = page
        memberAo.pageSize = pageSize
        memberAo.userId = SessionAndViewUtils.getUserId()

        if (!UserGlobals.auditPassed) {
            memberAo.queryFlag = 8
        } else {
            memberAo.queryFlag = 6
        }
        val filter = MemberAo.FilterBeanAo()
        if (loadFilterData) {
            val curFilterBean =
                IFilterManager.instance.getCurFilterBean(2)
            filter.lang = curFilterBean?.languageBean?.code
            filter.countryCode = curFilterBean?.countryBean?.code
            filter.group = curFilterBean?.groupBean?.group
        }
        memberAo.filter = filter
        return memberAo
    }

    /**
     * Ids accepted so far across all loaded pages. A successful refresh clears it, and onItemClick
     * hands it to RoomService.
     */
    private val roomIds: MutableList<String> = mutableListOf()

    /**
     * Reads and parses both stored JSON lists on every call, so realList and getPostEvent re-read
     * the store for each room. A list that is missing or parses to null counts as empty.
     */
    private fun isReportPerson(id: String): Boolean {
        val reportVsIdListJson = RoomGuideStore.getString(
            AppContextHolder.context,
            "reportVsIdList",
            ""
        )
        val reportUserIdJson = RoomGuideStore.getString(
            AppContextHolder.context,
            "reportUserIdList",
            ""
        )
        val gson = Gson()
        val type = object : TypeToken<List<String?>?>() {}.type
        var reportVsId: List<String>? = gson.fromJson(reportVsIdListJson, type)
        if (reportVsId == null) reportVsId = java.util.ArrayList<String>()
        var reportUserId: List<String>? = gson.fromJson(reportUserIdJson, type)
        if (reportUserId == null) reportUserId = java.util.ArrayList<String>()
        return reportVsId.contains(id) || reportUserId.contains(id)
    }

    val pageSize = 20

    /**
     * Null input gives an empty list. Example: roomIds is {a}, the input is [a, b, b, c] and c is
     * reported, so the result is [b] and roomIds becomes {a, b}.
     */
    private fun realList(all:List<RoomBean>?):List<RoomBean>{
        val roomBeanList: MutableList<RoomBean> = ArrayList()
        if (all != null) {
            for (item in all) {
                if (!roomIds.contains(item.roomId) && !isReportPerson(item.roomId!!)) {
                    //剔除重复和被屏蔽的人
                    roomIds.add(item.roomId)
                    roomBeanList.add(item)
                }
            }
        }
        return roomBeanList
    }


    /**
     * With no network it only stops the spinner and sends no request.
     */
    private fun refreshData() {
        if (!AppHelpers.isNetworkConnected(mContext)){
            srf?.isRefreshing = false
            return
        }
        srf?.isRefreshing = true
        pageNo = 1
        loadFilterData = IFilterManager.instance.getCurFilterBean(2) != null
        Room_HomeModel.queryRoomList(
            0,
            getMemberAo(pageNo),
            object :
                RetrofitCallback<CopyOnWriteArrayList<RoomBean>>() {
                override fun onFinish() {
                    super.onFinish()
                    srf?.isRefreshing = false
                }

                override fun onSuccess(data: CopyOnWriteArrayList<RoomBean>?) {
                    // Cleared before filtering so that page-1 rooms are not dropped as duplicates
                    // of the list being replaced.
                    roomIds.clear()
                    mAdapter.setNewData(realList(data))
                    // The list can be empty here even when the server returned rooms, because
                    // realList removes reported ones. The retry goes through loadMore, so
                    // unfiltered page 1 is appended to the empty adapter.
                    if (mAdapter.data.isEmpty() && loadFilterData) {
                        loadFilterData = false
                        pageNo = 1
                        loadMore(pageNo)
                    }
                }
            })
    }

    override fun lazyInit(view: View) {
        viewEmpty = mRootView.findViewById(R.id.view_empty)
        rv = mRootView.findViewById(R.id.rv)
        srf = mRootView.findViewById(R.id.srf)
        val a1: Int = DisplayUtils.dpToPx(mContext, 3)
        rv?.run {
            layoutManager = GridLayoutManager(mContext, 2)
            // Adds 3dp to the left and right of every cell, which gives 6dp between the two
            // columns and 3dp at each edge.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = a1
                    outRect.right = a1
                }
            })
            mAdapter.setEmptyView(R.layout.a_status_empty,this)
            adapter = mAdapter
            mAdapter.onItemClickListener = this@YihaiRoomLiveListFragment
        }

        srf?.setColorSchemeColors(Color.parseColor("#D35AFF"))
        srf?.setOnRefreshListener { refreshData() }
        mAdapter.setLoadMoreView(RoomLoadMoreView())
        // Pre-increments, so a load-more after page 1 requests page 2. loadMore restores pageNo if
        // the request fails.
        mAdapter.setOnLoadMoreListener({ loadMore(++pageNo) }, rv)
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // isTop keeps the last known state, so the activity is notified only when that
                // state changes, not on every scroll-state event.
                if (isTop != SessionAndViewUtils.isScrolledToTop(rv?.layoutManager)) {
                    isTop = !isTop
                    if (mHomeRefreshImp!=null)mHomeRefreshImp?.onComplete()
                }
            }
        })
        //判断是否存在activity，且该activity是监听方法
        //判断是否存在activity，且该activity是Fragment的监听方法
        if (activity != null && activity is SimpleCallback) {
            mHomeRefreshImp = activity as SimpleCallback?
        }
        refreshData()
    }

    /**
     * Starts true because a freshly shown list is at its top.
     */
    var isTop = true

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Handles only the report event. It iterates over a copy, so removing items from adapter.data
     * does not break the loop, and then redraws the whole list. Removed ids stay in roomIds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPostEvent(eventBusBaseData: EventBusBaseData) {
        if (TextUtils.equals(eventBusBaseData.KEY, EventBusBaseData.ReprotEvent)) {
            val adapter = mAdapter
            val itemList = adapter.data
            for (roomBean in itemList.toList()) {
                val id = roomBean.roomId
                if (isReportPerson(id)) {
                    mAdapter.data.remove(roomBean)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * When not resumed, it flags a refresh only if isLoaded is true, so a fragment that was never
     * loaded does no extra refresh on resume.
     */
    fun onFilter() {
        if (isResumed) {
            refreshData()
        } else {
            needRefreshData = isLoaded
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (ClickThrottle.isRapidRepeat()) {
            return
        }
        // Guards against a position that no longer exists after report pruning shrank the data.
        if (mAdapter.data.size <= position) {
            return
        }
        val room = mAdapter.data[position] as RoomBean
        RoomManager.getInstance().setEnterRoomFromPos(2)
        RoomManager.getInstance().enterRoom(activity,room)
        // Passes every id loaded so far, including rooms later removed by getPostEvent.
        ServiceLocator.service(RoomService::class.java).setListRoomIds(roomIds)
    }

    /**
     * 已在顶部时刷新，否则滚动回顶部
     */
    override fun onRefresh() {
        super.onRefresh()
        if (srf == null) {
            return
        }
        if (SessionAndViewUtils.isScrolledToTop(rv?.layoutManager)) {
            refreshData()
        } else {
            rv?.smoothScrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the activity on every resume, not only when isTop changes.
        mHomeRefreshImp?.onComplete()
        if (needRefreshData) {
            refreshData()
            needRefreshData = false
        }
    }

    /**
     * succeeded lets onFinish tell a failed request apart: if onSuccess has not run by then, the
     * load counts as failed.
     */
    private fun loadMore(page: Int) {
        Room_HomeModel.queryRoomList(
            0, getMemberAo(page),
            object :
                RetrofitCallback<CopyOnWriteArrayList<RoomBean>>() {
                private var succeeded = false

                override fun onFinish() {
                    super.onFinish()
                    if (!succeeded) {
                        // Example: a load for page 3 fails, so pageNo goes back to 2 and the next
                        // load-more asks for page 3 again.
                        pageNo = page - 1
                        mAdapter.loadMoreFail()
                    }
                }

                override fun onSuccess(data: CopyOnWriteArrayList<RoomBean>?) {
                    succeeded = true
                    // An empty page with the filter on restarts at page 1 without the filter and
                    // keeps load-more enabled. With the filter off it means no more data, so
                    // load-more is disabled.
                    if (data != null && data.isEmpty()) {
                        if (loadFilterData) {
                            loadFilterData = false
                            mAdapter.setEnableLoadMore(true)
                            pageNo = 1
                            loadMore(pageNo)
                        } else {
                            mAdapter.setEnableLoadMore(false)
                        }
                    } else {
                        // Null data also ends up here, and realList turns it into nothing to add.
                        // Load-more stays enabled even when pruning leaves zero new rooms.
                        mAdapter.addData(realList(data))
                        mAdapter.setEnableLoadMore(true)
                    }
                    mAdapter.loadMoreComplete()
                }
            })
    }
}
