package app.dalnerix;

import android.widget.TextView;

import adapters.GiftChooseAdapter;

/**
 * Holds the popup, its gift adapter and the start-button text view for the adapter's choose
 * callback.
 */
public final
class GiftChooseItemListener
  implements GiftChooseAdapter.OnChooseListener
{
  public final GiftChoosePopup popup;
  public final GiftChooseAdapter adapter;
  public final TextView        startView;


  public GiftChooseItemListener(
    final GiftChoosePopup popup,
    final GiftChooseAdapter chooseAdapter,
    final TextView view)
  {
    this.popup = popup;
    this.adapter = chooseAdapter;
    this.startView = view;
    return;
  }
}
