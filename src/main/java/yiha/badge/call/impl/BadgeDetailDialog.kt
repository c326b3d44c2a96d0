/*
 * Shows a badge group's items in a swipeable pager, with each item's name, description and
 * ownership state, after fetching that group's details for one user. afterInject wires the pager
 * and its page listener, then sends the request. Its onSuccess stores the result in detail, sets
 * up the go button, inflates one page per item, selects a page and binds it. bindItem serves both
 * that first bind and every later page selection. It also owns countDownTimer: it cancels any old
 * timer before making a new one, and the dismiss listener cancels and clears it.
 */
package yiha.badge.call.impl

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dallavan.match.common.user.BusinessAo
import com.dallavan.match.common.widget.RtlViewPager
import com.dallavan.service.match.Yiha_Service
import com.vidstatus.mobile.common.service.RetrofitCallback
import dialog.BaseDialog
import locator.ServiceLocator
import kotlinx.coroutines.show
import kotlinx.coroutines.hide
import kotlinx.coroutines.makeInvisible
import app.badge.BadgeApi
import app.image.DisplayUtils
import app.image.ImageLoader
import app.network.BaseCallProxy
import app.network.ServiceCache.getService
import yiha.badge.call.R

class BadgeDetailDialog(
    context: Context,
    private val badgeList: BadgeListBean,
    private val countdownMode: Boolean,
    private val userId: String
) : BaseDialog(context) {

    companion object {
        /**
         * Page selected when no item is owned; it is also used when the list is null or empty.
         */
        private const val DEFAULT_POSITION = 0

        /**
         * Shows the item's name and, in countdown mode, its description and
         * whether it is permanent, counting down or expired.
         */
        fun bindItem(dialog: BadgeDetailDialog, item: BadgeDetailsItemBean?) {
            if (item == null) {
                return
            }
            dialog.tvTitle.text = item.name
            // Outside countdown mode only the title shows.
            if (!dialog.countdownMode) {
                dialog.tvDesc.hide()
                dialog.tvState.hide()
                return
            }
            dialog.tvDesc.text = item.desc
            // The state stays invisible, keeping its space, unless one of the two cases below
            // shows it. A non-owned item whose restMills is not -1 therefore shows no state.
            dialog.tvState.makeInvisible()
            // Cancelled even when the new item needs no timer, so a timer from an earlier page
            // never keeps running.
            dialog.countDownTimer?.cancel()
            if (item.inBag == true) {
                dialog.tvState.show()
                // An owned item with no remaining time counts as permanent; a null inBag counts as
                // not owned.
                if (item.restMills == null) {
                    dialog.tvState.text = dialog.mContext.getString(R.string.str_permanent)
                    dialog.tvState.setTextColor(Color.parseColor("#AFB9C3"))
                } else {
                    dialog.countDownTimer?.cancel()
                    // time left, minus what has passed since the item was loaded
                    val restMills = item.restMills - (System.currentTimeMillis() - item.curTime)
                    val cdTimer = BadgeCountdownTimer(restMills, dialog)
                    dialog.countDownTimer = cdTimer
                    // The timer starts only while the dialog is showing; otherwise it is just
                    // stored in countDownTimer.
                    if (dialog.isShowing) {
                        cdTimer.start()
                    }
                }
            }
            // Only a non-owned item whose restMills is exactly -1 shows the expired text, in its
            // own color.
            if (item.inBag == false && item.restMills == -1L) {
                dialog.tvState.show()
                dialog.tvState.text = dialog.mContext.getString(R.string.str_expired)
                dialog.tvState.setTextColor(Color.parseColor("#FFD200"))
            }
        }

    }

    /**
     * Each view is found by id on its first use and then cached.
     */
    private val mViewPager by lazy { findViewById<RtlViewPager>(R.id.badge_viewpager) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.badge_detail_title) }
    private val tvDesc by lazy { findViewById<TextView>(R.id.badge_detail_desc) }
    val tvState by lazy { findViewById<TextView>(R.id.badge_state) }
    private val tvGo by lazy { findViewById<TextView>(R.id.badge_go) }


    /**
     * Pages built from the latest response; they are cleared and refilled on each success, then
     * handed to the adapter.
     */
    private val itemViews = ArrayList<View>()
    private val adapter = BadgePagerAdapter()
    override fun getDialogWidth(): Int = WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.dialog_badge_detail
    /**
     * Stays null until a response arrives, so page selections before that bind nothing.
     */
    var detail: BadgeDetailBean? = null
    var countDownTimer: BadgeCountdownTimer? = null
    override fun afterInject() {
        setOnDismissListener {
            // The countdown stops with the dialog, and the dialog no longer holds the timer.
            countDownTimer?.cancel()
            countDownTimer = null
        }
        mViewPager.adapter = adapter
        // Space between pages, 20 dp converted to pixels.
        mViewPager.pageMargin = DisplayUtils.dp(20)

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // The position indexes detail.items directly, because the pages were built from those
            // items in the same order.
            override fun onPageSelected(position: Int) {
                detail?.items?.let {
                    val item = it[position]
                    bindItem(this@BadgeDetailDialog, item)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        mViewPager.validateDatasetObserver()

        // The request carries the list entry's group, the user and, as set below, the display
        // language.
        val queryOptions = BadgeAo()
        queryOptions.groupId = badgeList.groupId
        queryOptions.userId = userId
        val callback = object : RetrofitCallback<BadgeDetailBean>() {
            // Only a success with non-null data changes the dialog; null data leaves it as first
            // inflated.
            override fun onSuccess(data: BadgeDetailBean?) {
                if (data != null) {
                    detail = data
                    if (data.jumpUrl.isNullOrEmpty()) {
                        tvGo.hide()
                    } else {
                        tvGo.show()
                        // Any jumpState other than 0, null included, shows the ended text and
                        // background and sets no click listener.
                        if (data.jumpState != 0) {
                            tvGo.text = mContext.getString(R.string.str_the_event_has_ended)
                            tvGo.setBackgroundResource(R.drawable.shape_22r_bdbdbd)
                        } else {
                            tvGo.text = mContext.getString(R.string.str_go_to_get)
                            tvGo.setBackgroundResource(R.drawable.theme_button_bg_30)
                            // Opens the jump URL in a web view with the NO_TITLE option, then
                            // closes the dialog.
                            tvGo.setOnClickListener {
                                val position = 0
                                ServiceLocator.getService(Yiha_Service::class.java)
                                    .startNormalWebviewAndParam(
                                        mContext, data.jumpUrl,
                                        "NO_TITLE"
                                    )
                                dismiss()
                            }
                        }
                    }
                    val items = data.items
                    // the last owned item is selected first
                    var index = DEFAULT_POSITION
                    itemViews.clear()
                    items?.forEachIndexed { idx, detail ->
                        val view = LayoutInflater.from(mContext).inflate(R.layout.badge_detail_item, null)
                        ImageLoader.loadPicPlaceholder(view.findViewById(R.id.badge_detail_image), detail.imgUrl)
                        if (detail.inBag == true) {
                            view.setBackgroundResource(R.drawable.badge_have)
                        } else {
                            view.setBackgroundResource(R.drawable.badge_no_have)
                        }
                        itemViews.add(view)
                        if (detail.inBag == true) {
                            index = idx
                        }
                        // Load time that bindItem later subtracts from, so the countdown counts
                        // the time spent before the page is shown.
                        detail.curTime = System.currentTimeMillis()
                    }
                    adapter.setAll(itemViews)
                    mViewPager.currentItem = index
                    // getOrNull makes a null or empty list bind nothing instead of failing.
                    bindItem(this@BadgeDetailDialog, items?.getOrNull(index))
                }
            }
        }
        // The query is wrapped in BusinessAo before going out through BadgeApi.
        val business = BusinessAo<BadgeAo>()
        queryOptions.lang = DisplayUtils.getLanguage()
        business.business = queryOptions
        val badgeService = getService(BadgeApi::class.java)
        val querySysConfig = badgeService.queryBadgeDetailInfo(business)
        // Runs the call, with results delivered to the callback above.
        BaseCallProxy
            .RequestBuilder.of(querySysConfig, callback)
            .execute()
    }

}
