/*
 * Shows a paged three-column grid of badges for one category, which is read from the "badge_type"
 * argument that newInstance writes. afterInject reads that category and wires pull-to-refresh,
 * item clicks and the load-more footer, then lazyInit fetches page 1. Every fetch goes through
 * loadBadges, which builds a BadgeAo from the host BadgeActivity's target ids and posts it through
 * BadgeApi. The callback appends results to badgeList and clears the list first for page 1. pageNo
 * is shared state: refresh resets it to 1, load-more increments it before the request, and a
 * failed later page decrements it again.
 */
package yiha.badge.call.impl

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.badge.BadgeApi
import com.dallavan.match.common.room.BaseLazyFragment
import com.dallavan.match.common.room.RoomLoadMoreView
import com.dallavan.match.common.user.BusinessAo
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils
import app.network.BaseCallProxy.RequestBuilder
import app.network.ServiceCache
import app.image.DisplayUtils
import yiha.badge.call.R

class AllBadgeFragment : BaseLazyFragment() {

    /**
     * Lazy, so the lookup runs only after mRootView exists.
     */
    val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    }

    val honorRv: RecyclerView by lazy {
        mRootView.findViewById<RecyclerView>(R.id.honor_badge_rv)
    }

    val adapter : BadgeListAdapter = BadgeListAdapter()

    /**
     * Collects every page loaded since the last page-1 request. The whole list is handed back to
     * the adapter on each success.
     */
    val badgeList: ArrayList<BadgeListBean> = ArrayList()

    /**
     * One-based page index. Each request sends its current value.
     */
    var pageNo = 1
    var pageSize = 20
    /**
     * Nullable because afterInject assigns it through arguments?., which gives null when the
     * fragment has no arguments and 0 when the key is missing.
     */
    var badgeType : Int? = 0



    companion object {
        fun newInstance(badgeType: Int) = AllBadgeFragment().apply {
            arguments = android.os.Bundle().apply { putInt("badge_type", badgeType) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_honor_badge
    }


    override fun lazyInit(rootView: View?) {
        pageNo = 1
        loadBadges()
    }


    override fun afterInject(root: View?) {
        super.afterInject(root)

        // Must run before lazyInit's first loadBadges, because the request reads the category from
        // this field.
        badgeType = arguments?.getInt("badge_type",0)
        swipeRefreshLayout.setOnRefreshListener {
            pageNo = 1
            loadBadges()
        }
        honorRv.layoutManager = GridLayoutManager(mContext, 3)
        honorRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // A null item is ignored.
            val data = adapter.data[position]
            if (data != null) {
                // The fragment must be hosted by a BadgeActivity, or this cast throws;
                // targetUserId!! also throws when that activity has no target user.
                val badgeActivity = mContext as BadgeActivity
                BadgeDetailDialog(mContext, data, badgeActivity.isSelf, badgeActivity.targetUserId!!).show()
            }
        }
        adapter.bindToRecyclerView(honorRv)
        adapter.setEmptyView(R.layout.badge_empty)
        adapter.setLoadMoreView(RoomLoadMoreView())
        adapter.setOnLoadMoreListener({
            // For example, with pages 1 and 2 loaded, reaching the footer sets pageNo to 3 and
            // requests it. If that request fails, onFinish sets pageNo back to 2.
            pageNo++
            loadBadges()
        }, honorRv)
    }


    fun loadBadges(){
        // The refresh spinner shows only for first-page loads, while later pages rely on the
        // load-more footer.
        if(pageNo == 1){
            swipeRefreshLayout.isRefreshing = true
        }

        val badgeAo = BadgeAo()
        badgeAo.userId = SessionAndViewUtils.getUserId()
        val badgeActivity = mContext as BadgeActivity
        badgeAo.targetAppId = badgeActivity.targetAppId
        badgeAo.targetUserId = (mContext as BadgeActivity).targetUserId
        badgeAo.category = badgeType
        badgeAo.pageNo = pageNo
        badgeAo.pageSize = pageSize
        val callback : RetrofitCallback<List<BadgeListBean>> = object : RetrofitCallback<List<BadgeListBean>>(){
            // Records whether onSuccess ran for this request, so onFinish can tell success from
            // failure. Each loadBadges builds a new callback, so the flag never carries over
            // between requests.
            private var succeeded = false

            override fun onSuccess(badges: List<BadgeListBean>?) {
                succeeded = true
                if(pageNo == 1){
                   badgeList.clear()
                }
                if(badges != null) {
                    badgeList.addAll(badges)
                }
                // Passes the whole accumulated list rather than only the new page.
                adapter.setNewData(badgeList, (mContext as BadgeActivity).isSelf)
                adapter.loadMoreComplete()
                // An empty page means there is nothing more to load
                if(badges == null || badges.isEmpty()){
                    adapter.loadMoreEnd(true)
                }
            }

            override fun onFinish() {
                super.onFinish()
                swipeRefreshLayout.isRefreshing = false
                // A failed later page is asked for again from the footer.
                if (!succeeded && pageNo > 1) {
                    pageNo--
                    adapter.loadMoreFail()
                }

            }

        }
        val body =BusinessAo<BadgeAo>()
        // The language is set on badgeAo before it is wrapped as the body's business payload.
        badgeAo.lang = DisplayUtils.getLanguage()
        body.business= badgeAo
        val badgeService: BadgeApi = ServiceCache.getService(BadgeApi::class.java)
        val queryBadgeList = badgeService.queryBadgeList(body)
        RequestBuilder.of(queryBadgeList, callback).execute()

    }

}
