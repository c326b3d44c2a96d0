/*
 * Shows a PK punishment as a pager of punishment cards that fades in over a full-size SVGA
 * animation. setPunishInfo builds one inflated view per punishment, padded with a copy of the last
 * item in front and the first item behind. It hands these prebuilt views to the nested
 * PunishAdapter and then selects the current page. The pager starts hidden, plays the animation,
 * and after a 3 second delay cross-fades the pager in while the animation fades out.
 */
package com.obnotro.app.room.rook_pk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dallavan.match.common.widget.RtlViewPager
import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import kotlinx.coroutines.show
import kotlinx.coroutines.hide
import media.svga.SvgaLoader
import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.ThreadUtils

class PkPunishView @JvmOverloads constructor(val mContext: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0) : FrameLayout(mContext,attrs,defStyleAttr){
    private val punishAdapter = PunishAdapter()
    private val punishPager:RtlViewPager
    private val punishSvga:SVGAImageView

    init {
        // The layout is inflated without a parent and then added, so its root layout params are
        // not applied from this FrameLayout.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.room_pk_punish_layout, null)
        addView(layout)
        punishPager = layout.findViewById(R.id.punish_viewpager)
        punishSvga = layout.findViewById(R.id.punish_anim)
        punishPager.pageMargin=DisplayUtils.dp(6)
        punishPager.adapter = punishAdapter
    }


    /**
     * Builds one card, showing and playing the effect overlay only when index equals the bean's
     * option, and hiding it otherwise.
     */
    private fun createItemView(info: RoomPkInfoMsg.PunishBean, index: Int): View{
        val view = LayoutInflater.from(mContext).inflate(R.layout.punish_detail_item, null)
        view.findViewById<TextView>(R.id.punish_desc).text=info.desc
        ImageLoader.loadPicPlaceholder(view.findViewById(R.id.punish_icon), info.url)
        val svga = view.findViewById<SVGAImageView>(R.id.punish_svag)
        if (index == info.option) {
            svga.show()
            SvgaLoader.playAsset("room_pk_punish_effect.svga", svga)
        }else{
            svga.hide()
        }
        return view
    }

    /**
     * punishList must be non-empty: reading punishList[size - 1] on an empty list throws before
     * anything is shown.
     */
    fun setPunishInfo(punishList: List<RoomPkInfoMsg.PunishBean>, currentIndex: Int){
        // The last item goes in front and the first item behind, so the pager can wrap around
        val sourceList =arrayListOf<View>()
        // The front padding page is built with -1 as its index, so its overlay plays only if the
        // bean's option is -1.
        sourceList.add(createItemView(punishList[punishList.size - 1], -1))
        for (index in punishList.indices){
            sourceList.add(createItemView(punishList[index],currentIndex))
        }
        sourceList.add(createItemView(punishList[0], -1))
        punishAdapter.setImgSourceList(sourceList)
        // The +1 skips the front padding page; for [A, B, C] the sources are [C, A, B, C, A], so
        // currentIndex 1 selects page 2, B.
        punishPager.currentItem =currentIndex+1
        if (sourceList.size > 0) {
            SvgaLoader.playAsset("punish_anim.svga", punishSvga)
        }

        punishPager.alpha = 0f
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.apply {
            duration = 400
            // animatedFraction rises from 0 to 1, so the two alphas always add up to 1 during the
            // cross-fade.
            addUpdateListener {
                punishPager.alpha = it.animatedFraction
                punishSvga.alpha = 1- it.animatedFraction
            }
            interpolator= LinearInterpolator()
        }
        // The animator is only configured above; it does not start until this delayed post runs.
        ThreadUtils.runOnMainDelayed(Runnable { animator.start() }, 3000)
    }



    companion object {
        /**
         * Serves prebuilt views instead of creating pages, so each view object is the page key and
         * can be attached only once at a time.
         */
        class PunishAdapter : PagerAdapter(){
            private val viewSourceList = arrayListOf<View>()

            override fun getCount(): Int {
                return viewSourceList.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val sourceView = viewSourceList[position]
                container.addView(sourceView)
                return sourceView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the view passed in as the page object.
                container.removeView(`object` as View)
            }

            /**
             * Replaces the whole list and notifies the pager; the lock is on this adapter
             * instance.
             */
            @Synchronized
            fun setImgSourceList(sourceList: List<View>){
                viewSourceList.clear()
                viewSourceList.addAll(sourceList)
                notifyDataSetChanged()
            }
        }
    }


}
