/*
 * Builds a voice-room home screen with a banner carousel loaded from the server, rank and game
 * shortcut entries, a game icon that alternates between two images, and a tabbed pager of room
 * lists. afterInject runs initView first, which binds views, wires the search button, starts the
 * icon timer, sets rank clicks and requests banners. It then runs setViewPage, which builds the
 * tabs and pager. roomListFragments and titleList are filled in step, so a pager index, a tab
 * index and a title index all name the same page. The icon timer is cancelled in onDestroyView.
 */
package com.obnotro.app.room.home

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import base.BaseFragment
import com.dallavan.match.common.room.BaseLazyFragment
import com.dallavan.match.common.room.RoomPagerAdapter
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.match.common.widget.RtlViewPager
import com.dallavan.service.match.Yiha_Service
import com.google.android.material.tabs.TabLayout
import com.obnotro.app.room.R
import com.obnotro.app.room.home.data.Room_BannerAo
import com.obnotro.app.room.home.data.Room_BannerInfo
import com.obnotro.app.room.home.model.Room_HomeModel
import com.obnotro.app.room.search.SearchRoomUserResultActivity
import com.obnotro.app.room.start.RoomVoiceManager
import com.obnotro.app.room.widget.banner.BaseBannerInfo
import com.obnotro.app.room.widget.banner.LoopViewPager
import com.vidstatus.mobile.common.service.RetrofitCallback
import androidx.core.content.ContextCompat
import app.logproducer.AppContextHolder
import app.image.DisplayUtils
import app.image.ThreadUtils
import kotlinx.coroutines.getRegisterBean
import kotlinx.coroutines.getUserId
import kotlinx.coroutines.hide
import kotlinx.coroutines.setOnSafeClickListener
import kotlinx.coroutines.show
import locator.ServiceLocator
import java.util.Timer
import java.util.TimerTask

class Room_PartyFragment1 : BaseFragment() {

    private lateinit var llGoParty: ImageView
    private lateinit var mBannerView: LoopViewPager
    private lateinit var dotLayout: LinearLayout

    private lateinit var lin_rich_user: View
    private lateinit var lin_charm_girl: LinearLayout
    private lateinit var lin_game: LinearLayout
    private lateinit var lin_top_room: LinearLayout

    private lateinit var bannerLayout: View
    /**
     * Records which of the two game icon drawables is showing; only the timer task flips it, and
     * it does so on the main thread.
     */
    var isIvGameNew = false
    /**
     * Kept so the timer can be cancelled when the view is destroyed or replaced; otherwise its
     * thread would keep posting image changes to a dead view.
     */
    private var gameIconTimer: Timer? = null

    /**
     * Sets which page is shown and styled as selected when setViewPage runs; it is read only
     * there.
     */
    var selectIndex = 0
    lateinit var vp: RtlViewPager
    private lateinit var tabLayout: TabLayout

    private val padding8: Int by lazy {
        DisplayUtils.dp(8)
    }
    private val padding26: Int by lazy {
        DisplayUtils.dp(26)
    }

    /**
     * Page i of the pager and tab i; its title is titleList[i], and getTabView and
     * getPartyFragment rely on that pairing.
     */
    val roomListFragments = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()

    /**
     * Matches the name against localized strings and appends a fragment and its title together, so
     * a name matching none adds nothing and both lists keep equal length. Hot gives a list of type
     * 5 with no tag, while Chat and Game both give type 0, told apart by tag.
     */
    private fun addItemTab(name: String) {
        if (TextUtils.equals(name, mContext.getString(R.string.str_hot))) {
            val fragment = Room_VoiceRoomListFragment.newInstance(5, null)
            roomListFragments.add(fragment)
            titleList.add(getString(R.string.str_hot))
        } else if (TextUtils.equals(name, mContext.getString(R.string.str_chat))) {
            val fragment = Room_VoiceRoomListFragment.newInstance(0, "Chat")
            roomListFragments.add(fragment)
            titleList.add(mContext.getString(R.string.str_chat))
        } else if (TextUtils.equals(name, mContext.getString(R.string.str_mine))) {
            val fragment: Fragment = Room_MineRoomFragment.newInstance()
            roomListFragments.add(fragment)
            titleList.add(mContext.getString(R.string.str_mine))
        } else if (TextUtils.equals(name, mContext.getString(R.string.str_game))) {
            val fragment = Room_VoiceRoomListFragment.newInstance(0, "Game")
            roomListFragments.add(fragment)
            titleList.add(mContext.getString(R.string.str_game))
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_room_party1

    /**
     * Stops further icon ticks once the view is gone; clearing the field lets the next view start
     * its own timer.
     */
    override fun onDestroyView() {
        gameIconTimer?.cancel()
        gameIconTimer = null
        super.onDestroyView()
    }

    /**
     * initView must run first because setViewPage uses tabLayout and vp, which it binds.
     */
    override fun afterInject(view: View) {
        super.afterInject(view)
        initView(view)
        setViewPage()
    }

    /**
     * Does nothing when the "rich_charm_rank" config is empty. Otherwise it appends user id,
     * internal id, token, language, app id and the rank number as query parameters, so rank 1 ends
     * in "&rankNo=1", and opens the result in a web view.
     */
    private fun clickRank(i: Int) {
        val config = AppConfigLookup.getConfigValue("rich_charm_rank")
        if (TextUtils.isEmpty(config)) return
        val bean = getRegisterBean(AppContextHolder.context)
        val url = config + "?userId=" + bean.userInfo.userId + "&uid=" + bean.userInfo.id +
                "&token=" + bean.token + "&lang=" + bean.userInfo.lang +
                "&appId=" + bean.userInfo.appId + "&rankNo=" + i
        ServiceLocator.getService(Yiha_Service::class.java)
            .startNormalWebviewAndParam(getActivity(), url, "NO_TITLE")
    }

    private fun initView(view: View) {
        bannerLayout = view.findViewById(R.id.banner_layout)
        tabLayout = view.findViewById(R.id.tl)
        llGoParty = view.findViewById(R.id.ll_go_party)
        vp = view.findViewById(R.id.vp)

        // The null check on getActivity skips the launch if the fragment is no longer attached.
        setOnSafeClickListener(llGoParty) {
            getActivity()?.let {
                it.startActivity(
                    Intent(
                        it,
                        SearchRoomUserResultActivity::class.java
                    )
                )
            }
        }

        // Must come before requestBanner, because the banner callback uses mBannerView and
        // dotLayout, which are bound in initRankList.
        initRankList(view)
        requestBanner()
    }

    private fun initRankList(view: View) {
        lin_rich_user = view.findViewById(R.id.ll_rich_user)
        lin_charm_girl = view.findViewById(R.id.ll_charm_girl)
        lin_game = view.findViewById(R.id.ll_game)
        lin_top_room = view.findViewById(R.id.ll_top_room)
        mBannerView = view.findViewById(R.id.lvp_banner)
        dotLayout = view.findViewById(R.id.ll_pager_dot_layout)

        val iv_game_new = view.findViewById<ImageView>(R.id.iv_game_new)

        // 每3秒切换一次游戏图标
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the image and flag are changed on
                // the main thread.
                ThreadUtils.runOnMain {
                    if (!isIvGameNew) {
                        iv_game_new.setImageResource(R.drawable.iv_game_new)
                        isIvGameNew = true
                    } else {
                        iv_game_new.setImageResource(R.drawable.iv_game_new_2)
                        isIvGameNew = false
                    }
                }
            }
        }
        // Cancels any earlier timer so that a repeated call does not leave two timers toggling the
        // same icon.
        gameIconTimer?.cancel()
        val timer = Timer()
        gameIconTimer = timer
        // With a delay of 0, the first tick sets iv_game_new at once, and each 3000 ms tick after
        // that swaps the image.
        timer.scheduleAtFixedRate(task, 0, 3000)

        // Needs the lin_* views bound above.
        summaryRankList()
    }

    /**
     * 请求横幅数据
     */
    private fun requestBanner() {
        val deviceId = RoomVoiceManager.getInstance().getDeviceId()
        val ao: Room_BannerAo = Room_BannerAo()
        ao.userId = getUserId()
        ao.lang = DisplayUtils.getLanguage()
        // Fixed request values are sent as they stand, with the user, language and device filled
        // in per call.
        ao.modelCode = 6
        ao.device = deviceId
        ao.version = "10010"
        ao.appType = 2
        Room_HomeModel.getBanner(ao,
            object : RetrofitCallback<List<Room_BannerInfo>>() {
                override fun onSuccess(list: List<Room_BannerInfo>?) {
                    // A null or empty reply hides the whole banner area instead of showing an
                    // empty carousel.
                    if (list == null || list.isEmpty()) {
                        hide(bannerLayout)
                        return
                    }
                    show(bannerLayout)
                    // The third argument is true only when there are two or more banners.
                    mBannerView.init(
                        list as List<BaseBannerInfo>,
                        true,
                        list.size > 1,
                        "tamipro_roomevent_click"
                    )
                    // Dots are built only for several banners, so a single banner shows none.
                    if (list.size > 1)
                        mBannerView.initIndicator(
                            R.drawable.app_banner_dot_focus_2,
                            R.drawable.app_banner_dot_2, dotLayout
                        )
                }
            })
    }


    private fun setViewPage() {
        // Clearing first stops a repeated call from doubling the pages and titles.
        roomListFragments.clear()
        titleList.clear()
        // The call order fixes page order as Hot, Mine, Chat, Game, so index 1 is Mine.
        var s = getString(R.string.str_hot)
        addItemTab(s)
        s = getString(R.string.str_mine)
        addItemTab(s)
        s = getString(R.string.str_chat)
        addItemTab(s)
        s = getString(R.string.str_game)
        addItemTab(s)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Tabs are created from the adapter's page titles once the adapter is set, which is why
        // tabCount is read after setAdapter.
        tabLayout.setupWithViewPager(vp)
        val adapter = RoomPagerAdapter(childFragmentManager, roomListFragments, titleList)
        vp.setAdapter(adapter)
        vp.setCurrentItem(selectIndex)
        // With four pages, a limit of 3 keeps every page alive once it has been created.
        vp.setOffscreenPageLimit(3)
        val tabCount = tabLayout.getTabCount()
        // updateTabTextView returns early while a tab has no custom view, so selection events
        // before this loop style nothing. The tab at selectIndex is therefore styled here by hand.
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(getTabView(i))
                if (i == selectIndex) {
                    updateTabTextView(tab, true)
                }
            }
        }
    }

    private fun summaryRankList() {
        // Rank numbers 0, 1 and 2 go to the rich, charm and top-room entries, while the game entry
        // opens the VIP game screen.
        setOnSafeClickListener(lin_rich_user) { clickRank(0) }
        setOnSafeClickListener(lin_charm_girl) { clickRank(1) }
        setOnSafeClickListener(lin_top_room) { clickRank(2) }
        setOnSafeClickListener(lin_game) {
            ServiceLocator.getService(Yiha_Service::class.java).goVipGameActivity(getActivity())
        }
    }

    /**
     * position indexes titleList, so it must be below the number of pages. The view is inflated
     * with no parent, and TabLayout then hosts it.
     */
    fun getTabView(position: Int): View {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.square_tab_text_india, null)
        val tv = view.findViewById(R.id.tag_text) as TextView
        tv.setText(titleList[position])
        return view
    }

    /**
     * Returns without change when the tab has no text or no custom view. A selected tab gets bold
     * white text and its indicator image, and an unselected one gets normal 60% white text with
     * the image hidden.
     */
    private fun updateTabTextView(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null || tab.text == null) return
        val view = tab.customView ?: return
        val tvSquareTab = view.findViewById<TextView>(R.id.tag_text)
        val iv_tab = view.findViewById<ImageView>(R.id.iv_tab)
        tvSquareTab.setTextAppearance(if (isSelected) R.style.TextBold else R.style.TextNormal)
        if (isSelected) {
            tvSquareTab.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.white))
            show(iv_tab)
        } else {
            tvSquareTab.setTextColor(
                ContextCompat.getColor(
                    AppContextHolder.context,
                    R.color.white_60
                )
            )
            hide(iv_tab)
        }
    }


    /**
     * Forwards the filter only to room list pages; the Mine page is skipped.
     */
    fun onFilter() {
        for (i in roomListFragments) {
            if (i is Room_VoiceRoomListFragment) {
                i.onFilter()
            }
        }
    }

    fun getPartyFragment(): BaseLazyFragment? {
        // The pager index maps straight into roomListFragments because the adapter was built from
        // that same list. The Mine page is no lazy list and gives null.
        return roomListFragments[vp.getCurrentItem()] as? BaseLazyFragment
    }

    private fun fillRichUser(
        view: View?,
        i: Int
    ) {
        if (view != null) {
            setOnSafeClickListener(
                view
            ) {
                clickRank(i)
            }
        }
    }
}
