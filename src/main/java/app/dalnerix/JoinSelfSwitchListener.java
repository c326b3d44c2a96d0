/*
 * Keeps the popup's joinSelf flag and the saved "joinSelf_switch" preference in step with the
 * switch, so the next popup starts with the last choice.
 */
package app.dalnerix;

import android.widget.CompoundButton;

import com.app.activitylib.ActivityPreferences;

public final
class JoinSelfSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final GiftChoosePopup popup;


  @Override
  public final void onCheckedChanged(final CompoundButton button, final boolean checked)
  {
    final ActivityPreferences preferences;

    this.popup.joinSelf = checked;

    preferences = ActivityPreferences.InstanceHolder.instance;
    preferences.putPreference(
      "joinSelf_switch",
      checked);

    return;
  }

  public JoinSelfSwitchListener(final GiftChoosePopup popup)
  {
    this.popup = popup;
    return;
  }

}
