/*
 * Builds the barrage banner's content from a ComFloatBean and handles a tap on it. The bean
 * constructor inflates the layout, fills the HTML text and the image, and wires the go icon to
 * onBarrageGoClick. That handler may post a sticky ComFloatEvent and then enter the bean's room
 * through RoomManager.
 */
package com.obnotro.app.room.room.float_screen

import activity.ActivityStack
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.ThreadUtils
import com.dallavan.match.common.room.EasyImageGetter
import com.dallavan.match.message.pojo.ComFloatBean
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.EventBusBean.ComFloatEvent
import com.obnotro.app.room.room.main.LiveRoomActivity
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.SessionAndViewUtils

class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    constructor(context:Context,bean:ComFloatBean) : this(context){
        val view=LayoutInflater.from(context).inflate(R.layout.room_barrage_layout,null)
        val extra=bean.extraInfo
        // A bean without barrage text still yields an attached view. It is only made invisible, so
        // BarrageFloat still animates and removes it as usual.
        if (extra==null||extra.barrageDesc==null){
            SessionAndViewUtils.makeInvisible(this)
        }
       addView(view)
        val ivGo=view.findViewById<ImageView>(R.id.barrage_go)
        val ivImage=view.findViewById<ImageView>(R.id.barrage_image)
        val tvText=view.findViewById<TextView>(R.id.barrage_text)
        val easyImageGetter=EasyImageGetter().setPlaceHolder(R.drawable.tamipro_pic_place_holder).setSize(
            DisplayUtils.dp(16))
        easyImageGetter.loadHtml(bean.extraInfo?.barrageDesc ?:"",tvText)
        // Selecting the TextView lets it scroll as a marquee if its layout uses that ellipsize
        // mode.
        tvText.setSelected(true)
        ImageLoader.loadPicPlaceholder(ivImage,bean.extraInfo?.barrageImageUrl ?:"")
        if (checkGo(bean)){
            SessionAndViewUtils.show(ivGo)
            ivGo.setOnClickListener { onBarrageGoClick(bean, it) }
        }else{
            SessionAndViewUtils.hide(ivGo)
        }
    }

    private fun checkGo(bean: ComFloatBean):Boolean{
      return true

    }
    companion object {
        /**
         * Posted as sticky, so a subscriber that registers after the post still receives the
         * latest event.
         */
        fun postFloatEvent(bean: ComFloatBean) {
            EventBus.getDefault().postSticky(
                ComFloatEvent(
                    bean.type,
                    bean.gameType
                )
            )
        }

        fun onBarrageGoClick(bean: ComFloatBean, view:View){
            // The delayed post is scheduled before any early return below. It still fires one
            // second later even when no room is entered.
            if (bean.type!=0){
                ThreadUtils.runOnMainDelayed({
                    postFloatEvent(bean)
                },1000)
            }
            val activity= ActivityStack.getInstance().currentActivity() ?:return
            var gameType = 1
            try {
                //弹幕专用解析方法
               gameType= bean.cname.split("_".toRegex()).toTypedArray()[1].toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A tap on a banner for the room the user is already in, while on LiveRoomActivity,
            // does nothing beyond the delayed event post.
            if (activity is LiveRoomActivity && TextUtils.equals(
                    bean.roomId,
                    RoomManager.getInstance().myRoomId
                )
            ) {
                return
            }
            if (TextUtils.isEmpty(bean.roomId)) {
                return
            }
            RoomManager.getInstance().enterRoomFromPos = 0
            // The password flag is true only when needPassword equals 1.
            RoomManager.getInstance().enterRoom(
                activity,
                "",
                bean.roomId,
                gameType,
                bean.needPassword==1
            )
        }

    }
}
