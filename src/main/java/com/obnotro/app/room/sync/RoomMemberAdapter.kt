/*
 * Binds room members to list rows, loading each member's avatar and showing a shortened name.
 */
package com.obnotro.app.room.sync

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.MemberBean

class RoomMemberAdapter :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_profile_member) {

    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        val profileAvter = helper.getView<ImageView>(R.id.iv_profile_member_avter)
        val profileName = helper.getView<TextView>(R.id.tv_profile_name)
        ImageLoader.loadFillAvatar(profileAvter, item.avatarUrl)
        var userName: String = item.userName
        try {
            // A name of five or more characters keeps its first five plus "...". So "Alexander"
            // becomes "Alexa..." and "Alice" becomes "Alice...". Shorter names are shown
            // unchanged.
            if (userName.length >= 5) userName = userName.substring(0, 5) + "..."
        } catch (th: Exception) {
            userName = ""
        }
        profileName.text = userName
    }
}
