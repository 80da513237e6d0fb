/*
 * Wraps the Play Billing client for a single one-time Pro product and exposes the product details
 * and the owned Pro purchase as LiveData. Construction builds the client and connects, and a
 * successful connection queries the details and then the purchases. Purchases arrive either from
 * the purchase listener or from queryPurchases; each must be PURCHASED and pass
 * Security.verifyPurchase before it is published and acknowledged. launchPurchaseFlow and
 * refreshBilling each run only one step per call, which is either querying details, rebuilding the
 * client or the real action, so callers may need to call them again.
 */
package app.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Security
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages billing interactions.
 *
 * Maintains a connection to the [BillingClient] and handles purchase flows and queries for
 * [ProductDetails] and [Purchase] information.
 */
class BillingManager(
    private val context: Application,
    private val callback: PurchaseCallback,
    private val lifecycleScope: CoroutineScope
) {

    /**
     * Replaced by every initBillingClient call; the old client is not ended here.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Holds the verified Pro purchase, or null when the last queryPurchases found none.
     */
    private val purchaseLiveData = MutableLiveData<Purchase?>(null)
    /**
     * Filled only by queryProductDetails; null means the purchase flow cannot start yet.
     */
    private val proDetailsLiveData = MutableLiveData<ProductDetails?>(null)

    // Mark the origin of a Pro upgrade.
    private var origin: String = "default"

    companion object {
        private const val PRO_IAP = "com.qrtools.pro"
    }

    /**
     * Read-only view so observers cannot write purchases.
     */
    val purchases: LiveData<Purchase?>
        get() = purchaseLiveData

    /**
     * Reads the lateinit client, so it relies on the init block having assigned it.
     */
    val isBillingReady: Boolean
        get() = billingClient.isReady

    /**
     * Checks the lateinit backing field directly, so it can be read without an
     * uninitialized-access exception.
     */
    private val isBillingClientUnset: Boolean
        get() = !::billingClient.isInitialized

    private val isProDetailsEmpty: Boolean
        get() = proDetailsLiveData.value == null

    /**
     * Runs after the property initializers above, so the listener and LiveData exist before the
     * connection can call back.
     */
    init {
        initBillingClient()
    }

    /**
     * The single-branch when is exhaustive over UpgradeProduct, so adding an enum value forces a
     * new branch here.
     */
    fun getProductDetails(upgradeProduct: UpgradeProduct): LiveData<ProductDetails?> =
        when (upgradeProduct) {
            UpgradeProduct.PRO -> proDetailsLiveData
        }

    fun launchPurchaseFlow(activity: Activity, upgradeProduct: UpgradeProduct, origin: String) {
        // Stored on every call, even when no flow starts; the latest value wins.
        this.origin = origin
        when {
            // Details are checked first: without them the call only starts the query and returns,
            // and the user must trigger the purchase again.
            isProDetailsEmpty -> {
                lifecycleScope.launch { queryProductDetails() }
            }

            // Rebuilding the client here also re-queries details and purchases once it connects,
            // but no flow is launched.
            isBillingClientUnset -> {
                initBillingClient()
            }

            else -> {
                when (upgradeProduct) {
                    UpgradeProduct.PRO -> {
                        // The non-null assertion holds because the first branch already returned
                        // when the value was null.
                        val productDetails = proDetailsLiveData.value!!

                        // Setup purchase Pro product.
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .build()
                                )
                            )
                            .build()

                        // The result is delivered later through the listener built in
                        // createUpdateListener.
                        billingClient.launchBillingFlow(activity, billingFlowParams)
                    }
                }
            }
        }
    }

    fun refreshBilling() {
        // Branches are exclusive, so one call does at most one of query details, reconnect or
        // query purchases.
        when {
            isProDetailsEmpty -> {
                lifecycleScope.launch { queryProductDetails() }
            }

            !isBillingReady -> {
                initBillingClient()
            }

            else -> {
                lifecycleScope.launch { queryPurchases() }
            }
        }
    }

    /**
     * The listener is a local class so it can reach publishPurchase, callback and lifecycleScope
     * of this manager.
     */
    private fun createUpdateListener(): PurchasesUpdatedListener {

        class PurchaseUpdateListener : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(
                billingResult: BillingResult,
                purchases: MutableList<Purchase>?
            ) {
                // Any other response code, such as a cancelled flow, is ignored.
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    purchases?.apply {
                        for (purchase in this) {
                            // Example: a list of one PENDING and one PURCHASED valid purchase
                            // publishes only the second and calls onPurchased once.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (isSignatureValid(purchase)) {
                                    publishPurchase(purchase)
                                    callback.onPurchased()
                                    // Acknowledging runs after publishing; acknowledgePurchase
                                    // skips purchases that are already acknowledged.
                                    lifecycleScope.launch { acknowledgePurchase(purchase) }
                                }
                            }
                        }
                    }
                }
            }
        }
        return PurchaseUpdateListener()
    }

    private fun publishPurchase(purchase: Purchase?) {
        // LiveData.setValue must run on the main thread, so callers need a main-thread context.
        purchaseLiveData.value = purchase
    }

    private fun initBillingClient() {
        // Pending one-time purchases are enabled, so PENDING purchases can reach the listener,
        // which skips them.
        billingClient = BillingClient.newBuilder(context)
            .setListener(createUpdateListener())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .enableAutoServiceReconnection()
            .build()

        // Setup is asynchronous; only the OK result triggers the queries.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    lifecycleScope.launch {
                        // Details are queried before purchases, both in the same coroutine.
                        queryProductDetails()
                        queryPurchases()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // The client is set up again by refreshBilling() when it is not ready.
            }
        })
    }

    private fun isSignatureValid(purchase: Purchase): Boolean {
        // Delegates to Security.verifyPurchase with the embedded string and the purchase's
        // original JSON and signature.
        return Security.verifyPurchase(
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnufroPlGuUVEx/TyBrpIbQ80iXPw9yorHYSsp6WiZGvRCZkzuBt6ns33lo1e05iRLhh8j8jWkTubzqXLcB+mHlJY5mlVZEZ9ZG5mmFLjywxqSlmKttBwF+UDYlBhrVlMV2cPtDnrBg//tiYNWpX3TyAfpGXMgYEotZM28xm1V+AlVs1rhwCYd0QvC+B4W9BYkWKyqquJdt1jlulIWoguaZV2cJMcjzclPruhcrmA11OVvk4gsK8dlwMmdv3xLhEMTCiawffopsmDeuSyIgCCCPXvWYpkz/Czq4OTDwKvKT+8ASFWWEXAB/kG+0VMXUKEIRc7IAkh64SSj3KUox7cbQIDAQAB",
            purchase.originalJson,
            purchase.signature
        )
    }

    /**
     * In order to make purchases, you need the [ProductDetails] for the item.
     * The details of the Pro product are published to [proDetailsLiveData].
     */
    private suspend fun queryProductDetails() {
        // Requests the single Pro product as an in-app type.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRO_IAP)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                )
            )
            .build()

        // Only the client call runs on the IO dispatcher; the loop below resumes on the scope's
        // dispatcher, which must allow setValue.
        val result = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }

        // The non-null assertion throws if the result has no details list.
        for (product in result.productDetailsList!!) {
            if (product.productId == PRO_IAP) {
                // Only an entry with the Pro id is published; other ids are skipped.
                proDetailsLiveData.value = product
            }
        }
    }

    private suspend fun queryPurchases() {
        /**
         * Queries the owned in-app items, publishes the Pro purchase and acknowledges it.
         */
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        // Runs on the calling dispatcher, unlike the details query.
        val result = billingClient.queryPurchasesAsync(params)
        for (purchase in result.purchasesList) {
            // Only the first product id of each purchase is compared.
            if (purchase.products[0] == PRO_IAP &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                isSignatureValid(purchase)
            ) {
                publishPurchase(purchase)
                acknowledgePurchase(purchase)
                // Stops at the first match. For example, with [other item, valid Pro] the Pro is
                // published and acknowledged, while an empty list ends in publishing null.
                return
            }
        }
        // Clear the purchase if no matching purchase is found.
        publishPurchase(null)
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // This guard lets both the listener and queryPurchases call this without acknowledging
            // the same purchase twice.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(params)
                }
            }
        }
    }
}
