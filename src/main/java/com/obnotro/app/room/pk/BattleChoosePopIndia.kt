/*
 * Bottom popup where the user sets up a two-person battle by choosing a left and a right member
 * from the mic seats, a scoring mode and a duration, then sends it to the room service. Mode
 * choices are built locally and duration choices are fetched from the server. Each selection or
 * member pick writes one of four shared nullable fields and reruns checkConfirm, which enables the
 * confirm button only when all four are set. The instance registers on EventBus at construction so
 * that seat-list updates can drop picked members who left their seats, and it unregisters on
 * dismiss.
 */
package com.obnotro.app.room.pk

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dallavan.match.common.room.BottomPopupWindow
import com.dallavan.match.common.room.details.RoomDetailsLayout
import com.dallavan.match.message.pojo.PkInfoMessage
import com.obnotro.app.room.R
import com.obnotro.app.room.event.MsgRoomMicroList
import com.obnotro.app.room.pk.bean.BattleModeBean
import com.obnotro.app.room.pk.bean.BattleTimeBean
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.MemberBean
import com.obnotro.app.room.room.data.MicroBean
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy
import com.vidstatus.mobile.common.service.RetrofitCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.SessionAndViewUtils
import okio.AppUtils
import org.greenrobot.eventbus.ThreadMode
import app.image.ImageLoader
import com.dordeno.vivashow.library.commonutils.ToastUtils

class BattleChoosePopIndia(context: Context) : BottomPopupWindow(context, false), View.OnClickListener {

    private val ivLeftAvatar: ImageView = mContentView.findViewById(R.id.battle_left_avatar)
    private val ivRightAvatar: ImageView = mContentView.findViewById(R.id.battle_right_avatar)
    private val rvTime: RecyclerView = mContentView.findViewById(R.id.battle_time_rv)
    private val rvMode: RecyclerView = mContentView.findViewById(R.id.battle_mode_rv)
    private val ivModeRule: ImageView = mContentView.findViewById(R.id.battle_mode_rule)
    private val tvConfirm: TextView = mContentView.findViewById(R.id.battle_confirm)
    private val detailsLayout: RoomDetailsLayout = mContentView.findViewById(R.id.battle_details_layout)

    private val modeAdapter = BattleModeAdapter()
    private val timeAdapter = BattleTimeAdapter()

    /**
     * Created on the first avatar tap and reused after that, so its pick listener is attached only
     * once.
     */
    private var pkMicroDialog: PkMicroDialog? = null
    /**
     * Null until the user taps an item; checkConfirm treats null as incomplete.
     */
    private var modeBean: BattleModeBean? = null
    private var timeBean: BattleTimeBean? = null

    /**
     * The two competitors: dialog position 1 fills left and position 2 fills right, and either is
     * cleared when its user no longer appears in a seat update.
     */
    private var leftMember: MemberBean? = null
    private var rightMember: MemberBean? = null

    init {
        // The guard avoids registering the same subscriber twice; unregistering on dismiss stops
        // refreshMicroInfos from reaching a closed popup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setOnDismissListener { EventBus.getDefault().unregister(this) }
        ivLeftAvatar.setOnClickListener(this)
        ivRightAvatar.setOnClickListener(this)
        ivModeRule.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        detailsLayout.setMode(2)
        initModeRv()
        initTimeRv()
        // Runs once with every field null, so the confirm button starts at alpha 0.4 and cannot be
        // clicked.
        checkConfirm()
    }

    /**
     * Returns true only when mode, time, left and right are all non-null. For example, with mode
     * and time picked but only the left member set, it returns false and leaves the button at 0.4
     * alpha. It updates the button as a side effect, so callers run it after any change to those
     * fields.
     */
    private fun checkConfirm(): Boolean {
        var confirm = true
        if (modeBean == null) {
            confirm = false
        }
        if (timeBean == null) {
            confirm = false
        }
        if (leftMember == null) {
            confirm = false
        }
        if (rightMember == null) {
            confirm = false
        }
        tvConfirm.alpha = if (confirm) 1f else 0.4f
        tvConfirm.isClickable = confirm
        return confirm
    }

    private fun confirmPk() {
        // Recomputes readiness and refreshes the button; the null checks that follow repeat it
        // field by field before the values are read with !!.
        if (checkConfirm() == false)
            return
        if (leftMember == null)
            return
        if (rightMember == null)
            return
        if (modeBean == null)
            return
        if (timeBean == null)
            return
        // The request carries the chosen mode as channel, the chosen timeOption as the duration,
        // the current room id from RoomManager and the current user's id.
        val ao = CreatePkGameAo()
        ao.channel = modeBean!!.mode
        ao.durationTime = timeBean!!.timeOption
        ao.roomId = RoomManager.getInstance().myRoomId
        ao.userId = SessionAndViewUtils.getUserId()

        // The order is fixed: the left member first, then the right.
        val users = ArrayList<CreatePkGameAo.JoinedUserAo>()
        users.add(CreatePkGameAo.JoinedUserAo(leftMember?.appId, leftMember?.userId))
        users.add(CreatePkGameAo.JoinedUserAo(rightMember?.appId, rightMember?.userId))
        ao.users = users

        RoomServiceProxy.createPkGame(ao, object : RetrofitCallback<PkInfoMessage>() {
            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // 3015064 shows the in-progress string; 3015065 shows the left-seat string and
                // posts the plain string "refresh seat" on EventBus for other subscribers; any
                // other code shows the server's message.
                when (code) {
                    3015064 -> ToastUtils.showAppNotificationToast(mContext.getString(R.string.str_pk_in_progress))
                    3015065 -> {
                        ToastUtils.showAppNotificationToast(mContext.getString(R.string.str_left_seat))
                        EventBus.getDefault().post("refresh seat")
                    }
                    else -> ToastUtils.showAppNotificationToast(msg)
                }
            }

            override fun onSuccess(message: PkInfoMessage?) {
                // The popup closes only on a non-null reply; a null body leaves it open with no
                // message.
                if (message == null)
                    return

                dismiss()
            }

        })
    }

    /**
     * 选择PK成员
     */
    private fun createPkUserPop(flag: Int) {
        if (pkMicroDialog == null) {
            pkMicroDialog = PkMicroDialog(mContext)
            pkMicroDialog?.setOnPickUserListener { bean, position ->
                if (isMemberPicked(bean) == false) {
                    when (position) {
                        1 -> {
                            leftMember = bean
                            ImageLoader.loadRoomAvatar(ivLeftAvatar, bean?.avatarUrl)
                            checkConfirm()
                        }
                        2 -> {
                            rightMember = bean
                            ImageLoader.loadRoomAvatar(ivRightAvatar, bean?.avatarUrl)
                            checkConfirm()
                        }
                    }
                }
            }
        }
        // flag comes from onClick: 1 for the left avatar, 2 for the right.
        pkMicroDialog?.setFlag(flag)

        // The current picks, left before right, are handed to the dialog on every show; with no
        // picks the list is empty.
        val microBeans = ArrayList<MemberBean>()
        if (leftMember != null)
            microBeans.add(leftMember!!)
        if (rightMember != null)
            microBeans.add(rightMember!!)
        pkMicroDialog?.setSelectMember(microBeans)
        // Assumes mContext is an Activity; otherwise the cast throws ClassCastException.
        pkMicroDialog?.showAtLocation(
                (mContext as Activity).window.decorView,
                Gravity.BOTTOM,
                0, 0)
    }

    private fun initModeRv() {
        // A three-column grid holding two locally built modes, 0 and 1, both unchecked at start.
        rvMode.layoutManager = GridLayoutManager(mContext, 3)
        rvMode.adapter = modeAdapter
        val modeList = ArrayList<BattleModeBean>()
        val bean1 = BattleModeBean(0, "Votes", false)
        modeList.add(bean1)
        val bean2 = BattleModeBean(1, "Gems", false)
        modeList.add(bean2)
        modeAdapter.setNewData(modeList)
        // Single selection: every item is unchecked, the tapped one is checked and stored, and the
        // whole list is redrawn so the previous choice loses its highlight.
        modeAdapter.setOnItemClickListener { adapter, view, position ->
            val list = modeAdapter.data
            for (bean in list) {
                bean.isCheck = false
            }
            list[position].isCheck = true
            modeBean = list[position]
            modeAdapter.notifyDataSetChanged()
            checkConfirm()
        }
    }

    private fun initTimeRv() {
        rvTime.layoutManager = GridLayoutManager(mContext, 3)
        rvTime.adapter = timeAdapter

        // Follows the same single-selection rule as the mode grid.
        timeAdapter.setOnItemClickListener { adapter, view, position ->
            val list = timeAdapter.data
            for (bean in list) {
                bean.isCheck = false
            }
            list[position].isCheck = true
            timeBean = list[position]
            timeAdapter.notifyDataSetChanged()
            checkConfirm()
        }

        // Duration options come from the server. The grid stays empty until the reply arrives, and
        // a null list on success leaves it empty, so timeBean stays null and confirm stays
        // disabled.
        RoomServiceProxy.queryPersonalPkTimeOption(object : RetrofitCallback<List<BattleTimeBean>>() {
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.showAppNotificationToast(msg)
            }

            override fun onSuccess(list: List<BattleTimeBean>?) {
                if (list != null) {
                    timeAdapter.setNewData(list)
                }
            }
        })
    }

    /**
     * PK 邀请成员监测是否选中
     * @param src 要检测的成员
     */
    private fun isMemberPicked(src: MemberBean?): Boolean {
        // Matches by userId with TextUtils.equals, which treats two null ids as equal; a null src
        // is never reported as picked.
        if (src != null) {
            if (leftMember != null) {
                if (TextUtils.equals(leftMember?.userId, src?.userId))
                    return true
            }
            if (rightMember != null) {
                if (TextUtils.equals(rightMember?.userId, src?.userId))
                    return true
            }
        }
        return false
    }

    /**
     * 更新已选成员界面
     * @param src 接收到的麦位数据
     */
    private fun refreshPickUserUI(src: List<MicroBean>) {
        // A picked member is kept only if some seat in src has the same userId. isLeftSeatExist
        // ends true when no seat matched, and that clears the pick and restores the add icon. An
        // empty src therefore clears both sides.
        if (leftMember != null) {
            var isLeftSeatExist = true
            for (item in src) {
                if (TextUtils.equals(leftMember?.userId, item.userInfo.userId)) {
                    isLeftSeatExist = false
                    break
                } else {
                    isLeftSeatExist = true
                }
            }
            if (isLeftSeatExist) {
                leftMember = null
                ivLeftAvatar.setImageResource(R.drawable.pk_add_icon)
            }
        }

        if (rightMember != null) {
            var isRightSeatExist = true
            for (item in src) {
                if (TextUtils.equals(rightMember?.userId, item.userInfo.userId)) {
                    isRightSeatExist = false
                    break
                } else {
                    isRightSeatExist = true
                }
            }
            if (isRightSeatExist == true) {
                rightMember = null
                ivRightAvatar.setImageResource(R.drawable.pk_add_icon)
            }
        }

        // Runs even when nothing was cleared, so the button state stays in line with the fields.
        checkConfirm()
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_battle_chooose_india
    }

    /**
     * Routes taps by view id; the two avatars open the member picker for slots 1 and 2.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.battle_left_avatar -> {
                createPkUserPop(1)
            }
            R.id.battle_right_avatar -> {
                createPkUserPop(2)
            }
            R.id.battle_mode_rule -> {
                val pop = PkRulePop(mContext)
                pop.showAtLocation((mContext as Activity).window.decorView,
                        Gravity.BOTTOM,
                        0, 0)
            }
            R.id.battle_confirm -> {
                confirmPk()
            }
        }
    }

    /**
     * Delivered on the main thread while the popup is registered; the picker dialog gets the new
     * seats first, then picks whose users left their seats are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMicroInfos(msgRoomMicroList: MsgRoomMicroList) {
        pkMicroDialog?.setNewData(msgRoomMicroList.microBeans)
        refreshPickUserUI(msgRoomMicroList.microBeans)
    }

    companion object {

        /**
         * Shares battle_mode_item and the same checked and unchecked styling with
         * BattleTimeAdapter; the icon is shown only when mode is 3.
         */
        class BattleModeAdapter :
                BaseQuickAdapter<BattleModeBean, BaseViewHolder>(
                        R.layout.battle_mode_item, null) {
            override fun convert(helper: BaseViewHolder, item: BattleModeBean?) {
                if (item == null)
                    return
                val tvMode = helper.getView<TextView>(R.id.battle_item_tv)
                val ivIcon = helper.getView<ImageView>(R.id.battle_item_icon)
                tvMode?.text = item.modeName
                if (item.isCheck) {
                    tvMode?.setBackgroundResource(R.drawable.shape_5r_f00d8d1_s_1)
                    tvMode?.setTextColor(mContext.resources.getColor(R.color.color_FFFFFF))
                } else {
                    tvMode?.setBackgroundResource(R.drawable.shape_5r_15_ffffff)
                    tvMode?.setTextColor(mContext.resources.getColor(R.color.white_p80))
                }
                if (item.mode == 3) {
                    ivIcon?.visibility = View.VISIBLE
                } else {
                    ivIcon?.visibility = View.GONE
                }
            }
        }

        class BattleTimeAdapter :
                BaseQuickAdapter<BattleTimeBean, BaseViewHolder>(
                        R.layout.battle_mode_item, null) {
            override fun convert(helper: BaseViewHolder, item: BattleTimeBean?) {
                if (item == null)
                    return
                val tvTime = helper.getView<TextView>(R.id.battle_item_tv)
                // The label is built from timeOption through AppUtils.formatSecondsOrMinutes.
                tvTime.text = AppUtils.formatSecondsOrMinutes(item.timeOption)
                if (item.isCheck) {
                    tvTime.setBackgroundResource(R.drawable.shape_5r_f00d8d1_s_1)
                    tvTime.setTextColor(mContext.resources.getColor(R.color.color_FFFFFF))
                } else {
                    tvTime.setBackgroundResource(R.drawable.shape_5r_15_ffffff)
                    tvTime.setTextColor(mContext.resources.getColor(R.color.white_p80))
                }
            }
        }
    }

    interface OnPKListener {
        fun sendGift(user: PkInfoMessage.UsersBean)
        fun dismissPk(isDrop: Boolean)
        fun showPk()
    }

}
