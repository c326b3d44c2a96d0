/*
 * Click handler for the purchase button; its onClick is empty.
 */
package app.gift.widget;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
