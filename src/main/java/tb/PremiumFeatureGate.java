package tb;

import viewmodels.PremiumViewModel;

/**
 * Static read of the premium state for places that hold no PremiumViewModel (the logo buttons of
 * the styling sheet).
 */
public final class PremiumFeatureGate {
    private PremiumFeatureGate() {
    }

    /** True once the verified purchases have made the user premium. */
    public static boolean isUnlocked() {
        return PremiumViewModel.isPremiumNow();
    }
}
