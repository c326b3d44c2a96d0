/*
 * Shows a floating, non-modal dialog for a two-sided PK battle: a proportional score bar, each
 * side's user, their top three supporters, a countdown and the final result. Data enters through
 * setPkInfo, which stores the latest PkInfoMessage and branches on msgType: 3108 updates scores
 * and supporters, 3109 shows the result and schedules closing, and any other type shows the dialog
 * and fills users, timer and rule text. Click handlers read the stored message later, so they act
 * on whatever setPkInfo last accepted. The lateinit views are assigned in afterInject, so methods
 * that touch them need it to have run first. isEnd is read when the dialog is dismissed, so it
 * must be set before dismiss for the listener to see the end.
 */
package com.obnotro.app.room.pk

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.image.DisplayUtils
import app.image.ImageLoader
import app.image.RtlUtils
import app.image.ThreadUtils

import com.dallavan.match.common.room.RoomImageLoader
import app.gift.widget.CamdyImageView
import com.dallavan.match.message.pojo.PkInfoMessage
import com.opensource.svgaplayer.SVGAImageView
import com.obnotro.app.room.R
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy
import com.vidstatus.mobile.common.service.RetrofitCallback

import dialog.BaseDialog

import kotlinx.coroutines.SessionAndViewUtils

import media.svga.SvgaLoader

import okio.AppUtils

import com.dordeno.vivashow.library.commonutils.ToastUtils

/**
 * Left-side views work with users[0], and views whose names end in O work with users[1].
 */
class BattleDialogIndia(context: Context) :
    BaseDialog(context, R.style.tamipro_custom_dialog_no_alpha) {
    /**
     * Last message accepted by setPkInfo, null until the first one; getPkInfoId, judgePkMsgRunning
     * and the click handlers all read it.
     */
    private var pkInfoMessage: PkInfoMessage? = null
    /**
     * Gets sendGift for non-vote channels and dismissPk when the dialog closes; assigned only
     * through setOnPkListener.
     */
    private var onPKListener: BattleChoosePopIndia.OnPKListener? = null

    /**
     * Segments of the score bar, whose LinearLayout weights setBattleState sets.
     */
    private lateinit var pLeftView: View
    private lateinit var pRightView: View
    private lateinit var tvLeftPoll: TextView
    private lateinit var tvRightPoll: TextView
    private lateinit var cmImage: CamdyImageView
    private lateinit var svgaCenter: SVGAImageView

    /**
     * Written by the countdown ticks and reset to 00:00 when the PK ends.
     */
    val tvTime by lazy { findViewById<TextView>(R.id.battle_remain_time) }

    val bgSendLayout by lazy { findViewById<LinearLayout>(R.id.battle_send_layout) }
    val ivAvatar by lazy { findViewById<ImageView>(R.id.battle_user_avatar) }
    val cvFrame by lazy { findViewById<CamdyImageView>(R.id.battle_user_frame) }
    val tvName by lazy { findViewById<TextView>(R.id.battle_user_name) }
    val tvAction by lazy { findViewById<TextView>(R.id.battle_rule_tv) }
    val ivIcon by lazy { findViewById<ImageView>(R.id.battle_rule_icon) }

    val rlEndLayout by lazy { findViewById<RelativeLayout>(R.id.battle_end_layout) }
    val ivEndIcon by lazy { findViewById<ImageView>(R.id.battle_end_icon) }
    val llCoinsLayout by lazy { findViewById<LinearLayout>(R.id.battle_coins_layout) }
    val tvCoins by lazy { findViewById<TextView>(R.id.battle_coins_tv) }

    val rankLayout by lazy { findViewById<LinearLayout>(R.id.support_rank_layout) }
    val ava1 by lazy { findViewById<ImageView>(R.id.support_rank_ava1) }
    val ava2 by lazy { findViewById<ImageView>(R.id.support_rank_ava2) }
    val ava3 by lazy { findViewById<ImageView>(R.id.support_rank_ava3) }

    /**
     * Right-side counterparts of the views above.
     */
    val bgSendLayoutO by lazy { findViewById<LinearLayout>(R.id.battle_send_layout_o) }
    val ivAvatarO by lazy { findViewById<ImageView>(R.id.battle_user_avatar_o) }
    val cvFrameO by lazy { findViewById<CamdyImageView>(R.id.battle_user_frame_o) }
    val tvNameO by lazy { findViewById<TextView>(R.id.battle_user_name_o) }
    val tvActionO by lazy { findViewById<TextView>(R.id.battle_rule_tv_o) }
    val ivIconO by lazy { findViewById<ImageView>(R.id.battle_rule_icon_o) }

    val rlEndLayoutO by lazy { findViewById<RelativeLayout>(R.id.battle_end_layout_o) }
    val ivEndIconO by lazy { findViewById<ImageView>(R.id.battle_end_icon_o) }
    val llCoinsLayoutO by lazy { findViewById<LinearLayout>(R.id.battle_coins_layout_o) }
    val tvCoinsO by lazy { findViewById<TextView>(R.id.battle_coins_tv_o) }

    val rankLayoutO by lazy { findViewById<LinearLayout>(R.id.support_rank_layout_o) }
    val ava1O by lazy { findViewById<ImageView>(R.id.support_rank_ava1_o) }
    val ava2O by lazy { findViewById<ImageView>(R.id.support_rank_ava2_o) }
    val ava3O by lazy { findViewById<ImageView>(R.id.support_rank_ava3_o) }

    /**
     * At most one timer runs: a new one cancels the old, and the end message cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * True once the PK is known to be over; the dismiss listener passes it to dismissPk.
     */
    var isEnd = false

    init {
        setCanceledOnTouchOutside(false)
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, and
        // setCanceledOnTouchOutside(false) keeps those touches from closing it.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    override fun afterInject() {
        findViewById<View>(R.id.battle_top_bg).run {
            val source = BitmapFactory.decodeResource(
                mContext.resources,
                R.drawable.battle_dialog_top_bg
            )
            // In RTL layouts the header bitmap is mirrored so the artwork follows the flipped
            // layout.
            val bitmap = if (RtlUtils.isRtlLayout(mContext)) {
                ImageLoader.flipHorizontal(source)
            } else {
                source
            }
            background = BitmapDrawable(bitmap)
        }
        findViewById<ImageView>(R.id.battle_scale).run {
            setOnClickListener {
                dismiss()
            }
        }

        pLeftView = findViewById(R.id.battle_left_p)
        pRightView = findViewById(R.id.battle_right_p)

        tvLeftPoll = findViewById(R.id.battle_left_poll)
        tvRightPoll = findViewById(R.id.battle_right_poll)

        cmImage = findViewById(R.id.battle_state_icon)
        svgaCenter = findViewById(R.id.battle_center_icon)

        RoomImageLoader.loadResource(R.drawable.room_pk_state_effect, cmImage)
        // Runs in a post, so the widths it reads are only taken after layout has measured the
        // views.
        setPkStateImage()

        bgSendLayout.setOnClickListener {
            pkInfoMessage?.run {
                // At least two users are needed because the other handler indexes users[1];
                // return@run exits only the run block.
                if (users == null || users.size <= 1) {
                    return@run
                }

                // Channel 0 is voting, so the vote goes to the server; every other channel hands
                // the user to the listener as a gift target.
                if (channel == 0) {
                    voteSelf(users[0])
                } else {
                    onPKListener?.sendGift(users[0])
                }
            }
        }
        bgSendLayoutO.setOnClickListener {
            pkInfoMessage?.run {
                if (users == null || users.size <= 1) {
                    return@run
                }

                if (channel == 0) {
                    voteSelf(users[1])
                } else {
                    onPKListener?.sendGift(users[1])
                }
            }
        }
        rankLayout.setOnClickListener {
            pkInfoMessage?.run {
                // true opens the left side's supporter rank, and the right handler passes false.
                BattleSupportRankPop(mContext, true, this).show()
            }
        }
        rankLayoutO.setOnClickListener {
            pkInfoMessage?.run {
                BattleSupportRankPop(mContext, false, this).show()
            }
        }
    }

    override fun getDialogWidth(): Int {
        // 92% of the screen width, truncated; for example, 1080 px gives 993.6 and then 993.
        return (context.resources.displayMetrics.widthPixels * 0.92).toInt()
    }

    fun getPkInfoId(): Int {
        // -1 when no message has been accepted yet.
        return pkInfoMessage?.pkId ?: -1
    }

    fun judgePkMsgRunning(): Boolean {
        // True when nothing has arrived or state is 0; setEndInfo treats state 1 as the result
        // state.
        return pkInfoMessage == null || pkInfoMessage?.state == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_battle_india
    }

    private fun setCountDownTimer(remainTime: Long) {
        // A zero or negative time returns before the cancel, so any timer already running keeps
        // going.
        if (remainTime <= 0) {
            return
        }

        countDownTimer?.cancel()
        // remainTime is in seconds and the timer takes milliseconds; for example, 90 becomes 90000
        // ms with one tick per second.
        countDownTimer = object : CountDownTimer(remainTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime.text = mContext.getString(
                    R.string.str_time_left,
                    AppUtils.formatHms(millisUntilFinished / 1000)
                )
            }

            override fun onFinish() {
                tvTime.text = mContext.getString(R.string.str_time_left, "00:00")
                // After 3 s it marks the end, then autoDismiss waits another 5 s, so the dialog
                // closes about 8 s after time runs out.
                ThreadUtils.runOnMainDelayed( {
                    isEnd = true
                    autoDismiss()
                }, 3000L)
            }
        }.also { it.start() }
    }

    private fun setPkUserInfo() {
        // With fewer than two users nothing is updated, and the views keep their old content.
        if (pkInfoMessage == null || pkInfoMessage!!.users == null) {
            return
        }

        val users = pkInfoMessage!!.users
        if (users.size < 2) {
            return
        }

        val leftUser = users[0]
        val rightUser = users[1]
        // Vote mode hides the gift icons and supporter rank panels.
        if (pkInfoMessage!!.channel == 0) {
            ivIcon.visibility = View.GONE
            ivIconO.visibility = View.GONE

            rankLayout.visibility = View.GONE
            rankLayoutO.visibility = View.GONE

            val voter = pkInfoMessage!!.voter
            if (voter == null) {
                tvAction.text = mContext.getString(R.string.str_vote)
                tvActionO.text = mContext.getString(R.string.str_vote)

                // Both buttons stay at full opacity until this viewer has voted.
                bgSendLayout.alpha = 1f
                bgSendLayoutO.alpha = 1f
            }
            // Once a voter exists, both buttons dim to 0.5. Only a voter whose userId matches the
            // left user marks the left side as voted; any other voter marks the right side.
            if (voter != null) {
                bgSendLayout.alpha = 0.5f
                bgSendLayoutO.alpha = 0.5f
                if (TextUtils.equals(voter.userId, leftUser.userId)) {
                    tvAction.text = mContext.getString(R.string.str_voted)
                    tvActionO.text = mContext.getString(R.string.str_vote)
                } else {
                    tvAction.text = mContext.getString(R.string.str_vote)
                    tvActionO.text = mContext.getString(R.string.str_voted)
                }
            }
        } else {
            // Gift channels show send labels, gift icons and supporter ranks on both sides.
            tvAction.text = mContext.getString(R.string.str_send)
            tvActionO.text = mContext.getString(R.string.str_send)

            ivIcon.visibility = View.VISIBLE
            ivIconO.visibility = View.VISIBLE

            rankLayout.visibility = View.VISIBLE
            rankLayoutO.visibility = View.VISIBLE
        }

        setUserInfo(leftUser, true)
        setUserInfo(rightUser, false)
    }

    private fun setUserInfo(
        user: PkInfoMessage.UsersBean?,
        isLeft: Boolean
    ) {
        // A null user, or any null field, leaves the matching view as it was.
        if (user == null) {
            return
        }
        user.headImg?.run {
            if (isLeft) {
                ImageLoader.loadAvatarPlaceholder(ivAvatar, this)
            } else {
                ImageLoader.loadAvatarPlaceholder(ivAvatarO, this)
            }
        }
        user.nickname?.run {
            if (isLeft) {
                tvName.text = this
            } else {
                tvNameO.text = this
            }
        }
        user.avatarFrameUrl?.run {
            if (isLeft) {
                RoomImageLoader.loadWithGlide(
                    mContext,
                    this,
                    cvFrame
                )
            } else {
                RoomImageLoader.loadWithGlide(
                    mContext,
                    this,
                    cvFrameO
                )
            }
        }
    }

    /**
     * Sends pkId widened to Long, the current user id and the target. A non-null reply goes back
     * into setPkInfo, so it takes the same msgType branch and, for 3108, the same poll check.
     */
    private fun voteSelf(targetUser: PkInfoMessage.UsersBean) {
        pkInfoMessage?.run {
            val votePkGameAo = VotePkGameAo()
            votePkGameAo.pkId = this.pkId.toLong()
            votePkGameAo.userId = SessionAndViewUtils.getUserId()
            votePkGameAo.targetUser = targetUser
            RoomServiceProxy.votePkGame(votePkGameAo, object :
                RetrofitCallback<PkInfoMessage?>() {
                override fun onSuccess(data: PkInfoMessage?) {
                    data?.run {
                        ToastUtils.showAppNotificationToast(mContext.getString(R.string.str_success))
                        setPkInfo(this)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // This error code counts as the PK being over: isEnd is set first so dismissPk
                    // reports the end.
                    if (code == 3015067) {
                        isEnd = true
                        this@BattleDialogIndia.dismiss()
                    }
                    // A toast is shown for every error, with empty text when msg is null.
                    ToastUtils.showAppNotificationToast(msg ?: "")
                }
            })
        }
    }

    /**
     * Called once per side. State 0 hides both result panels and state 1 shows both; other states
     * change nothing.
     */
    private fun setEndInfo(
        isLeft: Boolean,
        pkInfoMessage: PkInfoMessage,
        userInfo: PkInfoMessage.UsersBean
    ) {
        if (pkInfoMessage.state == 0) {
            rlEndLayout.visibility = View.GONE
            rlEndLayoutO.visibility = View.GONE
        }
        if (pkInfoMessage.state == 1) {
            rlEndLayout.visibility = View.VISIBLE
            rlEndLayoutO.visibility = View.VISIBLE

            // The user's state picks the icon: 1 win, 2 lose, 3 draw, and 0 keeps the current
            // icon.
            when (userInfo.state) {
                0 -> {}
                1 -> {
                    if (isLeft) {
                        ivEndIcon.setImageResource(R.drawable.pk_win)
                        // Only channel 3 shows the winner's coins, as "+winGold"; for example, 50
                        // becomes "+50".
                        if (pkInfoMessage.channel == 3) {
                            llCoinsLayout.visibility = View.VISIBLE
                            tvCoins.text = "+${userInfo.winGold}"
                        } else {
                            llCoinsLayout.visibility = View.GONE
                        }
                    } else {
                        ivEndIconO.setImageResource(R.drawable.pk_win)
                        if (pkInfoMessage.channel == 3) {
                            llCoinsLayoutO.visibility = View.VISIBLE
                            tvCoinsO.text = "+${userInfo.winGold}"
                        } else {
                            llCoinsLayoutO.visibility = View.GONE
                        }
                    }
                }

                2 -> {
                    if (isLeft) {
                        ivEndIcon.setImageResource(R.drawable.pk_lose)
                        llCoinsLayout.visibility = View.GONE
                    } else {
                        ivEndIconO.setImageResource(R.drawable.pk_lose)
                        llCoinsLayoutO.visibility = View.GONE
                    }
                }

                3 -> {
                    if (isLeft) {
                        ivEndIcon.setImageResource(R.drawable.pk_draw)
                        llCoinsLayout.visibility = View.GONE
                    } else {
                        ivEndIconO.setImageResource(R.drawable.pk_draw)
                        llCoinsLayoutO.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setSupporters(
        leftSupporters: List<PkInfoMessage.SupportsBean>?,
        rightSupporters: List<PkInfoMessage.SupportsBean>?
    ) {
        // Only the first three supporters are shown and the rest are skipped; shorter lists leave
        // later avatar slots with their previous images.
        if (leftSupporters != null) {
            for (i in leftSupporters.indices) {
                if (i == 0) {
                    ImageLoader.loadAvatarPlaceholder(ava1, leftSupporters[i].headImg)
                } else if (i == 1) {
                    ImageLoader.loadAvatarPlaceholder(ava2, leftSupporters[i].headImg)
                } else if (i == 2) {
                    ImageLoader.loadAvatarPlaceholder(ava3, leftSupporters[i].headImg)
                }
            }
        }

        if (rightSupporters != null) {
            for (i in rightSupporters.indices) {
                if (i == 0) {
                    ImageLoader.loadAvatarPlaceholder(ava1O, rightSupporters[i].headImg)
                } else if (i == 1) {
                    ImageLoader.loadAvatarPlaceholder(ava2O, rightSupporters[i].headImg)
                } else if (i == 2) {
                    ImageLoader.loadAvatarPlaceholder(ava3O, rightSupporters[i].headImg)
                }
            }
        }
    }

    private fun setPkStateImage() {
        // Centres the state icon on the edge of the left segment, then shifts it by 20 dp. For
        // example, a 300 px segment and a 60 px icon give 270 px plus dp(20). marginStart lets RTL
        // mirror the offset.
        cmImage.post {
            val imageWidth = cmImage.measuredWidth
            val rWidth = pLeftView.measuredWidth
            val params = cmImage.layoutParams as RelativeLayout.LayoutParams
            var left = rWidth - imageWidth / 2
            left += DisplayUtils.dp(20)
            params.marginStart = left
            cmImage.layoutParams = params
        }
    }

    fun setBattleState(left: Int, right: Int) {
        // 0 vs 0 is skipped because the sum would be 0 and the division would give NaN weights.
        if (left == 0 && right == 0) return

        val sum = left + right
        var pLeft = left.toFloat() / sum.toFloat()
        // The left share is clamped to [0.1, 0.9] so neither segment disappears; for example, 5 vs
        // 95 gives 0.05, raised to 0.1, and weights 0.1 and 0.9.
        if (pLeft < 0.1f) {
            pLeft = 0.1f
        } else if (pLeft > 0.9f) {
            pLeft = 0.9f
        }
        var params = pLeftView.layoutParams as LinearLayout.LayoutParams
        params.weight = pLeft
        pLeftView.layoutParams = params

        params = pRightView.layoutParams as LinearLayout.LayoutParams
        params.weight = 1 - pLeft
        pRightView.layoutParams = params

        tvLeftPoll.text = "$left"
        tvRightPoll.text = "$right"

        // The segment widths changed, so the icon is placed again after the next layout.
        setPkStateImage()
    }

    fun setOnPkListener(onPkListener: BattleChoosePopIndia.OnPKListener) {
        this.onPKListener = onPkListener
        // dismissPk fires only after this has been called, and it reads isEnd at dismissal time,
        // not when the listener is registered.
        setOnDismissListener { dialog: DialogInterface? ->
            this.onPKListener?.dismissPk(this.isEnd)
        }
    }

    private fun setBattleTitle() {
        pkInfoMessage?.run {
            val tvBattleTitle = findViewById<TextView>(R.id.battle_rule)
            when (channel) {
                // Channel 2 leaves the rule text as it was.
                0 -> tvBattleTitle.text = "Rule：the number of votes"
                1 -> tvBattleTitle.text = "Rule：the number of gems"
                2 -> {}
                3 -> tvBattleTitle.text = "Rule: Winner takes loser's income"
            }
        }
    }

    fun setPkInfo(pkInfo: PkInfoMessage) {
        // A score update is dropped without being stored when either side's new poll is lower than
        // the one shown; for example, stored 10/7 and incoming 9/8 is dropped. runCatching is
        // inline, so the return leaves setPkInfo. If either message lacks users or polls, the
        // thrown exception is caught and the update is accepted.
        if (pkInfo.msgType == 3108) {
            //票数比当前显示的少时忽略该投票消息
            runCatching {
                val pLeftPoll = pkInfoMessage?.users?.get(0)?.poll
                val lLeftPoll = pkInfo.users?.get(0)?.poll
                val pRightPoll = pkInfoMessage?.users?.get(1)?.poll
                val lRightPoll = pkInfo.users?.get(1)?.poll
                if (pLeftPoll!! > lLeftPoll!!) return
                if (pRightPoll!! > lRightPoll!!) return
            }
        }

        // Stored before the branches so setPkUserInfo, setBattleTitle and later clicks read the
        // new message.
        pkInfoMessage = pkInfo
        when (pkInfo.msgType) {
            3108 -> {
                //PK双方的信息
                val userBeans = pkInfo.users
                if (userBeans != null && userBeans.size > 1) {
                    //双方得票情况更新
                    setBattleState(userBeans[0].poll, userBeans[1].poll)
                    //支持者信息更新
                    setSupporters(userBeans[0].supporters, userBeans[1].supporters)
                }
            }

            // End message: it shows the dialog, marks the end, stops the countdown, schedules
            // closing and hides the centre animation. show() restarts that animation, so it is
            // hidden after show.
            3109 -> {
                //显示弹窗
                show()

                //标记PK已结束
                isEnd = true
                //剩余时间重置
                countDownTimer?.cancel()
                tvTime.text = mContext.getString(R.string.str_time_left, "00:00")
                //5s后关闭窗口
                autoDismiss()
                //隐藏中间的PK动画
                svgaCenter.visibility = View.GONE

                //PK双方的信息
                val userBeans = pkInfo.users
                // Final scores and each side's result panel need both users present.
                if (userBeans != null && userBeans.size > 1) {
                    setBattleState(userBeans[0].poll, userBeans[1].poll)
                    setEndInfo(true, pkInfo, userBeans[0])
                    setEndInfo(false, pkInfo, userBeans[1])
                }
            }

            else -> {
                //显示弹窗
                show()

                //设置PK双方的信息
                setPkUserInfo()
                //设置剩余的倒计时时间
                setCountDownTimer(pkInfo.remainTime.toLong())
                //设置PK的规则
                setBattleTitle()

                //PK双方的信息
                val userBeans = pkInfo.users
                if (userBeans != null && userBeans.size > 1) {
                    //双方的得票情况
                    setBattleState(userBeans[0].poll, userBeans[1].poll)
                    //支持者信息
                    setSupporters(userBeans[0].supporters, userBeans[1].supporters)
                }
            }
        }
    }

    /**
     * Each call replays the centre animation; any failure to load or play it is swallowed by
     * runCatching.
     */
    override fun show() {
        super.show()

        //播放中间的PK动画
        runCatching {
            SvgaLoader.playAsset("battle_center_battle.svga", svgaCenter)
        }
    }

    /**
     * After 5 s the dialog closes only if its context is an Activity that is still alive; with any
     * other context it never closes on its own.
     */
    fun autoDismiss() {
        ThreadUtils.runOnMainDelayed( {
            val activity = mContext as? Activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                dismiss()
            }
        }, 5000L)
    }
}
