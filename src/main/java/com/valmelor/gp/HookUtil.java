package com.valmelor.gp;

/**
 * Hook util for G-Play; currently does nothing.
 */
public class HookUtil {
    public HookUtil() {
    }

    /**
     * pay calls this with the client and payload before every launch.
     */
    public static void doSetPayloadToBillingClient(Object billingClient, String payLoad) {
    }
}
