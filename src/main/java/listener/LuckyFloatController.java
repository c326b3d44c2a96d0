package listener;

import android.view.View;

/**
 * The room screen's side of the lucky wheel: shows or hides the floating wheel (type says which
 * state), opens the recharge page, and hears the game end.
 */
public interface LuckyFloatController {
    void controlFloatLucky(View targetView, int type);

    void showRecharge();

    void endGame();
}
