/*
 * Drives a draggable wish-gift widget in a room: the constructor queries the anchor's wish gifts,
 * the first successful response inflates the view stub, and a Handler then cycles the displayed
 * gift every 5 seconds by reposting this Runnable. The giftList field is the shared state: query
 * responses and updateGift replace it, updateData starts or stops the loop based on it, and
 * setGift reads it with showIndex to pick the next gift. A tap without a drag re-queries with type
 * 1, which also opens ToadyWishGiftDialog, and updateGift passes later gift changes on to that
 * dialog.
 */
package com.obnotro.app.room.gift.wish

import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.concurrent.futures.CurrentRoom
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.dallavan.match.common.room.WishGiftBean
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.Ao.GetAnchorRoleAo
import com.obnotro.app.room.room.data.RoomModel
import com.vidstatus.mobile.common.service.RetrofitCallback
import app.logproducer.AppContextHolder
import app.image.DisplayUtils
import app.image.ImageLoader
import app.storage.RoomGuideStore
import kotlinx.coroutines.SessionAndViewUtils
import kotlin.math.abs

/**
 * Implements Runnable so the same instance is both posted on loopHandler and removed by
 * removeCallbacks(this) in destroySource.
 */
class WishGiftHelper(
    val activity: FragmentActivity?,
    private val vsWishStub: ViewStub,
    val rootView: View
) : Runnable {

    /**
     * showIndex is the gift setGift shows next; currentIndex is the one shown now, which
     * updateGift uses to refresh the counter.
     */
    var showIndex: Int = 0
    var currentIndex: Int = 0
    var giftList: MutableList<WishGiftBean>? = null
    var viewClose: View? = null
    var todayDialog: ToadyWishGiftDialog? = null

    // wish gift
    var loopHandler = Handler()
    var llRoot: ConstraintLayout? = null
    var llWishNum: LinearLayout? = null
    var ivWishGift: ImageView? = null
    var tvSend: TextView? = null//幸运礼物赠送数量
    var tvAll: TextView? = null//要赠送数量
    var tvHelper: TextView? = null//点击助力

    /**
     * The query runs with type 0 here, so the widget loads without opening the dialog, and no view
     * exists until the response arrives.
     */
    init {
        queryWishGiftAndSupport(0)
    }

    private fun initView(bean: WishGiftAndSupportBean?) {
        // A null tvSend marks the stub as not yet inflated, so the views are looked up and
        // listeners set only on the first call; later calls only refresh data.
        if (null == tvSend) {
            SessionAndViewUtils.show(vsWishStub)
            llWishNum = rootView.findViewById(R.id.ll_wish_num)
            llRoot = rootView.findViewById(R.id.ll_wish_root)
            llRoot?.setOnTouchListener(MyOnTouchListener())
            ivWishGift = rootView.findViewById(R.id.iv_wish_gift)
            tvSend = rootView.findViewById(R.id.tv_send)
            tvAll = rootView.findViewById(R.id.tv_all)
            tvHelper = rootView.findViewById(R.id.tv_help_me)
            viewClose = rootView.findViewById(R.id.iv_close_wish)
            // Closing records today's date under "CloseTodayHelper" in RoomGuideStore and hides
            // the root.
            viewClose?.setOnClickListener {
                RoomGuideStore.putStringApp(
                    "CloseTodayHelper",
                    SessionAndViewUtils.getTodayString()
                )
                llRoot?.visibility = View.GONE
            }
        }

        // A null bean yields a null giftList, which updateData treats as empty and hides the
        // widget.
        giftList = bean?.giftList
        updateData()
    }

    /**
     * Lets the user drag the widget within the screen, and treats a gesture with no accepted move
     * as a click.
     */
    inner class MyOnTouchListener : View.OnTouchListener {
        private var startX = 0f
        private var startY = 0f
        private var curX: Float = 0f
        private var curY: Float = 0f
        private var tranX = 0f
        private var tranY = 0f
        var hasMove = false
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val p = view.parent as ViewGroup
                    // Keeps the parent from intercepting while the finger is down, so it cannot
                    // take over the drag; ACTION_UP releases this.
                    p.requestDisallowInterceptTouchEvent(true)
                    startX = event.rawX
                    startY = event.rawY
                    //获取当前的偏移值
                    tranX = view.translationX
                    tranY = view.translationY
                }
                MotionEvent.ACTION_MOVE -> {
                    curX = event.rawX
                    curY = event.rawY
                    if (abs(curX - startX) > 0 || abs(curY - startY) > 0) {
                        // The new translation is the offset at touch-down plus the finger's
                        // travel; e.g. tranX 20, startX 100, curX 130 gives x = 50.
                        var x: Float = tranX + curX - startX
                        var y: Float = tranY + curY - startY
                        //左右上下都在屏幕宽高内才移动
                        if (view.left + x > 0 && view.right + x < DisplayUtils.getScreenWidth(AppContextHolder.context)
                            && view.top + y > 0 && view.bottom + y < DisplayUtils.getScreenHeight(AppContextHolder.context)
                        ) {
                            // Applied only when the moved bounds stay inside the screen; a
                            // rejected move leaves hasMove unchanged, so a drag held against an
                            // edge still counts as a click on release.
                            view.translationX = x
                            view.translationY = y
                            hasMove = true
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    val p = view.parent as ViewGroup
                    p.requestDisallowInterceptTouchEvent(false)
                    if (!hasMove) {
                        rootClick()
                    }
                    // Reset so the next gesture starts as a possible click.
                    hasMove = false
                }
            }
            // Consuming every event keeps the MOVE and UP events coming to this listener.
            return true
        }
    }

    /**
     * Type 0 only refreshes the widget; type 1 also opens the dialog with the same response. No
     * request is sent when the current room lacks an anchor app id or user id.
     */
    fun queryWishGiftAndSupport(type: Int) {
        val getWishGiftAo = GetAnchorRoleAo()
        getWishGiftAo.anchorAppId = CurrentRoom.get().appId
        getWishGiftAo.anchorUserId = CurrentRoom.get().userId
        getWishGiftAo.userId = SessionAndViewUtils.getUserId()
        if (TextUtils.isEmpty(getWishGiftAo.anchorAppId) || TextUtils.isEmpty(getWishGiftAo.anchorUserId)) {
            return
        }
        RoomModel.getInstance()
            .queryWishGiftAndSupport(getWishGiftAo, object :
                RetrofitCallback<WishGiftAndSupportBean>() {
                override fun onSuccess(bean: WishGiftAndSupportBean?) {
                    // The response is dropped once the activity is finishing or destroyed, since
                    // initView and the dialog both need it alive.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    initView(bean)
                    if (type == 1) {
                        todayDialog = ToadyWishGiftDialog.newInstance(bean)
                        todayDialog?.show(activity.supportFragmentManager, "ToadyWishGiftDialog")
                    }
                }
            })
    }

    fun rootClick() {
        // Taps do nothing while there are no gifts or no activity.
        if (giftList.isNullOrEmpty()) return
        activity?.let {
            queryWishGiftAndSupport(1)

        }
    }

    /**
     * Each run shows one gift and reposts itself after 5000 ms; once giftList is null the chain
     * ends.
     */
    override fun run() {
        if (giftList != null) {
            setGift()
            loopHandler.postDelayed(this, 5000)
        }
    }

    fun setGift() {
        // An empty list cancels pending runs but leaves the views as they are.
        if ((giftList?.size ?: 0) == 0) {
            destroySource()
        } else {
            // Resets the index in case the list shrank after it was advanced.
            if (showIndex >= (giftList?.size ?: 0)) showIndex = 0
            val send = giftList?.get(showIndex)?.send ?: 0
            val num = giftList?.get(showIndex)?.num ?: 0
            // The shown count is capped at the target: send 7 with num 5 shows "5+", send 3 shows
            // "3", then tvAll shows "/5".
            if (send > num) {
                tvSend?.text =
                    (giftList?.get(showIndex)?.num ?: 0).toString() + "+"
            } else {

                tvSend?.text = (giftList?.get(showIndex)?.send ?: 0).toString()
            }
            tvAll?.text = "/" + giftList?.get(showIndex)?.num
            ImageLoader.loadImage(ivWishGift, giftList?.get(showIndex)?.url)
            // currentIndex keeps the shown gift while showIndex moves on and wraps to 0; with 3
            // gifts the order is 0, 1, 2, 0.
            currentIndex = showIndex
            showIndex++
            if (showIndex >= (giftList?.size ?: 0)) {
                showIndex = 0
            }
        }
    }

    /**
     * 更新礼物时，自动启动轮询，控制礼物展示下标
     */
    fun updateData() {
        // A null or empty list cancels the loop, becomes null so run() stops reposting, and hides
        // the root.
        if (giftList.isNullOrEmpty()) {
            destroySource()
            giftList = null
            llRoot?.let { SessionAndViewUtils.hide(it) }
        } else {
            llRoot?.let { SessionAndViewUtils.show(it) }
            llWishNum?.let { SessionAndViewUtils.show(it) }
            ivWishGift?.let { SessionAndViewUtils.show(it) }
            tvHelper?.let { SessionAndViewUtils.show(it) }
            startLoop()
        }
    }

    private fun startLoop() {
        // Cancelling first keeps repeated updates from leaving two chains posted; then one gift is
        // shown at once.
        destroySource()
        setGift()
        loopHandler.postDelayed(this, 5000)
    }

    fun updateGift(giftList: MutableList<WishGiftBean>?) {
        // Only a change from empty restarts the loop through updateData; swapping one non-empty
        // list for another keeps the running loop and its indexes, and a change to empty is left
        // to the next setGift, which then cancels the loop.
        val wasEmpty = (this.giftList?.size ?: 0) == 0
        this.giftList = giftList
        if (wasEmpty) updateData()
        todayDialog?.updateGift(giftList)
        // Refreshes only the counter of the gift on screen; getOrNull makes a shorter new list
        // fall back to 0.
        val send = this.giftList?.getOrNull(currentIndex)?.send ?: 0
        val num = this.giftList?.getOrNull(currentIndex)?.num ?: 0
        if (send > num) {
            tvSend?.text =
                (this@WishGiftHelper.giftList?.get(currentIndex)?.num ?: 0).toString() + "+"
        } else {
            tvSend?.text = (this@WishGiftHelper.giftList?.getOrNull(currentIndex)?.send ?: 0).toString()
        }
    }

    /**
     * Pending posts keep this helper in the Handler's queue until they run or are removed here.
     */
    fun destroySource() {
        loopHandler.removeCallbacks(this)
    }

}
