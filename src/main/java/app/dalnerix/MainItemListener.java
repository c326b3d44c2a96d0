/*
 * Handles clicks in the dialog's primary activity grid: it dismisses the dialog, then hands the
 * item to the dialog's selection listener when one is set.
 */
package app.dalnerix;

import adapters.ActivityAdapter;

import listener.ActivitySelectListener;

import com.app.activitylib.luckybox.bean.ActivityBean;

import java.util.Objects;

public final
class MainItemListener
  implements ActivityAdapter.OnItemClickListener
{
  public final ActivityListDialog dialog;


  @Override
  public final void onItemClick(final ActivityBean item)
  {
    // Categories 1000 and 999 only check that the dialog reference is non-null, then take the same
    // path as every other item.
    if (item.getCategory() == 1000) {
      Objects.requireNonNull(this.dialog);
    }
    else if (item.getCategory() == 999) {
      Objects.requireNonNull(this.dialog);
    }
    this.dialog.dismiss();
    if (this.dialog.listener != null) {
      final ActivitySelectListener selectListener;
      selectListener = this.dialog.listener;
      selectListener.onActivitySelect(item);
    }
    return;
  }

  public MainItemListener(final ActivityListDialog dialog)
  {
    this.dialog = dialog;
  }
}
