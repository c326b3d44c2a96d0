package wheel;

import android.content.DialogInterface;

import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;
import com.app.activitylib.luckybox.weight.WheelContinueCallback;

/** Starting the draw although the wheel is not full: the tips close and the draw goes on. */
public final class TipsConfirmListener implements DialogInterface.OnClickListener {
    public final LuckyWheelViewGroup wheelGroup;
    public final WheelContinueCallback callback;

    public TipsConfirmListener(LuckyWheelViewGroup wheelGroup, WheelContinueCallback callback) {
        this.wheelGroup = wheelGroup;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.continueMethod();
    }
}
