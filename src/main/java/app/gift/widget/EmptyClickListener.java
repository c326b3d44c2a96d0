/*
 * Click listener whose handler is empty; attaching it makes a view consume taps.
 */
package app.gift.widget;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
