package yiha.badge.call.impl

import android.graphics.Color
import android.os.CountDownTimer
import okio.AppUtils
import yiha.badge.call.R

/**
 * Ticks every second over totalTime milliseconds and writes the remaining validity into the
 * dialog's tvState.
 */
class BadgeCountdownTimer(
    totalTime: Long,
    private val dialog: BadgeDetailDialog
) : CountDownTimer(totalTime, 1000L) {

    override fun onFinish() {
        dialog.tvState.text = dialog.mContext.getString(R.string.str_expired)
        dialog.tvState.setTextColor(Color.parseColor("#FFD200"))
    }

    override fun onTick(p0: Long) {
        dialog.tvState.setTextColor(Color.parseColor("#25D4D0"))
        // Split the remaining time into days, hours, minutes and seconds
        val totalSeconds = p0 / 1000
        // Example: 90061000 ms gives 90061 s, which is 1 day, 1 h, 1 min and 1 s. It shows "Day",
        // since only counts above 1 use "Days".
        val days = totalSeconds / 86400L
        val dayRest = totalSeconds % 86400L
        val hours = dayRest / 3600L
        val hourRest = dayRest % 3600L
        val minutes = hourRest / 60L
        val seconds = hourRest % 60L
        dialog.tvState.text =
            dialog.mContext.getString(
                R.string.str_valid_period,
                "$days${if (days > 1L) "Days " else "Day "}${AppUtils.twoDigits(hours)}:${AppUtils.twoDigits(minutes)}:${AppUtils.twoDigits(seconds)}"
            )
    }
}
