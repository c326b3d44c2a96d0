/*
 * Caps the current user's daily stay time in rooms. It reads the limit from the shared role A
 * config and restores today's saved seconds from RoomGuideStore under userId +
 * "RESTRICTEDACCESSROOM". It then counts one second per tick on the main looper. When the limit is
 * reached it finishes the activity and posts BANROLEAENTERTROOM through EventBus. Constructing the
 * helper starts counting, and releaseTime stops it.
 */
package com.obnotro.app.room.room

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.logproducer.AppContextHolder
import com.dallavan.match.common.room.EntryRoomLimitBean
import com.dallavan.match.common.room.RoleAEntryRoomConfigBean
import com.dallavan.match.common.user.AppConfigLookup
import com.dallavan.service.data.EventBusBaseData
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import kotlin.reflect.AppHelpers
import kotlinx.coroutines.getCurrentUser
import okio.AppUtils
import app.storage.RoomGuideStore

class StayInRoomTimeHelper(val activity: Activity) : Runnable {

    /**
     * Limit in seconds, or 0 when the config or its stayTime is null.
     */
    private var allTime = 0
    private val mCalHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Seconds counted today, including any restored from storage.
     */
    var realTime = 0
    init {
        val config = AppHelpers.roleAEntryRoomConfig ?: run {
            val v = AppConfigLookup.getConfigValue(
                "role_a_entry_restrictions"
            ) ?: ""
            val config: RoleAEntryRoomConfigBean? = Gson().fromJson(v, RoleAEntryRoomConfigBean::class.java)
            AppHelpers.roleAEntryRoomConfig = config
            config

        }
        allTime = config?.stayTime?:0
        val json = RoomGuideStore.getString(
            AppContextHolder.context,
            getCurrentUser().userId + "RESTRICTEDACCESSROOM",
            ""
        )
        var bean: EntryRoomLimitBean = if (TextUtils.isEmpty(json)) {
            EntryRoomLimitBean()
        } else {
            Gson().fromJson(
                json,
                EntryRoomLimitBean::class.java
            )
        }
        // Saved seconds carry over only when isSameDay accepts the stored toady against now; otherwise
        // counting restarts at 0.
        realTime = if (AppUtils.isSameDay(bean.toady, System.currentTimeMillis())) {
            bean.stayTime
        } else {
            0
        }
        startTime()


    }


    /**
     * 每秒累计停留时间，达到上限时关闭房间并发送事件
     */
    override fun run() {
        // Pre-increment means a restored 5 becomes 6 on the first tick. With allTime 6, the helper
        // stops there.
        if (++realTime == allTime) {
            // Clears pending ticks so no further run happens after the activity finishes.
            mCalHandler.removeCallbacksAndMessages(null);

            activity.finish()
            var data = EventBusBaseData()
            data.KEY = EventBusBaseData.BANROLEAENTERTROOM
            EventBus.getDefault().post(data)
        } else {
            // Each run schedules at most one next run, keeping a single one-second chain.
            mCalHandler.postDelayed(this, 1000)
        }
    }


    fun startTime() {
        // Clearing first keeps repeated startTime calls from running two chains, which would count
        // twice per second.
        mCalHandler.removeCallbacksAndMessages(null);
        mCalHandler.postDelayed(this, 1000)
    }

    fun releaseTime() {
        // Stops ticking but keeps realTime, so a later startTime resumes from the same count.
        mCalHandler.removeCallbacksAndMessages(null)
    }

}
