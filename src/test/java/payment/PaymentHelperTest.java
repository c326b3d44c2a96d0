/*
 * Wires a result listener, a purchase updater and a waiting receiver into PaymentHelper's static
 * slots, then sends a successful and then a failed result through notifyResult. It checks who is
 * called, in what order, and that the receiver is used only once. tearDown empties the static
 * slots so no test sees another test's receivers.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualerex.chatplay.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class PaymentHelperTest {
    private final List<String> seen = new ArrayList<>();

    @After
    public void tearDown() {
        PaymentHelper.purchaseUpdater = null;
        PaymentListenerHolder.resultListener = null;
        PaymentHelper.pendingReceivers.clear();
    }

    @Test
    public void paymentResultReachesListenerUpdaterAndTheWaitingCallbackOnce() {
        Context context = RuntimeEnvironment.getApplication();
        PaymentListenerHolder.resultListener = result -> seen.add("listener " + result.productId + " " + result.success);
        PaymentHelper.purchaseUpdater = () -> seen.add("updatePurchase");
        // Each of the three receivers tags what it gets, so the final string shows which were
        // reached and in what order.
        PaymentHelper.pendingReceivers.add(result -> seen.add("callback " + result.resultCode));

        PaymentRequest request = new PaymentRequest("order-1", "gold_100");
        request.available = true;
        PaymentHelper.notifyResult(context, true, 0, "ok", request);
        // Results are checked only after the main looper has run its queued tasks.
        ShadowLooper.idleMainLooper();
        assertEquals("[listener gold_100 true, updatePurchase, callback 0]", seen.toString());

        // A failed payment updates no purchase, and the used callback is not called again.
        seen.clear();
        // With code 7 and success false, only the listener hears of the result.
        PaymentHelper.notifyResult(context, false, 7, "cancelled", request);
        ShadowLooper.idleMainLooper();
        assertEquals("[listener gold_100 false]", seen.toString());
        assertTrue(PaymentHelper.pendingReceivers.isEmpty());
    }
}
