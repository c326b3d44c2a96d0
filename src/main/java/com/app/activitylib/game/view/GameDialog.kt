/*
 * Shows the games returned by IGameManager in a four-column grid inside a dialog. Tapping a game
 * dismisses the dialog and opens it by its gameSubcategory. The layout id and a zero dim amount go
 * to BaseDialog through overrides.
 */
package com.app.activitylib.game.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.activitylib.R
import com.app.activitylib.game.IGameManager
import dialog.BaseDialog

import adapter.GameAdapter
import gamelist.GameListView

class GameDialog(context: Context) : BaseDialog(context) {

    override fun afterInject() {
        val gameRv: RecyclerView = findViewById(R.id.activity_list_rv_game)
        gameRv.layoutManager = GridLayoutManager(mContext, 4)
        // The game list is read once here, so games added later are not shown while this dialog is
        // open.
        gameRv.adapter = GameAdapter(mContext, GameListView.GameCallback { bean ->
            // The dialog is closed before the game opens (as app.support.CallbackDispatcher does).
            dismiss()
            // Only the bean's gameSubcategory is passed on, so that is the one field used to pick
            // the game.
            IGameManager.instance.openGame(bean.gameSubcategory)
        }, IGameManager.instance.getGameActivities())
    }

    override fun getLayoutId(): Int {
        return R.layout.game_dialog_layout
    }

    override fun getDimAmount(): Float {
        return DEFAULT_VALUE.toFloat()
    }

    private companion object {
		const val DEFAULT_VALUE: Int = 0
	}
}
