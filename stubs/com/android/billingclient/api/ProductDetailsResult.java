/* Stand-in for Play Billing's ProductDetailsResult (see BillingClient). */
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike Play Billing's result, this stub holds no BillingResult.
 */
public final class ProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    ProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
