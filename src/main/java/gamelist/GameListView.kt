package gamelist

import com.app.activitylib.luckybox.bean.ActivityBean

/** The room game list (GameDialog, adapter.GameAdapter) and what a tap on a game hands on. */
interface GameListView {
    fun interface GameCallback {
        fun onGameItemClicked(bean: ActivityBean)
    }
}
