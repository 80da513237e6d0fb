package startup;

/**
 * The start-up configuration of the free tier: whether ads run and how much a free user may keep.
 * The Application initializes it once; every instance reads the same state.
 */
public final class StartupInitializer {
    private static final int FREE_HISTORY_LIMIT = 50;
    private static final int FREE_STORAGE_LIMIT = 10;
    private static boolean adsEnabled;

    public void initialize() {
        adsEnabled = true;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean canRequestAds() {
        return adsEnabled;
    }

    public boolean canShowAds() {
        return adsEnabled;
    }

    public boolean shouldShowAds() {
        return adsEnabled;
    }

    /** Entries a free user keeps in the history. */
    public int getFreeLimit() {
        return FREE_HISTORY_LIMIT;
    }

    public int limit() {
        return FREE_HISTORY_LIMIT;
    }

    public boolean shouldPrompt() {
        return true;
    }

    public int promptLimit() {
        return FREE_HISTORY_LIMIT;
    }

    public boolean isStorageLimitEnabled() {
        return true;
    }

    /** Barcodes a free user may save in the storage. */
    public int getFreeStorageLimit() {
        return FREE_STORAGE_LIMIT;
    }
}
