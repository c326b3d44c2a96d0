/*
 * Builds a room PK details panel that starts hidden. The constructor inflates a layout and fills
 * the name label from the session nickname. It then attaches the inflated tree as a child,
 * registers this view as the click listener for the PK details text, and sets visibility to GONE.
 * The panel stays out of view and takes no layout space until a caller changes its visibility.
 */
package com.dallavan.match.common.room.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dallavan.match.common.R

import kotlinx.coroutines.SessionAndViewUtils

class RoomDetailsLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener {
    val roomPkDetails: TextView;
    init {

        var rootView = LayoutInflater.from(context).inflate(R.layout.room_pk_details_layout,null)

        this.roomPkDetails = rootView.findViewById(R.id.room_pk_details)

        var avatar: ImageView = rootView.findViewById(R.id.details_avatar)

        var name: TextView = rootView.findViewById(R.id.details_name)

        var earning: TextView = rootView.findViewById(R.id.details_earning)

        var ivIcon: ImageView = rootView.findViewById(R.id.details_icon)

        name.text = SessionAndViewUtils.getUserNickName()

        addView(rootView)

        //CallBack
        roomPkDetails.setOnClickListener(this)
        //Hide
        visibility = View.GONE
    }


    override fun onClick(v: View?) {
        if (v==roomPkDetails){
        }
    }

    fun setMode(mode:Int){
    }

}
