/*
 * Shows a tabbed dialog of ranking pages over a ViewPager. initView builds the page list, picks
 * the starting page from the "pos" argument, and replaces each tab with a custom TextView; the
 * text style and the strip background follow the selection. The labels in strings must stay
 * index-aligned with the pages. getTabView reads them by tab index, and updateTabTextView matches
 * them back to pick a background. The dialog listens on EventBus from initView until dismiss or
 * onDestroyView, and closes on any RoomGiftDialogBean.
 */
package com.obnotro.app.room.room.main

import androidx.lifecycle.viewmodel.CreationExtras
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.logproducer.AppContextHolder
import com.dallavan.match.common.room.BaseDialogFragment
import com.dallavan.match.common.room.RoomPagerAdapter
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.service.match.Yiha_Service
import com.google.android.material.tabs.TabLayout
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.Ao.QueryLevelInfoAo
import com.obnotro.app.room.room.data.QueryLevelInfoBean
import com.obnotro.app.room.room.data.RoomGiftDialogBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.SessionAndViewUtils
import org.greenrobot.eventbus.ThreadMode
import locator.ServiceLocator

class StarAndTargetFragmentDialog : BaseDialogFragment() {

    /**
     * vp_parent, tablayout and iv_close stay null until initView runs, so setCurrentItem does
     * nothing before then.
     */
    var vp_parent:ViewPager ? = null
    var tablayout:TabLayout ? = null
    var strings: MutableList<String> = java.util.ArrayList()
    var iv_close: View?=null
    /**
     * The starting page read from the arguments; it is null only if the dialog was created without
     * arguments.
     */
    var pos:Int? = 0
    companion object{

        fun onCloseClick(dialog:StarAndTargetFragmentDialog,view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun newInstance(pos:Int): StarAndTargetFragmentDialog {
            val bundle = Bundle()
            bundle.putInt("pos", pos)
            val fragment = StarAndTargetFragmentDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Pairs with EventBus.getDefault().register(this) in initView. onDestroyView also releases it when the
     * dialog closes without this call, such as on cancel.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_star_target
    }



    override fun initView() {
        EventBus.getDefault().register(this)
        pos= arguments?.getInt("pos")
        vp_parent=contentView?.findViewById(R.id.vp_parent)
        tablayout=contentView?.findViewById(R.id.tl_rank)
        iv_close=contentView?.findViewById(R.id.iv_close)
        iv_close?.setOnClickListener { onCloseClick(this, it) }


        val fragments: MutableList<Fragment> = java.util.ArrayList()
        val ao = QueryLevelInfoAo()
        ao.targetAppId = androidx.concurrent.futures.CurrentRoom.get().appId
        ao.targetUserId = androidx.concurrent.futures.CurrentRoom.get().userId
        ao.userId = SessionAndViewUtils.getUserId()
        //没有明星数据时显示打赏和游戏打赏
        if (null == QueryLevelInfoBean.nowQueryLevelInfoBean) {
            fragments.add(TargetFragment())
            strings.add(getString(R.string.str_gift_bonus))
        } else {
            fragments.add(WeelyStarGirlFragment())
            fragments.add(TargetFragment())
            strings.add(getString(R.string.str_weekly_star))
            strings.add(getString(R.string.str_gift_bonus))

        }
        // The game bonus page is a web page built from the "game-bonus" config value. The
        // runtime-located service supplies it with a dark background color.
        var url = AppConfigLookup.getConfigValue(
            "game-bonus"
        )
        val fragment: Fragment =
            ServiceLocator.getService(Yiha_Service::class.java).getWebFragment(
                url,
                Color.parseColor("#100433")
            )

        fragments.add(fragment)
        strings.add(getString(R.string.str_game_bonus))
        val pagerAdapter: RoomPagerAdapter =
            RoomPagerAdapter(childFragmentManager, fragments, strings)
        vp_parent?.setAdapter(pagerAdapter)
        // A limit of 2 keeps every page alive, since there are at most three.
        vp_parent?.setOffscreenPageLimit(2)
        tablayout?.setupWithViewPager(vp_parent)
        pos?.let {
            // The requested position is honored only for pos 1 when there are three pages. For
            // example, newInstance(1) opens gift bonus when star data exists, and every other case
            // opens page 0.
            if (fragments.size == 3 && it == 1) {
                vp_parent?.setCurrentItem(it)
            } else {
                vp_parent?.setCurrentItem(0)
            }
        }

        setTabTextCusom()
    }

    fun setTabTextCusom() {

        // The listener is added after setupWithViewPager has already selected a tab, so the loop
        // below styles the current tab itself.
        tablayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index =tablayout!!.selectedTabPosition
                updateTabTextView(tab, true, index)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false, tablayout!!.selectedTabPosition)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val intValue: Int = tablayout?.tabCount!!
        for (i in 0 until intValue) {
            val tabAt = tablayout?.getTabAt(i)
            if (tabAt != null) {
                // Only the tab matching the pager's current item is styled here. The others keep
                // the inflated layout's look until a selection change restyles them.
                tabAt.setCustomView(getTabView(i))
                if (i == vp_parent!!.currentItem) {
                    updateTabTextView(tabAt, true, i)
                }
            }
        }

    }
    /**
     * Inflates without a parent, and sets the label only if the layout's root is a TextView.
     */
    fun getTabView(i: Int): View? {
        val newTabView = LayoutInflater.from(
            activity
        ).inflate(R.layout.square_tab_text_14, null)
        if (newTabView is TextView) {
            newTabView.setText(strings[i])
        }
        return newTabView
    }


    /**
     * Selected tabs get bold white text; unselected tabs get medium text in the white_60 color.
     * The strip background is chosen by comparing the selected tab's text with the three label
     * strings, so a label that matches none leaves the background unchanged.
     */
    fun updateTabTextView(tab: TabLayout.Tab?, isSelect: Boolean, position: Int) {
        if (tab != null && tab?.view != null) {
            val tabView = tab.customView
            tabView?.let {
                if (it is TextView) {
                    it.setTextAppearance(
                        AppContextHolder.context,
                        if (isSelect) R.style.MulishBoldTextView else R.style.MulishMediumTextView
                    )
                    it.setTextColor(
                        resources.getColor(
                            if (isSelect) R.color.white else R.color.white_60
                        )
                    )
                    val tabText = it.text.toString()
                    if (isSelect) {
                        if (TextUtils.equals(
                                tabText,
                                getString(R.string.str_weekly_star)
                            )
                        ) {
                            tablayout?.setBackgroundResource(R.drawable.shape_c14dff)
                        } else if (TextUtils.equals(
                                tabText,
                                getString(R.string.str_gift_bonus)
                            )
                        ) {
                            tablayout?.setBackgroundResource(R.drawable.shape_4a9ff7)
                        } else if (TextUtils.equals(
                                tabText,
                                getString(R.string.str_game_bonus)
                            )
                        ) {
                            tablayout?.setBackgroundResource(R.drawable.shape_130738)
                        }
                    }


                }
            }

        }
    }

    /**
     * Any RoomGiftDialogBean posted while the dialog is registered closes it, handled on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRoomGiftDialogBean(bean: RoomGiftDialogBean){
        dismiss()
    }

    fun setCurrentItem(position: Int) {
        vp_parent?.setCurrentItem(position)
    }

    /**
     * Returns empty extras, so ViewModels created through this fragment's default factory get no
     * arguments or saved-state extras from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

}
