package wheel;

import com.app.activitylib.luckybox.weight.LuckyWheelViewGroup;

import listener.LuckyViewCallback;

/** After the user joined the wheel's game, its start button shows the user's new state. */
public final class JoinGameCallback implements LuckyViewCallback {
    public final LuckyWheelViewGroup wheelGroup;

    public JoinGameCallback(LuckyWheelViewGroup wheelGroup) {
        this.wheelGroup = wheelGroup;
    }

    @Override
    public void onContinue() {
        if (wheelGroup.startView != null) {
            wheelGroup.startView.setStartValue();
        }
    }
}
