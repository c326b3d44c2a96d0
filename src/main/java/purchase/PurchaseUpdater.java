package purchase;

/**
 * Told to refresh the purchases after a payment that changed them.
 */
public interface PurchaseUpdater {
    void informUpdatePurchase();
}
