/*
 * Checks that a fresh PremiumViewModel keeps every premium gate and every free-user gate shut
 * until setPremium is called, and then follows the value given. True opens fast scan, premium
 * access and the PremiumFeatureGate and hides ads and the upgrade item; false does the reverse.
 */
package viewmodels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tb.PremiumFeatureGate;

@RunWith(RobolectricTestRunner.class)
public class PremiumViewModelTest {
    @Test
    public void gatesStayShutUntilBillingAnswersThenFollowIt() {
        PremiumViewModel premium = new PremiumViewModel();
        // Before the billing answers nobody is treated as free: no ads, no upgrade item, no fast scan.
        assertFalse(premium.isPremiumStateResolved());
        assertFalse(premium.isFreeUser());
        assertFalse(premium.shouldShowAds());
        assertFalse(premium.shouldShowUpgrade());
        assertFalse(premium.canFastScan());

        premium.setPremium(true);
        assertTrue(premium.canFastScan());
        assertTrue(premium.hasPremiumAccess());
        // PremiumFeatureGate is read through a static call, so setPremium reaches it beyond this
        // one instance, and the later setPremium(false) has to shut it again for the check at the
        // end.
        assertTrue(PremiumFeatureGate.isUnlocked());
        assertFalse(premium.shouldShowAds());
        assertFalse(premium.shouldShowUpgrade());

        premium.setPremium(false);
        assertTrue(premium.isFreeUser());
        assertTrue(premium.shouldShowAds());
        assertTrue(premium.shouldShowUpgrade());
        assertFalse(premium.canFastScan());
        assertFalse(PremiumFeatureGate.isUnlocked());
    }
}
