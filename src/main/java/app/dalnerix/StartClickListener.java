/*
 * Start-button handler for the gift choose popup: when a callback is set, it dismisses the popup
 * and sends the manager a game update built from the selected pack and the join-self flag.
 */
package app.dalnerix;

import android.view.View;

import com.app.activitylib.AppActivityManager;
import com.app.activitylib.LuckyViewDismissListener;
import com.app.activitylib.PopupCallback;
import com.app.activitylib.luckybox.bean.GiftChooseBean;

import game.GameUpdateFactory;

public final
class StartClickListener
  implements View.OnClickListener
{
  public final GiftChoosePopup popup;


  @Override
  public final void onClick(final View itemView)
  {
    final GiftChoosePopup chosen;
    GiftChoosePopup.ChooseCallback		callback;
    int joinSelfValue;
    final boolean   joinSelf;
    final GiftChooseBean selected;
    final PopupCallback   listener;
    AppActivityManager    manage;
    final LuckyViewDismissListener resultListener;

    chosen = this.popup;

    callback = chosen.callback;

    if (callback != null) {
      this.popup.dismiss();

      callback = this.popup.callback;

      // The flag travels as an int: 1 when joinSelf is true, 0 otherwise.
      joinSelf = this.popup.joinSelf;
      if (joinSelf) {
        joinSelfValue = 1;
      }
      else {
        joinSelfValue = 0;
      }

      selected = this.popup.selectedGift;

      listener = (PopupCallback)callback;

      manage = listener.manager;

      if (manage.luckyHelper != null) {
        // The update is stored on the manager before updateGame reads it back from there; with no
        // luckyHelper, the popup is already dismissed and nothing is sent.
        listener.manager.gameUpdate = GameUpdateFactory.create(
          3001,
          joinSelfValue,
          selected);

        manage = listener.manager;

        resultListener = new LuckyViewDismissListener(listener);

        manage.luckyHelper.updateGame(manage.gameUpdate, resultListener);
      }
    }
    return;
  }

  public StartClickListener(final GiftChoosePopup popup)
  {
    this.popup = popup;
    return;
  }
}
