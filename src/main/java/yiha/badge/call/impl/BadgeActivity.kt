/*
 * Shows the badge wall of the user and app named in the launch intent. It uses two tabbed pagers,
 * one for all badges and one for owned badges, each split into honor and event tabs. afterInject
 * compares the target user with the session user to decide the mode. On your own wall the
 * all-badges pager is shown, and tapping any of the three slots switches to wear mode, which shows
 * the owned pager until Finish is tapped. On another user's wall the owned pager is shown, plus a
 * row linking to your own wall. loadBadges then fills the avatar, name, count and the first three
 * slots from BadgeApi.
 */
package yiha.badge.call.impl

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.badge.BadgeApi
import app.logproducer.AppContextHolder
import app.image.ImageLoader
import app.network.BaseCallProxy
import app.network.ServiceCache
import app.storage.RoomGuideStore

import com.dallavan.match.common.base.BaseActivity
import com.dallavan.match.common.room.RetainingRoomPagerAdapter
import com.dallavan.match.common.user.BusinessAo
import com.dallavan.match.common.widget.RtlViewPager
import com.google.android.material.tabs.TabLayout
import com.vidstatus.mobile.common.service.RetrofitCallback

import kotlin.reflect.AppHelpers

import kotlinx.coroutines.SessionAndViewUtils

import app.image.DisplayUtils

import yiha.badge.call.R

class BadgeActivity : BaseActivity(), View.OnClickListener {

    /**
     * True only while wear mode is on; enterWearMode sets it and ignores repeat taps, and the
     * Finish click clears it.
     */
    private var editing: Boolean = false
    var targetUserId: String? = null
    var targetAppId: String? = null
    /**
     * Tab requested through the intent; any nonzero value selects the event tab, and only in
     * honorPager.
     */
    private var curPage: Int? = 0
    /**
     * Set once in afterInject; it picks the visible pager, which click handlers are attached, and
     * whether onSuccess caches badges.
     */
    var isSelf = false

    /**
     * Each view is looked up on first use, so none is touched if afterInject finishes early for a
     * missing extra.
     */
    private val backIcon by lazy { findViewById<ImageView>(R.id.badge_back) }
    private val whyIcon by lazy { findViewById<ImageView>(R.id.badge_why) }
    private val oneIcon by lazy { findViewById<ImageView>(R.id.badge_one) }
    private val twoIcon by lazy { findViewById<ImageView>(R.id.badge_two) }
    private val threeIcon by lazy { findViewById<ImageView>(R.id.badge_three) }
    private val honorLayout by lazy { findViewById<LinearLayout>(R.id.all_badge_parent) }
    private val honorTab by lazy { findViewById<TabLayout>(R.id.badge_tab) }
    private val honorPager by lazy { findViewById<RtlViewPager>(R.id.badge_viewpager) }
    private val haveLayout by lazy { findViewById<LinearLayout>(R.id.have_badge_parent) }
    private val haveTab by lazy { findViewById<TabLayout>(R.id.badge_tab_have) }
    private val havePager by lazy { findViewById<RtlViewPager>(R.id.badge_viewpager_have) }
    private val titleView by lazy { findViewById<TextView>(R.id.badge_title) }
    private val finishView by lazy { findViewById<TextView>(R.id.badge_finish) }
    private val avatar by lazy { findViewById<ImageView>(R.id.badge_avatar) }
    private val userName by lazy { findViewById<TextView>(R.id.badge_user_name) }
    private val badgeNum by lazy { findViewById<TextView>(R.id.badge_nums) }
    private val myBadgeLayout by lazy { findViewById<LinearLayout>(R.id.badge_my_layout) }

    override fun getLayoutId(): Int = R.layout.activity_badge

    override fun afterInject() {
        super.afterInject()
        // These keys must match the ones startWithPage writes.
        targetUserId = intent?.getStringExtra("badge_user_id")
        targetAppId = intent?.getStringExtra("badge_app_id")
        curPage = intent?.getIntExtra("badge_cur_page", 0)

        // finish() does not stop this method, so the return is what keeps later code from running
        // without ids; the !! below relies on it.
        if (targetUserId == null) {
            finish()
            return
        }

        if (targetAppId == null) {
            finish()
            return
        }

        isSelf = targetUserId!! == SessionAndViewUtils.getUserId()
        honorTab.setupWithViewPager(honorPager)
        val fragments1 = mutableListOf<Fragment>()
        fragments1 += AllBadgeFragment.newInstance(0)
        fragments1 += AllBadgeFragment.newInstance(1)
        val titles1 = mutableListOf<String>()
        titles1.add(getString(R.string.str_honor_badge))
        titles1.add(getString(R.string.str_event_badge))
        honorPager.adapter = RetainingRoomPagerAdapter(supportFragmentManager, fragments1, titles1)
        // start always passes 1, so a wall opened through start lands on the event badge tab.
        if (curPage != 0) {
            honorPager.setCurrentItem(1)
        }

        // The owned-badges pager mirrors the first one with the same titles, but curPage is not
        // applied to it.
        haveTab.setupWithViewPager(havePager)
        val fragments2 = mutableListOf<Fragment>()
        fragments2 += HaveBadgeFragment.newInstance(0)
        fragments2 += HaveBadgeFragment.newInstance(1)
        val titles2 = mutableListOf<String>()
        titles2.add(getString(R.string.str_honor_badge))
        titles2.add(getString(R.string.str_event_badge))
        havePager.adapter = RetainingRoomPagerAdapter(supportFragmentManager, fragments2, titles2)


        // load data and bind ui
        loadBadges()

        backIcon.setOnClickListener(this)
        whyIcon.setOnClickListener(this)
        finishView.setOnClickListener(this)
        // On another user's wall the slots are cleared and cannot be tapped; on your own wall they
        // show placeholders and open wear mode.
        if (!isSelf) {
            oneIcon.setImageResource(0)
            twoIcon.setImageResource(0)
            threeIcon.setImageResource(0)
            SessionAndViewUtils.show(haveLayout)
            SessionAndViewUtils.hide(honorLayout)
            SessionAndViewUtils.show(myBadgeLayout)
            myBadgeLayout.setOnClickListener(this)
        } else {
            oneIcon.setImageResource(R.drawable.badge_holder)
            twoIcon.setImageResource(R.drawable.badge_holder)
            threeIcon.setImageResource(R.drawable.badge_holder)
            SessionAndViewUtils.hide(haveLayout)
            SessionAndViewUtils.show(honorLayout)
            SessionAndViewUtils.hide(myBadgeLayout)
            oneIcon.setOnClickListener(this)
            twoIcon.setOnClickListener(this)
            threeIcon.setOnClickListener(this)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.badge_back -> {
                finish()
            }
            R.id.badge_why -> {
                BadgeIntroduceDialog(mContext).show()
            }
            // These ids only receive clicks on your own wall, because the listeners are attached
            // only in the isSelf branch.
            R.id.badge_one, R.id.badge_two, R.id.badge_three -> {
                enterWearMode()
            }
            // Leaves wear mode by undoing each view change that enterWearMode made.
            R.id.badge_finish -> {
                editing = false
                SessionAndViewUtils.hide(finishView)
                titleView.text = getString(R.string.str_badge)

                SessionAndViewUtils.show(honorLayout)
                SessionAndViewUtils.hide(haveLayout)
            }
            R.id.badge_my_layout -> {
                // Opens a new instance for the session user; orEmpty turns a null session id into
                // a non-null argument.
                BadgeActivity.start(mContext, SessionAndViewUtils.getUserId().orEmpty(), "YOUR_APP_ID")
            }
        }
    }


    /**
     * Sends one request and applies the result later in onSuccess; a null response leaves every
     * view unchanged.
     */
    fun loadBadges() {
        val ao = BadgeAo()
        ao.userId = targetUserId
        ao.targetUserId = targetUserId
        ao.targetAppId = targetAppId
        val call = ServiceCache.getService(
            BadgeApi::class.java
        ).queryUserBadgeWall(
            BusinessAo<BadgeAo>().apply {
                // The language is written onto ao inside the wrapper's apply block, before ao
                // becomes its business payload.
                ao.lang = DisplayUtils.getLanguage()
                business = ao
            })
        val callback = object : RetrofitCallback<UserBadgeWallBean>() {
            override fun onSuccess(wallBean: UserBadgeWallBean?) {
                wallBean?.apply {
                    // For your own wall the badge list is serialized, kept in the session and
                    // persisted under a key; a null JSON result is stored as an empty string. The
                    // slots are reset to placeholders first, so a slot with no badge does not keep
                    // a stale image.
                    if (isSelf) {
                        SessionAndViewUtils.badgesJson = AppHelpers.toJson(wallBean.badges) ?: ""
                        RoomGuideStore.putString(
                            AppContextHolder.context,
                            "perf_user_badge_info",
                            SessionAndViewUtils.badgesJson
                        )
                        oneIcon.setImageResource(R.drawable.badge_holder)
                        twoIcon.setImageResource(R.drawable.badge_holder)
                        threeIcon.setImageResource(R.drawable.badge_holder)
                    }
                    ImageLoader.loadAvatarPlaceholder(avatar, wallBean.headImg)
                    userName.text = wallBean.nickname ?: ""
                    badgeNum.text = count.toString()
                    // With 5 badges, indices 0, 1 and 2 fill the three slots. At index 3 the
                    // return leaves onSuccess itself, because forEachIndexed is inline, so no
                    // later entry is read. With 1 badge, slots two and three keep whatever they
                    // showed before.
                    wallBean.badges?.forEachIndexed { index, badgeMsgBean ->
                        if (index > 2) return
                        if (index == 0) {
                            ImageLoader.loadPicPlaceholder(oneIcon, badgeMsgBean.imgUrl)
                        } else if (index == 1) {
                            ImageLoader.loadPicPlaceholder(twoIcon, badgeMsgBean.imgUrl)
                        } else if (index == 2) {
                            ImageLoader.loadPicPlaceholder(threeIcon, badgeMsgBean.imgUrl)
                        }
                    }
                }
            }
        }
        BaseCallProxy.RequestBuilder.of(call, callback).execute()
    }

    /**
     * Does nothing on another user's wall or when wear mode is already on.
     */
    private fun enterWearMode() {
        if (!isSelf) return
        if (editing) {
            return
        }
        editing = true
        SessionAndViewUtils.show(finishView)
        titleView.text = getString(R.string.str_wear_badge)
        SessionAndViewUtils.hide(honorLayout)
        SessionAndViewUtils.show(haveLayout)
    }

    companion object {
        /**
         * Always asks for page 1, the event badge tab of the all-badges pager.
         */
        fun start(context: Context, targetUserId: String, targetAppId: String) {
            startWithPage(context, targetUserId, targetAppId, 1)
        }

        fun startWithPage(
            context: Context,
            targetUserId: String,
            targetAppId: String,
            curPage: Int
        ) {
            val intent = Intent(context, BadgeActivity::class.java)
            intent.putExtra("badge_user_id", targetUserId)
            intent.putExtra("badge_app_id", targetAppId)
            intent.putExtra("badge_cur_page", curPage)
            context.startActivity(intent)
        }
    }

}
