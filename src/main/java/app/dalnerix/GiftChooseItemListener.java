/*
 * Click handler for gift-pack items in the gift choose popup; it writes the chosen pack back to
 * the popup's selectedGift, which the start button's listener later reads.
 */
package app.dalnerix;

import android.widget.TextView;

import adapters.GiftChooseAdapter;

import com.app.activitylib.R;
import com.app.activitylib.luckybox.bean.GiftChooseBean;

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

  /**
   * The chosen pack becomes the popup's selection, and the start button shows its chip count.
   */
  @Override
  public final void onChoose(final GiftChooseBean item)
  {
    this.popup.selectedGift = item;
    // Uses the same string format as the popup's preselected pack, so the label stays consistent;
    // the chip count is boxed as the format argument.
    this.startView.setText(
      this.popup.context.getString(R.string.gift_choose_start, Integer.valueOf(item.getChipNum())));
  }
}
