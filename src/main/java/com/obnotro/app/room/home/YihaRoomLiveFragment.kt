/*
 * Shows a room home screen made of an optional banner carousel above a child live-room list
 * fragment. afterInject binds the views and sets up the party entry; lazyInit then requests
 * banners and places the child list into its container. Both the party entry and the banner
 * request depend on UserGlobals.partyEnabled. The child list instance is kept across recreation:
 * onSaveInstanceState stores it under a key, and onCreate reads it back under the same key.
 * onFilter and getRoomLiveFragment let other code reach that child.
 */
package com.obnotro.app.room.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewmodel.CreationExtras
import app.image.DisplayUtils.getLanguage
import com.dallavan.match.common.room.BaseLazyFragment
import com.dallavan.match.common.user.UserGlobals
import com.obnotro.app.room.R
import com.obnotro.app.room.home.data.Room_BannerAo
import com.obnotro.app.room.home.data.Room_BannerInfo
import com.obnotro.app.room.home.model.Room_HomeModel
import com.obnotro.app.room.start.RoomVoiceManager
import com.obnotro.app.room.utils.createTamiUserAnchor
import com.obnotro.app.room.widget.banner.LoopViewPager
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.SessionAndViewUtils

class YihaRoomLiveFragment : BaseLazyFragment() {
    private lateinit var vDivider: View
    private lateinit var bannerLayout: View
    private lateinit var mBannerView: LoopViewPager
    private lateinit var dotLayout: LinearLayout
    private lateinit var llGoParty: LinearLayout

    /**
     * Starts as a new list fragment, but onCreate swaps in the restored instance when saved state
     * holds one.
     */
    private var fragment: YihaiRoomLiveListFragment = YihaiRoomLiveListFragment()

    override fun getLayoutId(): Int = R.layout.fragment_room_live

    /**
     * View models built through the default factory get no creation extras, so fragment arguments
     * are not passed to them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun afterInject(view: View) {
        super.afterInject(view)
        initView(view)
    }

    override fun lazyInit(root: View?) {
        // The banner is requested before the child list is attached; the two do not depend on each
        // other.
        requestBanner()
        addRoomLiveListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one used in onSaveInstanceState, or the restored child is ignored
        // and the new instance is kept.
        savedInstanceState?.let {
            fragment = (childFragmentManager.getFragment(
                it, "YihaRoomLiveFragment"
            ) as? YihaiRoomLiveListFragment) ?: fragment
        }
    }

    private fun initView(root: View) {
        bannerLayout = root.findViewById(R.id.banner_layout)
        mBannerView = root.findViewById(R.id.lvp_banner)
        dotLayout = root.findViewById(R.id.ll_pager_dot_layout)
        vDivider = root.findViewById(R.id.v_divider)

        llGoParty = root.findViewById(R.id.ll_go_party)

        // The same flag makes requestBanner return early, so with party off neither the entry nor
        // the banner appears.
        if (!UserGlobals.partyEnabled) {
            SessionAndViewUtils.hide(llGoParty)
        }else{
            SessionAndViewUtils.show(llGoParty)
        }

        SessionAndViewUtils.setOnSafeClickListener(llGoParty) {
            createTamiUserAnchor(activity)
        }

    }

    private fun requestBanner() {
        if (!UserGlobals.partyEnabled) return
        val deviceId = RoomVoiceManager.getInstance().deviceId
        val ao = Room_BannerAo()
        ao.userId = SessionAndViewUtils.getUserId()
        ao.lang = getLanguage()
        // modelCode, version and appType are fixed request values sent as they stand.
        ao.modelCode = 6
        ao.device = deviceId
        ao.version = "10010"
        ao.appType = 2
        Room_HomeModel.getBanner(ao, object : RetrofitCallback<List<Room_BannerInfo>>() {
            override fun onSuccess(data: List<Room_BannerInfo>?) {
                // A null or empty list shows the divider in place of the banner area.
                if (data.isNullOrEmpty()) {
                    SessionAndViewUtils.show(vDivider)
                    SessionAndViewUtils.hide(bannerLayout)
                } else {
                    SessionAndViewUtils.hide(vDivider)
                    SessionAndViewUtils.show(bannerLayout)
                    // The third argument is true only when there is more than one banner.
                    mBannerView.init(
                        data,
                        true,
                        data.size > 1,
                        "tamipro_roomevent_click"
                    )
                    // Dot indicators are built only for two or more banners; with one banner,
                    // dotLayout is left unchanged.
                    data.takeIf { it.size > 1 }?.let {
                        mBannerView.initIndicator(
                            R.drawable.app_banner_dot_focus_2,
                            R.drawable.app_banner_dot_2,
                            dotLayout
                        )
                    }
                }
            }
        })
    }

    private fun addRoomLiveListFragment() {
        val transaction = childFragmentManager.beginTransaction()
        // replace removes whatever is already in live_container, so calling this again does not
        // stack a second list.
        transaction.replace(R.id.live_container, fragment)
        transaction.commit()
    }

    fun onFilter() {
        if (fragment is YihaiRoomLiveListFragment) (fragment as YihaiRoomLiveListFragment).onFilter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment needs a fragment that is currently added to this manager, hence the isAdded
        // check.
        fragment?.takeIf { it.isAdded }?.let {
            try {
                childFragmentManager.putFragment(outState, "YihaRoomLiveFragment", fragment)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    fun getRoomLiveFragment(): BaseLazyFragment = fragment
}
