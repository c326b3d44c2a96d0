/*
 * Lets the user pick a game, a PK rule and a duration, then asks the server to create a game PK.
 * On opening, initView requests the config, and when it arrives it fills three grids, one per
 * option list. Each grid has its own adapter, whose selectPos records the tapped item. Tapping
 * start dismisses the dialog and calls startGamePk, which reads the three adapters' current
 * selections into the create request. A successful create is handed to the caller through the
 * runnable field, and the dialog itself shows nothing of the result.
 */
package com.obnotro.app.room.game.pk

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.DisplayUtils
import com.app.activitylib.AppActivityManager
import com.dallavan.match.common.bean.CommonAo
import com.dallavan.match.common.room.BaseDialogFragment
import com.dordeno.vivashow.library.commonutils.ToastUtils
import com.obnotro.app.room.R
import com.obnotro.app.room.room.RoomManager
import com.obnotro.app.room.room.data.RoomModel
import com.vidstatus.mobile.common.service.RetrofitCallback
import kotlinx.coroutines.currentUserId
import kotlinx.coroutines.setSafeClick

class RoomGamePkDialog : BaseDialogFragment() {
    /**
     * Stays null until the config response arrives and initGame runs; in that case startGamePk
     * sends a null game category.
     */
    var gameConfigAdapter: GameConfigAdapter? = null
    var gameTimeAdapter: GameTimeAdapter? = null
    var gameRuleAdapter: GameRuleAdapter? = null
    private var tvText: TextView? = null
    /**
     * Set by the caller to receive the created PK info; if it is left null, a successful create
     * only dismisses the dialog.
     */
    var runnable: RetrofitCallback<GamePkInfo>? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_room_game_pk
    }

    override fun initView() {
        tvText = contentView?.findViewById(R.id.tv_text)
        contentView?.findViewById<ImageView>(R.id.iv_rule)?.setSafeClick {
            GamePkRuleDialog().show(
                childFragmentManager,
                "GamePkRuleDialog"
            )
        }

        // The adapters are fields, so startGamePk can still read the selections after dismiss has
        // been called.
        contentView?.findViewById<TextView>(R.id.tv_start)?.setSafeClick{
            dismiss()
            startGamePk()
        }

        val ao = CommonAo()
        ao.userId = currentUserId()
        // The config may arrive after the dialog has gone, so onSuccess checks isDetached and
        // context before touching any views.
        RoomModel.getInstance().listGamePkConfig(ao, object : RetrofitCallback<ListGamePkConfig?>() {
            override fun onSuccess(config: ListGamePkConfig?) {
                if (isDetached || config == null || context == null) {
                    return
                }
                var list = config.gameConfigList
                // The three lists are set up independently; a null list leaves its grid empty and
                // its adapter null.
                initGame(list)
                initMethod(config.pkRuleList)
                initTime(config.pkTimeList)
            }
        })
    }

    private fun initGame(list: List<GameConfigList>?) {
        if (list == null) {
            return
        }

        // With 3dp added on both sides of each cell, neighbouring cells in the four-column grid
        // end up 6dp apart.
        val rvPadding = DisplayUtils.dp(3)
        val rvGame = contentView?.findViewById<RecyclerView>(R.id.rv_game)
        rvGame?.layoutManager = GridLayoutManager(context, 4)
        rvGame?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = rvPadding
                outRect.left = rvPadding
            }
        })

        gameConfigAdapter = GameConfigAdapter()
        // Tapping a cell records its position and redraws the whole list, so the previously
        // selected cell is redrawn as well.
        gameConfigAdapter?.setOnItemClickListener { _, _, i ->
            gameConfigAdapter?.selectPos = i
            gameConfigAdapter?.notifyDataSetChanged()
        }
        gameConfigAdapter?.setNewData(list)
        rvGame?.adapter = gameConfigAdapter
    }

    private fun initMethod(list: List<PkRuleList>?) {
        if (list == null) {
            return
        }

        // With 8dp on each side, neighbouring cells in this three-column grid end up 16dp apart;
        // the time grid uses the same spacing.
        val rvPadding = DisplayUtils.dp(8)
        val rvMethod = contentView?.findViewById<RecyclerView>(R.id.rv_method)
        rvMethod?.layoutManager = GridLayoutManager(context, 3)
        rvMethod?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = rvPadding
                outRect.left = rvPadding
            }
        })
        gameRuleAdapter = GameRuleAdapter()
        gameRuleAdapter?.setOnItemClickListener { _, _, i ->
            gameRuleAdapter?.selectPos = i
            gameRuleAdapter?.notifyDataSetChanged()
        }
        gameRuleAdapter?.setNewData(list)
        rvMethod?.adapter = gameRuleAdapter
    }

    private fun initTime(list: List<Int>?) {
        if (list == null) {
            return
        }

        val rvPadding = DisplayUtils.dp(8)
        val rvTime = contentView?.findViewById<RecyclerView>(R.id.rv_time)
        rvTime?.layoutManager = GridLayoutManager(context, 3)
        rvTime?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = rvPadding
                outRect.left = rvPadding
            }
        })
        gameTimeAdapter = GameTimeAdapter()
        gameTimeAdapter?.setOnItemClickListener { _, _, i ->
            gameTimeAdapter?.selectPos = i
            gameTimeAdapter?.notifyDataSetChanged()
        }
        // The durations are plain Ints, and the selected one goes straight into durationTime.
        gameTimeAdapter?.setNewData(list)
        rvTime?.adapter = gameTimeAdapter
    }

    /**
     * While a game PK is flagged open app-wide, this only shows a toast; otherwise it builds the
     * create request from the current room and the three selections.
     */
    fun startGamePk() {
        if (AppActivityManager.Holder.INSTANCE.gamePkOpen) {
            ToastUtils.showAppNotificationToast(getString(R.string.str_game_pk_in_progress))
            return
        }

        val ao = CreateGamePkAo()
        ao.userId = currentUserId()
        ao.roomId = RoomManager.getInstance().myRoomId
        // Any selection is null when its list never loaded, and the request is still sent with
        // that null rather than blocked.
        ao.gameCategory = gameConfigAdapter?.getSelectItem()?.gameCategory
        ao.pkRule = gameRuleAdapter?.getSelectItem()?.pkRule
        ao.durationTime = gameTimeAdapter?.getSelectItem()

        RoomModel.getInstance()
            .createGamePk(ao, object : RetrofitCallback<GamePkInfo?>() {
                // Server errors reach the user as a toast showing the message the server returned.
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    ToastUtils.showAppNotificationToast(msg)
                }

                override fun onSuccess(gamePkInfo: GamePkInfo?) {
                    if (isDetached || gamePkInfo == null) {
                        return
                    }

                    // Passes the created PK to the caller before dismissing the dialog.
                    runnable?.onSuccess(gamePkInfo)
                    dismiss()
                }
            })
    }

    override fun getDialogHeight(): Int {
        return DisplayUtils.dp(429)
    }

    /**
     * A dim amount of zero leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float {
        return 0f
    }
}
