/*
 * Shows a game PK's ranking list with a live countdown and a start button, and closes itself after
 * the PK ends. Data arrives through queryGamePkInfo, which fetches GamePkInfo via RoomModel and
 * passes it to setData; initView must run first, because each view call is a safe call that does
 * nothing while its field is null. While the PK runs, setData counts down the remaining time. At
 * zero it queries again with end set, which switches to the finished state and a ten-second
 * auto-dismiss. One CountDownTimer field holds the active timer, and it is cancelled on each
 * refresh and when the view is destroyed.
 */
package com.obnotro.app.room.game.pk

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.activitylib.game.view.RoomGameEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallavan.match.common.room.BaseDialogFragment
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.MemberBean
import com.obnotro.app.room.room.data.RoomGiftDialogBean
import com.obnotro.app.room.room.data.RoomModel
import com.obnotro.app.room.widget.ErrorStatusLayout
import com.vidstatus.mobile.common.service.RetrofitCallback
import app.image.DisplayUtils
import app.image.ImageLoader
import app.logproducer.AppContextHolder
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.currentUserId
import kotlinx.coroutines.hideView
import kotlinx.coroutines.setSafeClick
import kotlinx.coroutines.showView
import okio.AppUtils

class GamePkRankDialog : BaseDialogFragment() {
    private var rv: RecyclerView? = null
    private var ivClock: ImageView? = null
    private var tvClock: TextView? = null
    private var tvTitle: TextView? = null
    private var ivBig: ImageView? = null
    private var ivGame: ImageView? = null
    private var llStart: LinearLayout? = null
    private var tv10: TextView? = null
    private var ivEndBg: ImageView? = null
    private var rankAdapter: GamePkRankAdapter? = null
    /**
     * Set once an end query is sent; after that, queryGamePkInfo sends nothing more and setData
     * renders the finished state.
     */
    private var queryEndPk = false
    private var esl: ErrorStatusLayout? = null
    private var pkId:String? = null
    /**
     * Holds either the PK countdown or the ten-second close timer, never both, because setData
     * cancels it before starting a new one.
     */
    private var countDown: CountDownTimer? = null

    /**
     * Opens a member by posting a MemberEvent with the clicked row's userId and appId on the
     * default EventBus, then closes; when getItem gives null, nothing happens.
     */
    private fun onRankItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ) {
        rankAdapter?.getItem(position)?.let {
            val memberBean = MemberBean()
            memberBean.userId = it.userId
            memberBean.appId = it.appId

            val memberEvent = MemberEvent()
            memberEvent.memberInfo = memberBean
            EventBus.getDefault().post(memberEvent)
            dismiss()
        }
    }

    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(538)
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_game_pk_rank
    }

    private fun start10CountTime(){
        // Ten seconds in one-second steps; with 9400 ms left it shows "(9s)", and when it finishes
        // the dialog closes.
        countDown =  object : CountDownTimer(10000,1000){
            override fun onTick(millisUntilFinished: Long) {
                tv10?.text =  "(${millisUntilFinished/1000}s)"

            }

            override fun onFinish() {
                dismiss()
            }
        }
        countDown?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the active timer so its tick or finish cannot touch views or dismiss after the
        // view is gone.
        countDown?.cancel()
    }

    override fun initView() {
        contentView?.findViewById<ImageView>(R.id.iv_close)?.setSafeClick {
            dismiss()
        }
        ivBig = contentView?.findViewById(R.id.iv_big)
        tvClock = contentView?.findViewById(R.id.tv_clock)
        tvTitle = contentView?.findViewById(R.id.tv_title)
        ivGame = contentView?.findViewById(R.id.iv_game)
        llStart = contentView?.findViewById(R.id.ll_start)
        ivClock = contentView?.findViewById(R.id.iv_clock)
        tv10 = contentView?.findViewById(R.id.tv_10)
        rv = contentView?.findViewById(R.id.rv)
        ivEndBg = contentView?.findViewById(R.id.iv_end_bg)
        esl = contentView?.findViewById(R.id.esl)

        rankAdapter = GamePkRankAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onRankItemClick(adapter, view, position)
            }
        }
        rv?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rankAdapter
        }

    }


    /**
     * pkId is stored before the guard, so even an ignored call updates it; end=true sets the flag
     * before the request, so the end query goes out only once.
     */
    fun queryGamePkInfo(end:Boolean,pkId: String?) {
        this.pkId = pkId
        if (queryEndPk) return
        if (end) queryEndPk = true
        val pkAo = CreateGamePkAo().apply {
            this.userId = currentUserId()
            this.roomId = RoomManager.getInstance().myRoomId
            this.pkId = pkId

        }
        RoomModel.getInstance().queryGamePkInfo(pkAo, object : RetrofitCallback<GamePkInfo>(){
            override fun onSuccess(result: GamePkInfo?) {
                // Results that arrive after the dialog is detached or dismissed are dropped.
                if (isDetached || !isAdded) return
                setData(result)
            }

        })
    }


    /**
     * A null result or empty rankList shows the empty view, and a null result also blanks the
     * title and loads an empty URL.
     */
    fun setData(result: GamePkInfo?) {
        if (result?.rankList.isNullOrEmpty()) {
            esl?.showEmptyView()
        } else {
            rankAdapter?.setNewData(result?.rankList)
            esl?.showContentView()
        }
        ivBig?.apply {
            ImageLoader.loadPicPlaceholder(this, result?.gameUrl ?: "")

        }
        ivGame?.apply {
            ImageLoader.loadPicPlaceholder( this, result?.gameUrl ?: "")
        }
        tvTitle?.text = result?.gameTitle ?: ""
        // Cancelling first means a repeated setData leaves no older timer ticking.
        countDown?.cancel()
        if (queryEndPk){
            ivClock?.hideView()
            llStart?.hideView()
            ivEndBg?.showView()
            tvClock?.text = AppContextHolder.context.getString(R.string.str_game_pk_end)
            start10CountTime()
        }else{
            // A missing countDown gives a zero-length timer, which finishes at once and triggers
            // the end query.
            countDown = object : CountDownTimer( (result?.countDown ?: 0), 1000){
                override fun onTick(millisUntilFinished: Long) {
                    tvClock?.text =  AppUtils.formatHms(millisUntilFinished/1000)

                }

                override fun onFinish() {
                    queryGamePkInfo(true,pkId)
                }
            }
            countDown?.start()
            // The label is set now from the full duration, so 90000 ms shows formatHms(90) before
            // the first tick.
            tvClock?.text =  AppUtils.formatHms( (result?.countDown ?: 0)/1000)
            llStart?.showView()
            ivEndBg?.hideView()
        }

        // The listener is replaced on every setData and reads the latest result's gameCategory;
        // each branch posts one event on the default EventBus and then closes the dialog.
        llStart?.setSafeClick {
            val subCategory = result?.gameCategory
            // Category 98 opens the gift panel instead of a game
            if (subCategory == 98) {
                RoomGiftDialogBean().apply {
                    this.channelType = 4
                    this.tabIndex = 1
                }.also {
                    EventBus.getDefault().post(it)
                }
            } else {
                RoomGameEvent().apply {
                    this.type = 5
                    this.subCategory = subCategory ?: 0
                }.also {
                    EventBus.getDefault().post(it)
                }
            }
            dismiss()
        }
    }
}
