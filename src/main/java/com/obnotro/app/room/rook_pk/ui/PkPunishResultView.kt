/*
 * Displays one punishment entry, chosen by option from a PK info's punish list, as an icon and a
 * description that open a PunishmentDialog when tapped.
 */
package com.obnotro.app.room.rook_pk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.image.ImageLoader

import com.dallavan.match.message.pojo.RoomPkInfoMsg
import com.obnotro.app.room.R

import kotlinx.coroutines.hideView
import kotlinx.coroutines.showView

/**PK惩罚选项显示 */
class PkPunishResultView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0):FrameLayout(mContext, attrs, defStyleAttr) {

    private val ivIcon: ImageView
    private val tvDesc: TextView


    init{
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // FrameLayout.
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.room_pk_punish_result_layout,null)
        addView(contentView)
        ivIcon = contentView.findViewById(R.id.punish_icon)
        tvDesc = contentView.findViewById(R.id.punish_desc)
    }
    fun setPunishInfo(punish: List<RoomPkInfoMsg.PunishBean>?, option:Int) {
        // The view is hidden first, so a null list, or one with no entry matching option, leaves
        // it hidden.
        this.hideView()
        if(punish != null){
            lp@for (punishBean in punish){
                // Only the first entry with a matching option is shown; the break skips any later
                // duplicates.
                if(punishBean.option == option){
                    this.showView()
                    ImageLoader.loadPicPlaceholder(ivIcon,punishBean.url)
                    tvDesc.text = punishBean.desc
                    // The listener captures this entry, and each call that finds a match replaces
                    // the previous listener.
                    this.setOnClickListener {
                        val punishmentDialog = PunishmentDialog(mContext,punishBean)
                        punishmentDialog.show()
                    }
                    break@lp
                }
            }
        }
    }

}
