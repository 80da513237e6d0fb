/*
 * Kotlin one-argument function that casts its input to a billing Purchase and returns whatever
 * MainActivity.handlePurchase yields for the captured activity; an argument of any other type
 * fails the cast.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.beltalia.michael.qrtools.MainActivity;

import kotlin.jvm.functions.Function1;

public final class PurchaseFunction implements Function1 {
    public final MainActivity activity;

    public PurchaseFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object purchase) {
        return MainActivity.handlePurchase(this.activity, (Purchase)purchase);
    }
}
