/*
 * Builds the styled text for mystery-gift messages and sets it on a TextView. Each builder chains
 * addSpan onto a CharSequence, inserting 24 dp GlideImageSpan pictures for the sent gift and each
 * reward, or 14 dp CenterImageSpan icons from drawables. The three message builders return without
 * touching the TextView when context is null. They also replace the receiver's name with the
 * str_all_in_the_room or str_all_on_mic string when sendType is "0" or "1".
 */
package com.obnotro.app.room.gift

import android.content.Context
import android.widget.TextView
import com.dallavan.match.common.room.spannable.span.CenterImageSpan
import com.dallavan.match.common.room.spannable.span.GlideImageSpan
import com.dallavan.match.message.pojo.ChatResMessage
import com.obnotro.app.room.R
import com.dallavan.match.common.room.spannable.addSpan
import app.image.DisplayUtils
import whh.gift.bean.MysteryGiftDetail

/**
 * Nothing is set when context is null. The pieces go through addSpan in this order: sender, str_sends,
 * receiver, gift image, count, " and win ", rewards.
 */
fun addMysteryMessageOnDialog(tv: TextView, chatResMessage: ChatResMessage, context: Context?) {
    if (context != null) {
        // Without a matching sendType, the receiver's nickname is used, or an empty string when it
        // is null.
        var mReceiverNickName = chatResMessage.receiverNickName ?: ""
        if ("0" == chatResMessage.sendType) {
            mReceiverNickName = context.getString(R.string.str_all_in_the_room)
        } else if ("1" == chatResMessage.sendType) {
            mReceiverNickName = context.getString(R.string.str_all_on_mic)
        }
        // userName takes priority over nickName; if both are null, the sender part is just the
        // trailing space.
        val mUserName = chatResMessage.userName ?: chatResMessage.nickName.orEmpty()
        val clickableString = mUserName.addSpan(" ")
        val sub = context.getString(R.string.str_sends)
        var descContent: CharSequence = clickableString
            .addSpan(sub)
            .addSpan(" $mReceiverNickName ")

        val giftSpan =
            GlideImageSpan(tv, chatResMessage.goodsImgUrl)
        giftSpan.setAlign(GlideImageSpan.Align.CENTER)
        giftSpan.setDrawableSize(DisplayUtils.dp(24))

        // The result is reassigned so that the gift image, the count and " and win " follow the
        // receiver; for example, goodsNum 3 adds " x3".
        descContent = descContent.addSpan("image", giftSpan)
            .addSpan(" x" + chatResMessage.goodsNum)
            .addSpan(" and win ")
        // 循环添加奖励物品
        if (null != chatResMessage.mMysteryGiftRewards) {
            for (rewardItem in chatResMessage.mMysteryGiftRewards) {
                // A comma follows every reward except the one at the last index: rewards counted 2
                // and 5 produce " x2," and then " x5".
                if (chatResMessage.mMysteryGiftRewards.indexOf(rewardItem) != chatResMessage.mMysteryGiftRewards.size - 1) {
                    val giftSpan2 =
                        GlideImageSpan(tv, rewardItem.goodsUrl)
                    giftSpan2.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan2.setDrawableSize(DisplayUtils.dp(24))
                    descContent.addSpan("image", giftSpan2)
                        .addSpan(" x" + rewardItem.goodsNum + ',')
                } else {
                    val giftSpan3 =
                        GlideImageSpan(tv, rewardItem.goodsUrl)
                    giftSpan3.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan3.setDrawableSize(DisplayUtils.dp(24))
                    descContent.addSpan("image", giftSpan3)
                        .addSpan(" x" + rewardItem.goodsNum)
                }
            }
        }
        tv.text = (descContent)

    }
}

/**
 * Builds the chat-line variant, which starts at str_sends with no sender name; room-wide or on-mic
 * sends also get a trailing detail icon.
 */
fun addMysteryChatMessage(tv: TextView, chatResMessage: ChatResMessage, context: Context?) {
    if (context != null) {
        var mReceiverNickName = chatResMessage.receiverNickName ?: ""
        if ("0" == chatResMessage.sendType) {
            mReceiverNickName = context.getString(R.string.str_all_in_the_room)
        } else if ("1" == chatResMessage.sendType) {
            mReceiverNickName = context.getString(R.string.str_all_on_mic)
        }
        val sub = context.getString(R.string.str_sends)
        var descContent: CharSequence = sub.addSpan(" $mReceiverNickName ")
        val giftSpan =
            GlideImageSpan(tv, chatResMessage.goodsImgUrl)
        giftSpan.setAlign(GlideImageSpan.Align.CENTER)
        giftSpan.setDrawableSize(DisplayUtils.dp(24))
        descContent = descContent.addSpan("image", giftSpan)
            .addSpan(" x" + chatResMessage.goodsNum)
            .addSpan(" and win ")
        // 循环添加奖励物品
        if (null != chatResMessage.mMysteryGiftRewards) {
            for (rewardItem in chatResMessage.mMysteryGiftRewards) {
                if (chatResMessage.mMysteryGiftRewards.indexOf(rewardItem) != chatResMessage.mMysteryGiftRewards.size - 1) {
                    val giftSpan2 =
                        GlideImageSpan(tv, rewardItem.goodsUrl)
                    giftSpan2.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan2.setDrawableSize(DisplayUtils.dp(24))
                    descContent.addSpan("image", giftSpan2)
                        .addSpan(" x" + rewardItem.goodsNum + ',')
                } else {
                    val giftSpan3 =
                        GlideImageSpan(tv, rewardItem.goodsUrl)
                    giftSpan3.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan3.setDrawableSize(DisplayUtils.dp(24))
                    descContent.addSpan("image", giftSpan3)
                        .addSpan(" x" + rewardItem.goodsNum)
                }
            }
        }
        // Only sendType "0" or "1" adds a space and the centered 14 dp ic_go_mystery_detail icon.
        if (chatResMessage.sendType == "0" || chatResMessage.sendType == "1") {
            val spacedContent = descContent.addSpan(" ")
            val centerImageSpan = CenterImageSpan(
                tv.context,
                R.drawable.ic_go_mystery_detail
            )
            val size = DisplayUtils.dp(14)
            centerImageSpan.drawableWidth = size
            centerImageSpan.drawableHeight = size
            centerImageSpan.drawableRef?.clear()
            centerImageSpan.align = CenterImageSpan.Align.CENTER
            spacedContent.addSpan("image", centerImageSpan)
        }

        tv.text = (descContent)
    }
}

/**
 * Builds a detail row that reads the nickname, then " got ", then each reward's picture and count;
 * a null nickname leaves just " got ".
 */
fun addMysteryDetailItem(tv: TextView, item: MysteryGiftDetail, context: Context?) {
    if (context != null) {
        val descContent: CharSequence = (item.nickname ?: "").addSpan(" got ")
        val rewards = item.rewards
        if (null != rewards) {
            for (bean in rewards) {
                // Uses the same separator rule as the message builders: every reward except the
                // one at the last index gets a trailing comma.
                if (rewards.indexOf(bean) != rewards.size - 1) {
                    val giftSpan2 =
                        GlideImageSpan(tv, bean?.url ?: "")
                    giftSpan2.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan2.setDrawableSize(DisplayUtils.dp(24))
                    val str1 = " x" + bean?.num + ','
                    descContent.addSpan("image", giftSpan2).addSpan(str1)
                } else {
                    val giftSpan3 =
                        GlideImageSpan(tv, bean?.url ?: "")
                    giftSpan3.setAlign(GlideImageSpan.Align.CENTER)
                    giftSpan3.setDrawableSize(DisplayUtils.dp(24))
                    val str2 = " x" + bean?.num
                    descContent.addSpan("image", giftSpan3)
                        .addSpan(str2)
                }
            }
        }
        tv.text = (descContent)
    }
}

/**
 * Unlike the other builders, this one has no context check and reads its string from the
 * TextView's own context. The text is the tips string, then a 14 dp coin icon, then pot or an
 * empty string.
 */
fun addMysteryGiftTips(tv: TextView, pot: String?) {
    val sub1 = tv.context.getString(R.string.str_send_mystery_gift_tips)
    val giftSpan =
        CenterImageSpan(tv.context, R.drawable.live_gift_small_coins_new)
    val size = DisplayUtils.dp(14)
    giftSpan.drawableWidth = size
    giftSpan.drawableHeight = size
    giftSpan.drawableRef?.clear()
    // This icon is bottom-aligned, whereas the other icons are centered.
    giftSpan.align = CenterImageSpan.Align.BOTTOM

    tv.text = (sub1.addSpan("image", giftSpan).addSpan(pot ?: ""))
}
