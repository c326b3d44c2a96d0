package wheel;

import android.content.DialogInterface;

import com.app.activitylib.ActivityPreferences;
import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;

/**
 * The "don't remind again" choice of the wheel-not-full tips: kept under checkGameNum, so the next
 * start goes on without the tips; the tips close.
 */
public final class TipsAgainListener implements DialogInterface.OnClickListener {
    public final LuckyWheelViewGroup wheelGroup;

    public TipsAgainListener(LuckyWheelViewGroup wheelGroup) {
        this.wheelGroup = wheelGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wheelGroup.gameNumChecked = true;
        ActivityPreferences.InstanceHolder.instance.putPreference("checkGameNum", Boolean.TRUE);
        dialog.dismiss();
    }
}
