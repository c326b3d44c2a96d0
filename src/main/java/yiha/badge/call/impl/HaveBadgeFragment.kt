/*
 * Paged grid of badges in one category for the user shown by the hosting BadgeActivity, three per
 * row. lazyInit and pull-to-refresh reset pageNo to 1, and the adapter's load-more footer
 * increments it. loadBadges then requests that page with inBag set to 1. Each request remembers
 * its page, so stale answers are ignored and a failed later page rolls pageNo back. Tapping an
 * item either toggles wear state through WearBadgeCallback or opens BadgeDetailDialog, depending
 * on BadgeActivity.isSelf.
 */
package yiha.badge.call.impl

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.badge.BadgeApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.BaseLazyFragment
import com.dallavan.match.common.room.RoomLoadMoreView
import com.dallavan.match.common.user.BusinessAo
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils
import app.network.BaseCallProxy
import app.network.ServiceCache
import app.storage.ClickThrottle
import app.image.DisplayUtils
import yiha.badge.call.R

class HaveBadgeFragment : BaseLazyFragment() {

    companion object {
        /**
         * The category travels in the arguments under badge_type and is read back in afterInject.
         */
        fun newInstance(badgeType: Int) = HaveBadgeFragment().apply {
            arguments = android.os.Bundle().apply { putInt("badge_type", badgeType) }
        }
    }

    private val swipeRefreshLayout by lazy { mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh) }
    private val honorRecyclerView by lazy { mRootView.findViewById<RecyclerView>(R.id.honor_badge_rv) }

    val adapter = BadgeListAdapter()
    private val dataList = ArrayList<BadgeListBean>()
    /**
     * pageNo is the page that the current or next request asks for, and refresh, load-more and the
     * callback's rollback all share it.
     */
    private var pageNo = 1
    private var pageSize = 20
    private var category: Int? = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_honor_badge
    }

    override fun afterInject(contentView: View?) {
        super.afterInject(contentView)
        // Without an arguments bundle, category becomes null rather than 0 and is sent that way.
        category = arguments?.getInt("badge_type", 0)

        swipeRefreshLayout.setOnRefreshListener {
            pageNo = 1
            loadBadges()
        }
        honorRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        honorRecyclerView.adapter = adapter
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            onBadgeClick(position)
        }
        adapter.bindToRecyclerView(honorRecyclerView)
        adapter.setEmptyView(R.layout.badge_empty)
        adapter.setLoadMoreView(RoomLoadMoreView())
        adapter.setOnLoadMoreListener({
            pageNo++
            loadBadges()
        }, honorRecyclerView)
    }

    private fun onBadgeClick(position: Int) {
        if (ClickThrottle.throttleCheck()) {
            return
        }
        val badgeBean = adapter.data[position] ?: return
        // The hosting context must be a BadgeActivity, or this cast throws.
        val badgeActivity = mContext as BadgeActivity
        // On the user's own badge page, a tap requests a wear-state change. On another user's
        // page, it opens the detail dialog.
        if (badgeActivity.isSelf) {
            val dto = BadgeAo()
            dto.groupId = badgeBean.groupId
            dto.userId = SessionAndViewUtils.getUserId()
            // The requested state is the opposite of the current one: a worn badge sends 0 and an
            // unworn one sends 1.
            dto.state = if (badgeBean.isWear()) 0 else 1
            val businessAo = BusinessAo<BadgeAo>()
            dto.lang = DisplayUtils.getLanguage()
            businessAo.business = dto
            BaseCallProxy.RequestBuilder.of(
                ServiceCache.getService(BadgeApi::class.java).changeWearState(businessAo),
                WearBadgeCallback(badgeBean, this, position)
            ).execute()
        } else {
            BadgeDetailDialog(mContext, badgeBean, badgeActivity.isSelf, badgeActivity.targetUserId!!).show()
        }
    }

    fun loadBadges() {
        if (pageNo == 1) {
            swipeRefreshLayout.isRefreshing = true
        }

        val ao = BadgeAo()
        ao.userId = SessionAndViewUtils.getUserId()
        ao.targetAppId = (mContext as BadgeActivity).targetAppId
        ao.targetUserId = (mContext as BadgeActivity).targetUserId
        ao.category = category
        ao.inBag = 1
        ao.pageNo = pageNo
        ao.pageSize = pageSize
        // Captured so the callback can tell whether pageNo moved while the call was in flight. For
        // example, a refresh during a page 3 request sets pageNo to 1 while requestPage stays 3.
        val requestPage = pageNo

        val call = object : RetrofitCallback<List<BadgeListBean>>() {
            // Set by onSuccess even for a stale answer, so onFinish only rolls back a page that
            // got no successful answer.
            private var succeeded = false

            override fun onFinish() {
                super.onFinish()
                swipeRefreshLayout.isRefreshing = false
                // A failed later page is asked for again from the footer.
                if (!succeeded && requestPage > 1 && requestPage == pageNo) {
                    // Example: page 2 fails, pageNo drops back to 1, and the next load-more
                    // increments it to 2 again.
                    pageNo--
                    adapter.loadMoreFail()
                }
            }

            override fun onSuccess(rsp: List<BadgeListBean>?) {
                succeeded = true
                // An answer for a page no longer wanted (a refresh came after it) is dropped.
                if (requestPage != pageNo) {
                    return
                }
                // The page requested is kept with the call, and page 1 clears old items so a
                // refresh does not duplicate them.
                if (requestPage == 1) {
                    dataList.clear()
                }
                rsp?.let { dataList.addAll(it) }

                // The whole accumulated list is handed over each time, together with whether the
                // page belongs to the viewer.
                adapter.setNewData(dataList,(mContext as BadgeActivity).isSelf)
                adapter.loadMoreComplete()
                // An empty or null page marks the end of the list, so the footer stops asking for
                // more.
                if (rsp.isNullOrEmpty()) {
                    adapter.loadMoreEnd(true)
                }
            }
        }
        val baseParam = BusinessAo<BadgeAo>()
        ao.lang = DisplayUtils.getLanguage()
        baseParam.business = ao
        val badgeService = ServiceCache.getService(BadgeApi::class.java)
        BaseCallProxy.RequestBuilder.of(badgeService.queryBadgeList(baseParam), call).execute()
    }

    override fun lazyInit(view: View?) {
        pageNo = 1
        loadBadges()
    }

}
