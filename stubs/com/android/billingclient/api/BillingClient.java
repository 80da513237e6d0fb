/*
 * Stand-in for Google Play Billing's BillingClient (a store service that can't be had here). Its
 * store has no product catalogue and no payment: setup succeeds, product queries return no products,
 * purchase queries return no purchases (the user is unpaid) and a purchase flow reports that billing
 * is unavailable. Only test code may put a purchase into it, through the package-private store.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Owned purchases of this device's stand-in store; nothing in the app adds to it. */
    static final List<Purchase> store = new ArrayList<>();

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    ProductDetailsResult queryProductDetails(QueryProductDetailsParams params) {
        return new ProductDetailsResult(new ArrayList<>());
    }

    PurchasesResult queryPurchases(QueryPurchasesParams params) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : store) {
            if (params.productType.equals(purchase.productType)) {
                owned.add(purchase);
            }
        }
        return new PurchasesResult(owned);
    }

    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        for (Purchase purchase : store) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
                return new BillingResult(BillingResponseCode.OK);
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
