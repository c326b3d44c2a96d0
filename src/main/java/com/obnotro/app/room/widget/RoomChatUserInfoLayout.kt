/*
 * Renders the sender header of a room chat row: avatar, name, rank, owner or admin tag, new-user
 * and new-charge icons, level and fans badges, plus a row of clickable badge images. The layout is
 * inflated once in init, and its children are cached in fields. refreshRoomChatUserInfo is called
 * on each bind with the list item and the adapter's holder, and for a non-null message it sets
 * every visibility explicitly, so a reused row shows nothing from an earlier message. Badge images
 * are added to the flex container at runtime and kept in badgeViewList, so the next bind can
 * remove exactly those.
 */
package com.obnotro.app.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.FansBadgeView
import com.dallavan.match.common.room.PropDetailBean
import com.dallavan.match.common.room.UserLevelView
import com.dallavan.match.message.pojo.ChatResMessage
import com.dallavan.service.badge.IBadgeService
import com.google.android.flexbox.FlexboxLayout
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.ChatResMessageMultiItem
import com.obnotro.app.room.room.rank.RoomRankView

import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.RtlUtils

import kotlinx.coroutines.SessionAndViewUtils

import locator.ServiceLocator

class RoomChatUserInfoLayout @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(mContext, attrs, defStyleAttr) {

    private val rootFlex: FlexboxLayout
    private val userAvatar : ImageView
    private val userLevel: UserLevelView
    private val userFans: FansBadgeView
    private val userOwner: RoomUserIdentificationLayout
    private val userName: TextView
    private val userNew: ImageView
    private val userNewCharge: ImageView
    private val roomRankView: RoomRankView
    /**
     * Holds the badge views that addBadge added to rootFlex, so removeBadgeView removes only these
     * and leaves the inflated children in place.
     */
    private val badgeViewList = mutableListOf<ImageView>()

    init {
        // Because the parent is null, the XML root's layout_ attributes are dropped and addView
        // gives the root FrameLayout's default params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.room_chat_user_info_layout, null)
        addView(view)
        rootFlex = view.findViewById(R.id.root_flex)
        userAvatar = view.findViewById(R.id.user_chat_avatar)
        userLevel = view.findViewById(R.id.user_level)
        userFans = view.findViewById(R.id.user_fans_level)
        userOwner = view.findViewById(R.id.user_owner)
        userName = view.findViewById(R.id.user_name)
        userNew = view.findViewById(R.id.user_new_icon)
        userNewCharge = view.findViewById(R.id.user_new_charge)
        roomRankView = view.findViewById(R.id.room_rank_view)
    }

    /**
     * Clears the previous badges first, so repeated binds don't pile up images; a null badges list
     * leaves the row without badges. The params are read back after addView because the flex
     * container assigns FlexboxLayout.LayoutParams there, which is what the cast relies on.
     */
    private fun addBadge(message: ChatResMessage){
        removeBadgeView()
        message.badges?.forEach {
            val imageView = ImageView(mContext)
            imageView.tag = "BadgeTag"
            ImageLoader.loadPicPlaceholder(imageView, it.imgUrl)
            rootFlex.addView(imageView)
            val lp = imageView.layoutParams as FlexboxLayout.LayoutParams
            lp.width = DisplayUtils.dp(18)
            lp.height = DisplayUtils.dp(18)
            imageView.layoutParams = lp
            imageView.setOnClickListener {
                // The sender id falls back to userId; if that id or senderAppId is null, the click
                // does nothing.
                val userId = message.senderUserId ?: message.userId
                val appId = message.senderAppId
                if (userId != null && appId != null) {
                    ServiceLocator.getService(IBadgeService::class.java).openBadgeActivity(mContext, userId, appId)
                }
            }
            badgeViewList.add(imageView)
        }
    }

    /**
     * Returns without touching any view when the item has no message, so the previous bind's
     * content stays. Click and long-click on the avatar are registered on the holder, so the
     * adapter's listeners handle them, not this view.
     */
    fun refreshRoomChatUserInfo(chatResMessageMultiItem: ChatResMessageMultiItem, helper: BaseViewHolder) {
        val chatResMessage = chatResMessageMultiItem.chatResMessage?: return
        helper.addOnClickListener(R.id.user_chat_avatar)
        helper.addOnLongClickListener(R.id.user_chat_avatar)
        ImageLoader.loadAvatarPlaceholder(userAvatar, chatResMessage.avater)
        // The empty-string fallback clears a name left over from a reused row.
        userName.text = chatResMessage.userName ?: chatResMessage.nickName ?: ""
        // The rank is looked up by the message's userId in the current room's data.
        roomRankView.setRoomRank(RoomManager.getInstance().getRoomData().getRankDataByUserId(chatResMessage.userId))
        userOwner.setIdentification(chatResMessage.identification)
        // newCharge wins: with newCharge=true and newUser=true only the charge icon shows; the
        // new-user icon needs newCharge false.
        SessionAndViewUtils.setVisible(userNewCharge, chatResMessage.newCharge)
        SessionAndViewUtils.setVisible(userNew, !chatResMessage.newCharge && chatResMessage.newUser)
        // Both are hidden first and re-shown only by the branch below, so a level or fans badge
        // from an earlier message can't survive.
        SessionAndViewUtils.hide(userFans)
        SessionAndViewUtils.hide(userLevel)
        // Anchors show a charm level only when it is above 0 and never the fans badge; other users
        // show their grade when it is above 0 and the fans badge in every case.
        if (chatResMessage.anchor) {
            if (chatResMessage.charmLevel > 0) {
                SessionAndViewUtils.show(userLevel)
                userLevel.setCharmLevel(chatResMessage.charmLevel)
            }
        } else {
            if (chatResMessage.userGrade > 0) {
                SessionAndViewUtils.show(userLevel)
                userLevel.setUserLevel(chatResMessage.userGrade)
            }
            SessionAndViewUtils.show(userFans)
            userFans.setFansLevel(chatResMessage.fansLevel, chatResMessage.fansTitle)
        }

        addBadge(chatResMessage)
    }

    /**
     * Places one 61x12dp image per prop, offset from the start by 65dp times its index (a right
     * margin in RTL), e.g. i=2 gets 130dp, leaving a 4dp gap between images. runCatching swallows
     * any exception and keeps the images added before it.
     */
    private fun addHonorView(list: List<PropDetailBean>, layout: RelativeLayout){
        runCatching {
            layout.removeAllViews()
            for (i in list.indices){
                val view = ImageView(mContext)
                layout.addView(view)
                val lp = view.layoutParams as RelativeLayout.LayoutParams
                lp.width = DisplayUtils.dp(61)
                lp.height = DisplayUtils.dp(12)
                if (!RtlUtils.isRtlLayout(mContext)){
                    lp.setMargins(DisplayUtils.dp(65) * i, 0,0,0)
                }else{
                    lp.setMargins(0, 0,DisplayUtils.dp(65) * i,0)
                }
                view.layoutParams = lp
                lp.addRule(RelativeLayout.ALIGN_START)
                ImageLoader.loadPicPlaceholder(view, list[i].propUrl)
            }
        }
    }

    /**
     * Each removal has its own runCatching, so one failure doesn't stop the rest, and the list is
     * cleared either way.
     */
    private fun removeBadgeView(){
        badgeViewList.forEach {
            runCatching {
                rootFlex.removeView(it)
            }
        }
        badgeViewList.clear()
    }
}
