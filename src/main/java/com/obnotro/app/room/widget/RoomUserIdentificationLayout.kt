/*
 * Small tag that marks a user as room owner or admin and stays hidden for any other type. It is
 * inflated once and starts hidden. Each setIdentification call sets the icon, label and background
 * and toggles the view's own visibility.
 */
package com.obnotro.app.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obnotro.app.room.R

import kotlinx.coroutines.SessionAndViewUtils

class RoomUserIdentificationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private val imTag: ImageView
    private val tagText: TextView
    private val container: LinearLayout


    init {
        // The parent supplies layout params, but the view is attached by the addView call after
        // the lookups.
        val view = LayoutInflater.from(context).inflate(R.layout.room_user_identification_layout, this, false)
        container = view.findViewById(R.id.user_owner)
        imTag = view.findViewById(R.id.room_tag)
        tagText = view.findViewById(R.id.tag_text)
        addView(view)
        SessionAndViewUtils.hide(this)
    }



    fun setIdentification(type: Int) {
        // Only 2 (owner) and 3 (admin) show the tag; any other value, including 0 or negative,
        // hides the whole layout.
        if (type == 2 || type == 3) {
            SessionAndViewUtils.show(this)
            if (type == 2) {
                imTag.setImageResource(R.drawable.room_owner_icon)
                tagText.text = context.getString(R.string.str_owner)
                container.setBackgroundResource(R.drawable.shape_7r_7c40ff)
            } else {
                imTag.setImageResource(R.drawable.room_admin_icon)
                tagText.text = context.getString(R.string.str_admin)
                container.setBackgroundResource(R.drawable.shape_7r_273dff)
            }
        } else {
            SessionAndViewUtils.hide(this)
        }
    }
}
