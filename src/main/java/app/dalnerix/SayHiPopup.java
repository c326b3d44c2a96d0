/*
 * Shows a bottom popup with a single say-hi button; tapping it dismisses the popup and then lets
 * the caller continue through the LuckyGiftCallback given at construction.
 */
package app.dalnerix;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import listener.LuckyGiftCallback;

import com.app.activitylib.R;
import com.dallavan.match.common.room.BottomPopupWindow;

public final
class SayHiPopup
  extends BottomPopupWindow
{
  public LuckyGiftCallback listener;

  public SayHiPopup(
    final Context               ctx,
    final LuckyGiftCallback listen)
  {
    super(ctx, false);
    this.listener = listen;
    return;
  }


  @Override
  public final void afterInit(final View root)
  {
    final TextView      sayHi;

    sayHi = (TextView)root.findViewById(R.id.tv_say_hi);

    sayHi.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(final View v)
        {
          final LuckyGiftCallback callback;

          SayHiPopup.this.dismiss();

          // Read at click time rather than in afterInit, so it sees the listener that the
          // constructor assigns after the base constructor returns.
          callback = SayHiPopup.this.listener;

          if (callback != null) {
            callback.continueMethod();
          }
          return;
        }
      });
    return;
  }

  @Override
  public final int getLayoutId()
  {
    return (R.layout.room_pop_sai_hi);
  }

}
