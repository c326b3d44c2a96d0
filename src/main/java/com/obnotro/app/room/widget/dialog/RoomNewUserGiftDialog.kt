/*
 * Shows a new-user reward, as an icon with a count, and a tappable action row, all built from one
 * NewUserBoxBean. afterInject fills the views and routes taps on the action row and the close icon
 * to a single onClick. Tapping the action row posts one EventBus event, chosen by the bean's
 * subCategory, and closes the dialog. Tapping the close icon only closes it.
 */
package com.obnotro.app.room.widget.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import dialog.BaseDialog
import com.app.activitylib.game.view.RoomGameEvent
import com.obnotro.app.room.R
import com.obnotro.app.room.room.data.RoomGiftDialogBean
import com.obnotro.app.room.widget.RoomBoxLayout
import org.greenrobot.eventbus.EventBus
import app.image.ImageLoader

class RoomNewUserGiftDialog(mContext: Context, private val bean: RoomBoxLayout.Companion.NewUserBoxBean) : BaseDialog(mContext), View.OnClickListener {

    private val rewardIcon by lazy {
        findViewById<ImageView>(R.id.reward_icon)
    }
    private val rewardNum by lazy {
        findViewById<TextView>(R.id.reward_nums)
    }
    private val actionIcon by lazy {
        findViewById<ImageView>(R.id.action_icon)
    }
    private val actionName by lazy {
        findViewById<TextView>(R.id.action_name)
    }
    private val actionLayout by lazy {
        findViewById<LinearLayout>(R.id.action_layout)
    }
    private val close by lazy {
        findViewById<ImageView>(R.id.dialog_close)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_new_user_gift
    }

    override fun afterInject() {
        ImageLoader.loadPicPlaceholder(rewardIcon, bean.goodsUrl)
        // The count is shown as plain text, so a goodsNum of 3 appears as "3".
        rewardNum.text = bean.goodsNum.toString()
        ImageLoader.loadPicPlaceholder(actionIcon, bean.gameUrl)
        // A null gameDesc is shown as an empty label.
        actionName.text = bean.gameDesc ?: ""
        // Both views share this listener, and onClick tells them apart by view id.
        actionLayout.setOnClickListener(this)
        close.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // A null view gives a null id, so no branch matches and nothing happens.
        when (v?.id) {
            R.id.action_layout -> {
                // send Gift
                if (bean.subCategory == 500) {
                    val event = RoomGiftDialogBean()
                    event.channelType = 4
                    event.tabIndex = 1
                    EventBus.getDefault().post(event)
                } else {
                    // 跳转游戏
                    val roomGameEvent = RoomGameEvent()
                    roomGameEvent.type = 5
                    roomGameEvent.subCategory = bean.subCategory
                    EventBus.getDefault().post(roomGameEvent)
                }
                // The dialog closes after the event is posted, whichever branch ran.
                dismiss()
            }
            R.id.dialog_close -> {
                dismiss()
            }
        }
    }
}
