/*
 * Compares the running device's API level against 30 and 31 for version-dependent code paths.
 */
package app.util;

import android.os.Build;

public final class SdkVersions {

    public static final SdkVersions instance = new SdkVersions();

    private SdkVersions() {
    }

    public final boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public final boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
