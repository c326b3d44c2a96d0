/*
 * Shows a weekly star-level panel for the current room from the cached
 * QueryLevelInfoBean.nowQueryLevelInfoBean, and draws nothing from that data when the cache is
 * empty. afterInject wires the click handlers and then calls initData. initData stores the bean in
 * queryLevelInfoBea and fills the header, countdown and experience bar, the small top-level stars,
 * and the reward area. It then posts the building of the large weekly stars and the five-page star
 * ViewPager. Each level value counts half-stars, so level / 2 gives full stars and level % 2 marks
 * a half star. A CountDownTimer started in showUI is cancelled in onDestroyView.
 */
package com.obnotro.app.room.room.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.concurrent.futures.CurrentRoom
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import base.BaseFragment
import com.dallavan.match.common.room.RoomPagerAdapter
import com.dallavan.match.common.widget.RtlViewPager
import com.dallavan.service.match.Yiha_Service
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo
import com.obnotro.app.room.room.data.QueryLevelInfoBean
import com.obnotro.app.room.room.data.RoomGiftDialogBean
import kotlin.reflect.AppHelpers
import app.logproducer.AppContextHolder
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.currentUserId
import locator.ServiceLocator
import okio.AppUtils
import media.svga.SvgaLoader
import app.image.DisplayUtils
import app.image.ImageLoader

/**
 * Every method after afterInject reads queryLevelInfoBea, and most use it with !!, so they run
 * only once initData has found a cached bean.
 */
class WeelyStarGirlFragment : BaseFragment() {
    /**
     * Bound in afterInject before initData runs, so showUI and the timer ticks can write the
     * countdown label; both writes are skipped while it is null.
     */
    var tv_countdown_time: TextView? = null
    /**
     * Set only in initData, from the shared cached bean; it stays null when no cached bean exists.
     */
    private var queryLevelInfoBea: QueryLevelInfoBean? = null
    /**
     * Created and started in showUI; cancelled and cleared in onDestroyView.
     */
    private var startDownTimer: CountDownTimer? = null
    /**
     * Remaining time in milliseconds, taken from restTimeMills and used as the timer's total
     * duration.
     */
    private var totalTime: Long = 0
    /**
     * Remaining time in whole seconds; showUI sets it once and each tick replaces it.
     */
    private var currentTime: Long = 0

    /**
     * The QueryLevelInfoAo request built here is filled with the room's app and user ids and the
     * current user id, and is not used further in this method.
     */
    private fun initData() {
        val queryLevelInfoAo = QueryLevelInfoAo()
        queryLevelInfoAo.targetAppId = CurrentRoom.get().appId
        queryLevelInfoAo.targetUserId = CurrentRoom.get().userId
        queryLevelInfoAo.userId = currentUserId()

        // All drawing depends on this cached value; without it the fragment keeps the layout's
        // default views.
        val tempData = QueryLevelInfoBean.nowQueryLevelInfoBean
        if (tempData != null) {
            queryLevelInfoBea = tempData
            showUI()
            initTopLevel()
            // Posting to the root view runs the weekly stars and the pager on a later pass of the
            // main thread, after showRewardView has already run.
            mRoomView.post { initThisWeekLevel() }
            showRewardView()
        }
    }

    /**
     * Builds five 48dp star slots in ll_week from curStageLevel4Real and then sets up the pager.
     */
    private fun initThisWeekLevel() {
        val nowLevel = queryLevelInfoBea!!.curStageLevel4Real
        // For example, a level of 5 gives 2 full stars and a half (5 % 2 = 1); a level of 4 gives
        // 2 full stars and no half.
        val nowStarLevel = (nowLevel / 2)
        val half: Int = nowLevel % 2
        var haveHalf = false
        if (half != 0) {
            haveHalf = true
        }
        val llWeek = mRoomView.findViewById<LinearLayout>(R.id.ll_week)
        val itemWidth: Int = DisplayUtils.dpToPx(AppContextHolder.appContext, 48)
        var starViews: MutableList<View> = mutableListOf<View>()
        val iv_index1 = mRoomView.findViewById<View>(R.id.iv_index1)
        starViews.add(iv_index1)
        val iv_index2 = mRoomView.findViewById<View>(R.id.iv_index2)
        starViews.add(iv_index2)
        val iv_index3 = mRoomView.findViewById<View>(R.id.iv_index3)
        starViews.add(iv_index3)
        val iv_index4 = mRoomView.findViewById<View>(R.id.iv_index4)
        starViews.add(iv_index4)
        val iv_index5 = mRoomView.findViewById<View>(R.id.iv_index5)
        starViews.add(iv_index5)
        // Slots up to nowStarLevel get the full star and the next slot gets an SVGA animation;
        // later slots get the grey star. With level 5, slots 1–2 are full, slot 3 plays
        // svga_star_right, and slots 4–5 are grey. At level 10 or more every slot is full and no
        // animation is added.
        for (i in 1..5) {
            if (i <= nowStarLevel) {
                val iv_star_item = ImageView(getContext())
                val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                iv_star_item.setLayoutParams(layoutParams)
                llWeek.addView(iv_star_item)
                iv_star_item.setImageResource(R.drawable.iv_honor_star)
            } else if (i == (nowStarLevel + 1)) {
                // Slot i is index i - 1 in starViews, so index nowStarLevel shows the marker above
                // the animated slot, for example iv_index3 at level 5.
                starViews.get(nowStarLevel).setVisibility(View.VISIBLE)
                val animationView = SVGAImageView(requireContext())
                val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                animationView.setLayoutParams(layoutParams)
                llWeek.addView(animationView)
                if (haveHalf) {
                    SvgaLoader.playAsset("svga_star_right.svga", animationView)
                } else {
                    SvgaLoader.playAsset("svga_star_left.svga", animationView)
                }
            } else {
                val iv_star_item = ImageView(getContext())
                val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
                iv_star_item.setLayoutParams(layoutParams)
                llWeek.addView(iv_star_item)
                iv_star_item.setImageResource(R.drawable.iv_honor_star_gry)
            }
        }

        // Any exception thrown while building the pager is caught and dropped, so the stars stay
        // drawn even if the pager fails.
        try {
            val pagePosition = ((nowLevel)).toInt()
            showViewPage(pagePosition, llWeek)

        } catch (e: Exception) {

        }

    }

    /**
     * Draws five 13dp stars in ll_nowshow from curLevel4Real, using a half-star image instead of
     * an animation. For example, level 3 gives one full star, one half star and three grey stars.
     */
    private fun initTopLevel() {
        val nowLevel = queryLevelInfoBea!!.curLevel4Real
        val nowStarLevel = nowLevel / 2
        val half = nowLevel % 2
        var haveHalf = false
        if (half != 0) {
            haveHalf = true
        }

        val llNowshow = mRoomView.findViewById<LinearLayout>(R.id.ll_nowshow)
        val itemWidth: Int = DisplayUtils.dpToPx(AppContextHolder.appContext, 13)

        for (i in 1..5) {
            val iv_star_item = ImageView(getContext())
            val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth)
            iv_star_item.setLayoutParams(layoutParams)
            llNowshow.addView(iv_star_item)

            if (i <= nowStarLevel) {
                iv_star_item.setImageResource(R.drawable.iv_honor_star)
            } else if (i == nowStarLevel + 1) {
                if (haveHalf) {
                    iv_star_item.setImageResource(R.drawable.iv_star_half)
                } else {
                    iv_star_item.setImageResource(R.drawable.iv_honor_star_gry_2)
                }
            } else {
                iv_star_item.setImageResource(R.drawable.iv_honor_star_gry_2)
            }
        }
    }

    /**
     * Fills the reward section from the bonus and from the next half-star step of the weekly
     * level.
     */
    private fun showRewardView() {
        // A bonus of 0 hides the whole bottom reward block, but the texts below are still set.
        if (queryLevelInfoBea != null && queryLevelInfoBea!!.bonus == 0) {
            mRoomView.findViewById<View>(R.id.parent_bottom).setVisibility(View.GONE)
        }
        var tv_reward = mRoomView.findViewById<TextView>(R.id.tv_2)
        var iv_cometo = mRoomView.findViewById<ImageView>(R.id.iv_cometo)
        var tv_cometo = mRoomView.findViewById<TextView>(R.id.tv_cometo)
        var tv_reward_token = mRoomView.findViewById<TextView>(R.id.tv_reward)
        // The step to reach is one half-star above the current one, so each case label equals
        // nowLevel / 2 stars. For example, curStageLevel4Real 4 gives nowLevel 5 and the text
        // "2.5".
        var nowLevel = queryLevelInfoBea!!.curStageLevel4Real + 1
        tv_reward_token.text = queryLevelInfoBea?.bonus.toString() + ""
        try {
            // Values outside 1..10 match no branch, so the image and texts keep their layout
            // values.
            when (nowLevel) {
                1 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_half)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "0.5")

                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "0.5")
                }

                2 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_1)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "1")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "1")

                }

                3 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_1half)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "1.5")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "1.5")


                }

                4 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_2)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "2")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "2")

                }

                5 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_2half)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "2.5")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "2.5")

                }

                6 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_3)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "3")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "3")
                }

                7 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_3half)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "3.5")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "3.5")
                }

                8 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_4)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "4")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "4")

                }

                9 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_4half)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "4.5")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "4.5")

                }

                10 -> {
                    iv_cometo.setImageResource(R.drawable.iv_star_new_5)
                    tv_reward.text = AppContextHolder.appContext.getString(R.string.str_star_bonus, "5")
                    tv_cometo.text = AppContextHolder.appContext.getString(R.string.str_light_star, "5")

                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * pagePosition is the raw half-star level, not a page index; the page index is computed from
     * it below.
     */
    private fun showViewPage(pagePosition: Int, llWeek: LinearLayout) {
        val viewPage = mRoomView.findViewById<RtlViewPager>(R.id.viewPage)
        viewPage.setPageMargin(AppHelpers.dpToPx(requireContext(), 15f))

        val viewPageParnet = mRoomView.findViewById<LinearLayout>(R.id.viewpage_parent)
        // Viewers who are not the room owner get a fixed 134dp-high pager container; owners keep
        // the layout's height.
        if (!RoomManager.getInstance().getRoomData().isRoomOwner()) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(AppContextHolder.appContext, 134))
            viewPageParnet.setLayoutParams(params)
        }
        // Builds one child page per star, numbered 0..4 through the "pos" argument.
        val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        for (i in 0..4) {
            val starContentParentFragment = StarContentParentFragment()
            val bundle = Bundle()
            bundle.putInt("pos", i)
            // Every page receives the same level and the same cards JSON, and uses "pos" to tell
            // itself apart.
            bundle.putInt("anchorHonorLevel", pagePosition)
            val gson = Gson()
            // When the bean is null the cards serialize to the JSON text for null.
            bundle.putString("data", gson.toJson(if (queryLevelInfoBea == null) null else queryLevelInfoBea!!.cards))
            starContentParentFragment.setArguments(bundle)

            fragments.add(starContentParentFragment)
        }
        val adapter = RoomPagerAdapter(
            childFragmentManager,
            fragments,
            null
        )
        viewPage.setAdapter(adapter)

        // Opens on the page of the star being worked on. For example, level 5 opens page 2, which
        // matches the animated third slot.
        viewPage.setCurrentItem((pagePosition / 2))
        val count = llWeek.childCount - 1
        // Child index k in ll_week maps to page k. With no children the range 0..-1 is empty and
        // no listener is set.
        for (index in 0..count) {
            val childAt = llWeek.getChildAt(index)
            // A tap pulses that star and scrolls the pager smoothly to the matching page.
            childAt.setOnClickListener { v: View? ->
                val childAt = llWeek.getChildAt(index)
                startAnimation(childAt)
                viewPage.setCurrentItem(index, true)
            }
        }

        // With five pages, a limit of 5 keeps every page alive instead of rebuilding pages as the
        // user swipes.
        viewPage.setOffscreenPageLimit(5)
    }

    /**
     * Pulses a view over 1000 ms, scaling it 0.8, 1.2, 0.8, 1.2 and back to 1.0 on both axes.
     */
    private fun startAnimation(view: View) {
        val scaleYAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleY",
            0.8f,
            1.2f,
            0.8f,
            1.2f,
            1.0f
        )
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view,
            "scaleX",
            0.8f,
            1.2f,
            0.8f,
            1.2f,
            1.0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)  // 同时执行
        animatorSet.setDuration(1000)
        animatorSet.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_weelystargirl_2
    }

    /**
     * Runs once the root view exists; initData is called last, so the countdown label and the
     * click handlers are bound before any data is shown.
     */
    override fun afterInject(rootView: View) {

        tv_countdown_time = rootView.findViewById(R.id.tv_countdown_time)
        rootView.findViewById<View>(R.id.iv_rule).setOnClickListener {
            // The dialog gets the bean as it is at tap time, which is null when no cached bean was
            // found.
            AnchorStarDialog(requireContext(), queryLevelInfoBea).show()
        }
        // The support-gift button appears only for viewers, not for the room owner.
        if (RoomManager.getInstance().getRoomData().isRoomOwner()) {
            rootView.findViewById<View>(R.id.ll_support_gift).setVisibility(View.GONE)
        } else {
            rootView.findViewById<View>(R.id.ll_support_gift).setVisibility(View.VISIBLE)
        }
        // Asks the gift dialog to open by posting a RoomGiftDialogBean with channelType 2 on the
        // default EventBus.
        rootView.findViewById<View>(R.id.ll_support_gift).setOnClickListener {
            val bean = RoomGiftDialogBean()
            bean.channelType = 2
            EventBus.getDefault().post(bean)
        }
        rootView.findViewById<View>(R.id.iv_question).setOnClickListener {
            val initByKey = ServiceLocator.getService(
                Yiha_Service::class.java
            ).getAppConfigByKey("start_anchor_rule_pages")
            // Appending the current time in milliseconds makes each opened URL differ from the
            // last one.
            val uri = StringBuilder(initByKey)
                .append("?time=")
                .append(System.currentTimeMillis()).toString()
            ServiceLocator.getService(Yiha_Service::class.java).startWebView(getContext(), uri, "NO_TITLE")
        }
        initData()
    }

    /**
     * Fills the header, starts the countdown and sets the experience bar; it needs
     * queryLevelInfoBea to be non-null.
     */
    fun showUI() {
        val iv_head = mRoomView.findViewById<ImageView>(R.id.iv_head)
        if (!TextUtils.isEmpty(queryLevelInfoBea?.headImg)) {
            ImageLoader.loadPicPlaceholder(iv_head, queryLevelInfoBea?.headImg)
        }

        var tv_name = mRoomView.findViewById<TextView>(R.id.tv_name)
        if (!TextUtils.isEmpty(queryLevelInfoBea?.nickname)) {
            tv_name.setText(queryLevelInfoBea?.nickname)
        }
        // The remaining time is reduced to seconds for the label. For example, restTimeMills 90
        // 500 gives 90.
        totalTime = queryLevelInfoBea!!.restTimeMills
        currentTime = totalTime / 1000
        // This captured value shows the starting label at once, before the timer's first tick.
        val finalCurrentTimeSend = currentTime
        // Ticks every 1000 ms for the full remaining time. For example, millisUntilFinished 59 600
        // shows (59 600 + 500) / 1000 = 60 seconds.
        startDownTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label follows millisUntilFinished, rounded to the nearest whole second.
                currentTime = (millisUntilFinished + 500) / 1000
                if (tv_countdown_time != null) {
                    tv_countdown_time!!.setText(
                        getContext()!!.getString(
                            R.string.str_countdown_s,
                            AppUtils.formatDurationWithDays(currentTime)
                        )
                    )
                }
            }

            // When time runs out, a RoomGiftDialogBean without a channelType is posted on the
            // EventBus.
            override fun onFinish() {
                val event = RoomGiftDialogBean()
                EventBus.getDefault().post(event)
            }
        }
        // Sets the label right away so it does not stay blank until the first tick.
        if (tv_countdown_time != null) {
            tv_countdown_time!!.setText(
                requireContext().getString(
                    R.string.str_countdown_s,
                    AppUtils.formatDurationWithDays(finalCurrentTimeSend)
                )
            )
        }
        if (startDownTimer != null) {
            startDownTimer!!.start()
        }
        val tv_exp = mRoomView.findViewById<TextView>(R.id.tv_exp)
        val total = queryLevelInfoBea?.curStageExpLimit
        val value = queryLevelInfoBea?.curStageExp
        tv_exp.setText("$value/$total")
        val room_target_progressbar = mRoomView.findViewById<ProgressBar>(R.id.room_target_progressbar)
        // Uses integer percent. For example, 30 of 120 experience gives 3000 / 120 = 25.
        room_target_progressbar.setProgress((value!! * 100) / total!!)
    }

    /**
     * Cancelling here stops the ticks from writing into a view that has been destroyed, and
     * clearing the field lets a new view start a new timer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (startDownTimer != null) {
            startDownTimer!!.cancel()
            startDownTimer = null
        }
    }

    /**
     * The ViewModels of this fragment are created with no default creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
