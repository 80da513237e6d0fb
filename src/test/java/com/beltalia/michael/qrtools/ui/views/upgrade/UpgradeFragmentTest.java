/*
 * Follows a free user from the fast-scan gate to the upgrade screen and through a purchase attempt
 * that must leave the app unpaid. awaitBilling() steps the main looper until PremiumViewModel
 * reports its state resolved. It is called before the free-state checks and again after the
 * upgrade button, so the assertions read settled billing results.
 */
package com.beltalia.michael.qrtools.ui.views.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.beltalia.michael.qrtools.MainActivity;
import com.beltalia.michael.qrtools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dialogs.StorageUpgradeDialog;
import tb.PremiumFeatureGate;
import viewmodels.PremiumViewModel;

@RunWith(RobolectricTestRunner.class)
public class UpgradeFragmentTest {
    /** Runs the main looper until the billing has answered (its product query hops to an IO thread). */
    static void awaitBilling(PremiumViewModel premium) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds in all. It returns
        // quietly when the rounds run out, leaving the assertions that follow to fail.
        for (int i = 0; i < 500 && !premium.isPremiumStateResolved(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void freeUserMeetsFastScanGateOpensUpgradeAndStaysFreeAfterPurchaseAttempt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewModelProvider keyed on the activity returns the same instance that every later
        // lookup on that activity gets.
        PremiumViewModel premium = new ViewModelProvider(activity).get(PremiumViewModel.class);
        awaitBilling(premium);
        assertTrue(premium.isFreeUser());
        assertTrue(premium.shouldShowAds());
        assertFalse(premium.canFastScan());

        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Opens the dialog in fast-scan mode with the SELECT_FAST_SCAN origin. Its positive button
        // must navigate to the upgrade screen and pass that origin on as the "origin" argument.
        new StorageUpgradeDialog(activity, nav)
                .show(StorageUpgradeDialog.Mode.FAST_SCAN_MODE, UpgradeFragment.Origin.SELECT_FAST_SCAN);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.upgradeFragment, nav.getCurrentDestination().getId());
        assertEquals(UpgradeFragment.Origin.SELECT_FAST_SCAN,
                nav.getCurrentBackStackEntry().getArguments().getSerializable("origin"));

        // The stand-in store has no product: the purchase button starts no purchase.
        activity.findViewById(R.id.button_upgrade).performClick();
        awaitBilling(premium);
        assertFalse(premium.isPremium());
        assertFalse(PremiumFeatureGate.isUnlocked());
        // No navigation happened, so the user is still on the upgrade screen.
        assertEquals(R.id.upgradeFragment, nav.getCurrentDestination().getId());
    }
}
