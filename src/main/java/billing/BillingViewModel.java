package billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;
import app.billing.PurchaseCallback;
import app.billing.UpgradeProduct;

/**
 * Activity-scoped owner of the BillingManager, so the connection, the product details and the
 * purchases are shared by the activity and the upgrade screen.
 */
public final class BillingViewModel extends AndroidViewModel implements PurchaseCallback {
    private final BillingManager billingManager;

    public BillingViewModel(Application application) {
        super(application);
        billingManager = new BillingManager(application, this, ViewModelKt.getViewModelScope(this));
    }

    /**
     * The purchase itself reaches the screens through getPurchases().
     */
    @Override
    public void onPurchased() {
    }

    public boolean isConnected() {
        return billingManager.isBillingReady();
    }

    public void launchBillingFlow(Activity activity, UpgradeProduct product, String origin) {
        billingManager.launchPurchaseFlow(activity, product, origin);
    }

    public LiveData<ProductDetails> getProductDetails(UpgradeProduct product) {
        return billingManager.getProductDetails(product);
    }

    public LiveData<Purchase> getPurchases() {
        return billingManager.getPurchases();
    }

    public void refresh() {
        billingManager.refreshBilling();
    }
}
