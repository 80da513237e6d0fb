package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped premium state of the user. It stays null until the billing answers; the host
 * activity sets it from the verified purchases.
 */
public class PremiumViewModel extends ViewModel {
    private final MutableLiveData<Boolean> premiumState = new MutableLiveData<>();
    /** The state last set on any instance, for static readers (tb.PremiumFeatureGate). */
    private static volatile boolean premiumNow;

    public static boolean isPremiumNow() {
        return premiumNow;
    }

    public LiveData<Boolean> getPremiumState() {
        return premiumState;
    }

    public LiveData<Boolean> premiumState() {
        return premiumState;
    }

    public void setPremium(boolean premium) {
        premiumNow = premium;
        premiumState.setValue(premium);
    }

    /**
     * Emits the current state again, so observers apply it anew.
     */
    public void refreshPremiumState() {
        premiumState.setValue(premiumState.getValue());
    }

    public boolean isPremium() {
        return Boolean.TRUE.equals(premiumState.getValue());
    }

    public boolean hasPremiumAccess() {
        return isPremium();
    }

    public boolean canFastScan() {
        return isPremium();
    }

    public boolean isPremiumStateResolved() {
        return premiumState.getValue() != null;
    }

    public boolean isStatusChecked() {
        return isPremiumStateResolved();
    }

    /**
     * True once the billing has answered that the user is not premium.
     */
    public boolean isFreeUser() {
        return Boolean.FALSE.equals(premiumState.getValue());
    }

    public boolean shouldShowAds() {
        return isFreeUser();
    }

    public boolean shouldShowUpgrade() {
        return isFreeUser();
    }
}
