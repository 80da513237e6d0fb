/*
 * Checks that BillingManager drops a purchase signed by a foreign key. A PURCHASED pro item whose
 * JSON is signed with a fresh key pair is added to BillingClient's static store. The manager's
 * purchases LiveData is observed while the main looper runs, and once the query has answered, the
 * published value must be null and the purchase must not be acknowledged.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.BillingManager;
import app.util.SecurityTest;
import kotlinx.coroutines.CoroutineScopeKt;

/** In the stand-in's package, so the test can put a purchase into its store. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * The store is static, so it outlives each test instance; clearing it keeps the forged
     * purchase out of later tests.
     */
    @After
    public void emptyStore() {
        BillingClient.store.clear();
    }

    @Test
    public void ownedProPurchaseNotSignedWithTheAppKeyIsNeitherPublishedNorAcknowledged() throws Exception {
        KeyPair foreign = SecurityTest.newKeyPair();
        String json = "{\"productId\":\"com.qrtools.pro\",\"purchaseToken\":\"t1\"}";
        Purchase forged = new Purchase(BillingClient.ProductType.INAPP, Collections.singletonList("com.qrtools.pro"),
                Purchase.PurchaseState.PURCHASED, "t1", json, SecurityTest.sign(foreign, json));
        BillingClient.store.add(forged);

        // MainScope runs coroutines on the main dispatcher, so the manager's work advances only
        // while the main looper is idled below.
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(), () -> {
        }, CoroutineScopeKt.MainScope());
        List<Purchase> published = new ArrayList<>();
        manager.getPurchases().observeForever(published::add);
        // The first value is the initial null; the second is the answer of the purchase query.
        for (int i = 0; i < 500 && published.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The loop gives up after 500 rounds of 10 ms, about five seconds; checking the count
        // first tells a timeout apart from a wrong value.
        assertEquals(2, published.size());
        // Null as the query's answer means no verified purchase was published.
        assertNull(published.get(1));
        assertFalse(forged.isAcknowledged());
    }
}
