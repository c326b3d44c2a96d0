/*
 * Shows a store item's level badge using two views. Levels 4 and 3 play an SVGA asset in the
 * animated view and hide the image view. Levels 2 and 1 show a static drawable and hide the
 * animated view. Level 0 hides both. Any other value, like a null receiver or argument, changes
 * nothing. The two extensions differ only in which field supplies the level.
 */
package com.obnotro.app.room.store

import android.widget.ImageView

import com.dallavan.match.common.room.PropDetailBean
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.gift.Room_GiftMap

import kotlinx.coroutines.SessionAndViewUtils

import media.svga.SvgaLoader

/**
 * A null receiver, ivLevel or data makes the call return early without touching either view.
 */
fun SVGAImageView?.setMineStoreLevel(ivLevel: ImageView?, data: PropDetailBean?) {
    if (this == null || ivLevel == null || data == null) return
    when (data.propertyLevel) {
        4 -> {
            SessionAndViewUtils.show(this)
            SessionAndViewUtils.hide(ivLevel)
            // The tag is set only on the animated branches, so after levels 2, 1 or 0 the view
            // keeps whatever tag an earlier call left.
            tag = "ss"
            SvgaLoader.playAsset("store_ss_level.svga", this)
        }

        3 -> {
            SessionAndViewUtils.show(this)
            SessionAndViewUtils.hide(ivLevel)
            tag = "s"
            SvgaLoader.playAsset("store_s_level.svga", this)
        }

        2 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.show(ivLevel)
            ivLevel.setImageResource(R.drawable.ic_store_level_a)
        }

        1 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.show(ivLevel)
            ivLevel.setImageResource(R.drawable.ic_store_level_b)
        }

        0 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.hide(ivLevel)
        }

        else -> {}
    }
}

fun SVGAImageView?.setStoreLevel(ivLevel: ImageView?, data: Room_GiftMap?) {
    // This has the same null guard and level mapping as setMineStoreLevel, but it reads
    // storeGiftLevel from a Room_GiftMap instead.
    if (this == null || ivLevel == null || data == null) return
    when (data.storeGiftLevel) {
        4 -> {
            SessionAndViewUtils.show(this)
            SessionAndViewUtils.hide(ivLevel)
            tag = "ss"
            SvgaLoader.playAsset("store_ss_level.svga", this)
        }

        3 -> {
            SessionAndViewUtils.show(this)
            SessionAndViewUtils.hide(ivLevel)
            tag = "s"
            SvgaLoader.playAsset("store_s_level.svga", this)
        }

        2 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.show(ivLevel)
            ivLevel.setImageResource(R.drawable.ic_store_level_a)
        }

        1 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.show(ivLevel)
            ivLevel.setImageResource(R.drawable.ic_store_level_b)
        }

        0 -> {
            SessionAndViewUtils.hide(this)
            SessionAndViewUtils.hide(ivLevel)
        }

        else -> {}
    }
}
