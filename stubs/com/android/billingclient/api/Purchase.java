/* Stand-in for Play Billing's Purchase (see BillingClient): a purchase record as the store signs it. */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    final String productType;
    private final List<String> products;
    private final int purchaseState;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;
    boolean acknowledged;

    /**
     * The fields are stored apart from originalJson, so the getters need not agree with it,
     * whereas Play Billing's Purchase reads them all from that JSON.
     */
    Purchase(String productType, List<String> products, int purchaseState, String purchaseToken,
             String originalJson, String signature) {
        this.productType = productType;
        this.products = products;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
