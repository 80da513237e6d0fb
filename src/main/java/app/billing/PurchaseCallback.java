package app.billing;

/**
 * Told by BillingManager when a new purchase has been verified.
 */
public interface PurchaseCallback {
    void onPurchased();
}
