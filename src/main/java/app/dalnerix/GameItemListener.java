/*
 * Handles clicks in the dialog's game grid: it dismisses the dialog first, then passes the clicked
 * item to the dialog's selection listener if one is set.
 */
package app.dalnerix;

import adapters.ActivityAdapter;

import listener.ActivitySelectListener;

import com.app.activitylib.luckybox.bean.ActivityBean;

public final
class GameItemListener
  implements ActivityAdapter.OnItemClickListener
{
  public final ActivityListDialog dialog;


  @Override
  public final void onItemClick(final ActivityBean item)
  {
    this.dialog.dismiss();
    if (this.dialog.listener != null) {
      final ActivitySelectListener selectListener;
      selectListener = this.dialog.listener;
      selectListener.onActivitySelect(item);
    }
    return;
  }

  public GameItemListener(final ActivityListDialog dialog)
  {
    this.dialog = dialog;
  }
}
