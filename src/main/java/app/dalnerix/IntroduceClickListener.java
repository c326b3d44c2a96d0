/*
 * Click handler for the popup's introduce icon; when the popup has a callback, it reads the
 * language code of the app's primary locale.
 */
package app.dalnerix;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import app.logproducer.AppContextHolder;

import java.util.Locale;

public final
class IntroduceClickListener
  implements View.OnClickListener
{
  public final GiftChoosePopup popup;


  @Override
  public final void onClick(final View view)
  {
    final GiftChoosePopup.ChooseCallback		callback;
    final String          page;

    callback = this.popup.callback;

    // With no callback set, the click does nothing.
    if (callback != null) {
      int level;
      level = Build.VERSION.SDK_INT;
      // API 24 added the locale list, so the first entry is taken there; older releases read the
      // single deprecated locale field of the configuration.
      if (level >= Build.VERSION_CODES.N) {
        final Context		app;
        final Resources resources;
        final Configuration con;
        final Locale			locale ;

        app = AppContextHolder.context;

        resources = app.getResources();
        con = resources.getConfiguration();

        locale = con.getLocales().get(0);

        page = locale.getLanguage();
      }
      else {
        final Context		app;
        final Resources resources;
        final Configuration con;
        final Locale		locale;

        app = AppContextHolder.context;

        resources = app.getResources();
        con = resources.getConfiguration();

        locale = con.locale;

        page = locale.getLanguage();
      }
    }
    return;
  }

  public IntroduceClickListener(final GiftChoosePopup popup)
  {
    this.popup = popup;
    return;
  }
}
