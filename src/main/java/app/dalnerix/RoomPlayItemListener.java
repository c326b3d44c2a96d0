/*
 * Handles clicks in the dialog's room-play grid, which is only wired when secondary activities
 * exist: it dismisses the dialog, then forwards the item to its selection listener if set.
 */
package app.dalnerix;

import adapters.ActivityAdapter;

import listener.ActivitySelectListener;

import com.app.activitylib.luckybox.bean.ActivityBean;

public final
class RoomPlayItemListener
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

  public RoomPlayItemListener(final ActivityListDialog dialog)
  {
    this.dialog = dialog;
  }
}
